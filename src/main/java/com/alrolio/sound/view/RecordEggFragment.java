/*
 * Lists smash-egg record entries in a vertical RecyclerView inside a BaseFragment page. The list
 * must be handed in through setList before initView runs, because the adapter receives it only
 * once there.
 */
package com.alrolio.sound.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.adapter.RecordListAdapter2;
import com.alrolio.sound.bean.RecordEggBean;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;

import java.util.List;

public class RecordEggFragment extends BaseFragment {
    RecyclerView rv;
    RecordListAdapter2 adapter2;
    List<RecordEggBean.ObjBean.DataBean> list;

    /**
     * Takes effect only before initView; setting a new list afterwards does not refresh the
     * adapter.
     */
    public void setList(List<RecordEggBean.ObjBean.DataBean> list) {
        this.list = list;
    }

    OnSmashGoldClickListener clickListener;

    public void setClickListener(OnSmashGoldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        rv = (RecyclerView) view.findViewById(R.id.record_dialog_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built with only a layout id; its rows come from setNewData on the next
        // line.
        adapter2 = new RecordListAdapter2(R.layout.record_item_lay_2);
        adapter2.setNewData(list);
        rv.setAdapter(adapter2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_record_egg_lay;
    }
}
