/*
 * Fragment that fetches a list of records over HTTP and shows them in a RecyclerView, with
 * pull-to-refresh repeating the same request. initView sets up the list and adapter, then issues
 * the first request. Each response replaces the adapter's data only when it parses and reports
 * success. Every outcome (success, null response or error) stops the refresh spinner, except a
 * parse exception.
 */
package com.alrolio.sound.fragment;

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
import com.alrolio.sound.adapter.JackPotListAdapter;
import com.alrolio.sound.bean.JackPotBean;
import com.alrolio.sound.bean.RecordBean;
import com.alrolio.sound.bean.RecordListBean2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JackpotGoldFragment extends BaseFragment {

    /**
     * Filled in by the view binder before initView runs, which is why initView can use these
     * fields directly.
     */
    @Bind(R.id.jackpot_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.jackpot_rv)
    RecyclerView rv;

    List<JackPotBean> beanList = new ArrayList<>();
    JackPotListAdapter adapter;

    /**
     * getData reads type each time it runs, so a new value takes effect on the next request,
     * including the one initView makes if this is called first.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sent as the type query parameter, with 1 as the default.
     */
    int type = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_jackpot_gold;
    }

    @Override
    public void initView(View v) {
        removeTopView();
        // Layout manager and adapter must be attached before getData, so the callback has an
        // adapter to fill.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new JackPotListAdapter(R.layout.jackpot_item_lay);
        rv.setAdapter(adapter);
        // The spinner cycles through the three level colors taken from resources.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.userlevel1), getResources().getColor(R.color.userlevel2), getResources().getColor(R.color.userlevel3));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Initial load. Later loads come only from the swipe gesture.
        getData();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {

    }
    private void getData() {
        OkGo.get("http://backend.example//api/Probability/probabilitylist")
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // When the response is null, the else branch stops the spinner and
                            // leaves the list as it was.
                            if(response!=null){
                                // The spinner stops before parsing, so a malformed body that
                                // throws still leaves it stopped.
                                refreshLayout.setRefreshing(false);
                                RecordListBean2 bean = new Gson().fromJson(s, RecordListBean2.class);
                                if (bean != null) {
                                    // setNewData replaces the whole list. A null bean or an
                                    // unsuccessful flag keeps the old rows.
                                    if (bean.isSuccess()) {
                                        List<RecordBean> beans = bean.getObj();
                                        adapter.setNewData(beans);
                                    }
                                }
                            }else{
                                refreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                            // Exceptions from the JSON parse or the adapter are logged and
                            // otherwise dropped.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or server errors only stop the spinner, and the current list
                        // stays on screen.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
