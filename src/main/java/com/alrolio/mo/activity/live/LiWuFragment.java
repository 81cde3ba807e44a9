/*
 * Shows one pager page of gifts in a non-scrolling four-column grid through LiWuAdapter. Each cell
 * tap goes on to the dialog's listener with this page's index, read from the "posi" argument.
 * setCheck lets the dialog clear any selection on this page that differs from the gift chosen
 * elsewhere. initData depends on the RecyclerView found in initView.
 */
package com.alrolio.mo.activity.live;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.interfaces.AdapterClickListener;

import java.util.List;

public class LiWuFragment extends BaseFragment implements AdapterClickListener {

    private RecyclerView recyclerView;
    private List<LiWuBean.DataBean> list;
    private LiWuAdapter adapter;
    private AdapterClickListener listener;
    private int posi;

    @Override
    public void refresh() {

    }

    @Override
    public int getLayout() {
        return R.layout.view_pager_li_wu;
    }

    @Override
    public void initView(View view) {
        removeTopView();

        recyclerView = view.findViewById(R.id.rv_li_wu);
    }

    public void setCheck(String gId) {
        // An empty id means nothing is chosen, so the selections on this page are left as they
        // are.
        if (TextUtils.isEmpty(gId)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Leaves the matching gift alone and unselects every other one; the adapter refreshes
            // once for each item it clears.
            if (!list.get(i).getGiviId().equals(gId)) {
                if (list.get(i).isSelect()) {
                    list.get(i).setSelect(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initData() {
        list = (List<LiWuBean.DataBean>) getArguments().getSerializable("list");

        posi = getArguments().getInt("posi");

        // Vertical scrolling is turned off so the grid stays fixed inside the horizontally paging
        // ViewPager.
        GridLayoutManager manager = new GridLayoutManager(mInstance, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(manager);

        adapter = new LiWuAdapter(mInstance, list, this);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdapterClick(int position, View view, int page) {
        if (listener != null) {
            // Replaces the adapter's page value with this fragment's page index.
            listener.onAdapterClick(position, null, posi);
        }
    }
}
