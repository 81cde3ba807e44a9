/*
 * One page of the gift pack, showing its items in a four-column grid. The parent sets the item
 * list before the view is built. Tapping an item unchecks every item on this page and checks the
 * tapped one. If that item has stock, the page tells the parent through packClick. It then posts a
 * BaseEvent carrying this page's number, and every other page that receives it unchecks all its
 * items, so the last tapped item stays checked.
 */
package com.alrolio.sound.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.adapter.MyPackageAdapter;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.event.BaseEvent;
import com.alrolio.sound.myinterface.OnGiftPackClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGiftPackSonFragment extends BaseFragment {
    @Bind(R.id.rv_li_wu)
    RecyclerView recyclerView;
    MyPackageAdapter adapter;
    List<MyPackageBean.ObjBean.PsackBean> list;
    OnGiftPackClick packClick;

    /**
     * Call this before initView, which hands the list to the adapter; the beans are the same
     * objects the parent holds, so checked flags set here are seen by the parent's setVpData.
     */
    public void setList(List<MyPackageBean.ObjBean.PsackBean> list) {
        this.list = list;
    }

    /**
     * Uses adapter, so it works only after initView has created it.
     */
    public void upDateList(List<MyPackageBean.ObjBean.PsackBean> list) {
        this.list = list;
        adapter.setNewData(list);
    }

    public void setPackClick(OnGiftPackClick packClick) {
        this.packClick = packClick;
    }

    @Override
    public int getLayout() {
        return R.layout.view_pager_li_wu;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        // Vertical scrolling is turned off, so the grid shows only the rows that fit on the page.
        GridLayoutManager layoutManager = new GridLayoutManager(mInstance, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyPackageAdapter(R.layout.my_item_package_gift, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                MyPackageBean.ObjBean.PsackBean bean = list.get(position);
                // The loop above has just unchecked everything, so the tapped item is checked; an
                // item with num 0 or less is checked but not reported to the parent.
                if (!bean.isChecked()) {
                    bean.setChecked(true);
                    if (packClick != null && list.get(position).getNum() > 0) {
                        packClick.onClickPackageBean(bean,position);
                    }
                }
                adapter.notifyDataSetChanged();
                // Tell the other pages to clear their selection
                BaseEvent event = new BaseEvent(90003);
                event.info = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Page number set by the parent; it identifies which page sent the clear-selection broadcast.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(BaseEvent event) {
        if (event.type == 90003) {
            if (event.info instanceof Integer) {
                Integer type1 = (Integer) event.info;
                // Skips the page that posted the event so its new check survives, while the other
                // pages clear theirs.
                if (type != type1) {
                    if (list == null) return;
                    for (int i = 0; i < list.size(); i++) {
                        MyPackageBean.ObjBean.PsackBean bean = list.get(i);
                        bean.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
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

}
