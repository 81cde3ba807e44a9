/*
 * Shows the current user's record list in a RecyclerView and reloads it from the server in three
 * cases: when the view is created, when the user swipes to refresh, and when a SmashGoldEndEvent
 * arrives on the main thread. Each successful response replaces the whole list; there is no
 * paging.
 */
package com.alrolio.sound.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.RecordListAdapter;
import com.alrolio.sound.bean.RecordBean;
import com.alrolio.sound.bean.RecordListBean;
import com.alrolio.sound.event.SmashGoldEndEvent;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordGoldFragment extends BaseFragment {
    @Bind(R.id.record_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.record_rv)
    RecyclerView rv;
    RecordListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_record_gold;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        adapter = new RecordListAdapter(R.layout.record_item_lay);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        // The spinner cycles through these three colours.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.userlevel1), getResources().getColor(R.color.userlevel2), getResources().getColor(R.color.userlevel3));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The first load happens here, without a swipe, so the list fills as soon as the view
        // exists.
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(SmashGoldEndEvent event) {
        // After a 300 ms delay the spinner is shown by code; setRefreshing(true) does not call the
        // refresh listener, so getData is called directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                getData();
            }
        }, 300);
    }

    private void getData() {
        OkGo.get("http://app-server.example//api/Probability/probabilityitmlist")
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped before parsing so it ends even if parsing throws.
                        refreshLayout.setRefreshing(false);
                        try {
                            if (response != null) {
                                RecordListBean bean = new Gson().fromJson(s, RecordListBean.class);
                                // When the bean is null or not successful, the list already shown
                                // is left unchanged.
                                if (bean != null && bean.isSuccess()) {
                                    List<RecordBean> list = bean.getObj().getData();
                                    // setNewData swaps in the whole list rather than appending to
                                    // it.
                                    adapter.setNewData(list);
                                }
                            } else {
                                refreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors only stop the spinner; the old list stays on screen.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
