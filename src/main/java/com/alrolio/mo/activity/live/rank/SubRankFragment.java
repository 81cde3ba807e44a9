/*
 * Shows a paged ranking list for the date passed in as the first argument. onCreateView binds the
 * views, initView wires the list, adapter and pull-to-refresh, and load then fetches page 1 with
 * OkGo. Each reply is parsed with Gson and appended to the shared list. Scrolling to the last row
 * bumps page and loads again, while pull-to-refresh resets page and clears the list first. page is
 * stepped back when a page comes back empty or a load-more fails, so the same page is asked for
 * next time.
 */
package com.alrolio.mo.activity.live.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.adapter.LiveRankAdapter;
import com.alrolio.mo.bean.live.LiveRankBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 排行子fragment
 */
public class SubRankFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;//参数2

    public SubRankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 已接收日期参数
     * @param param2 参数2
     * @return A new instance of fragment SubRankFragment.
     */
    public static SubRankFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than in fields so they survive the system recreating the
        // fragment through the empty constructor.
        SubRankFragment fragment = new SubRankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_rank, container, false);
        // Binding must come before initView, which uses recyclve and swip at once.
        ButterKnife.bind(this, view);
        initView();
        load();
        return view;
    }

    /**
     * One-based page number sent with each request; changed by the scroll listener, onRefresh and
     * both callbacks.
     */
    private int page = 1;
    private void load() {
        OkGo.get(Constants.homeRank)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("page", "" + page)
                .params("status_date", mParam1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (null != response) {

                            try {
                                Log.i("AAAA ", "rank   ：   " + s);
                                // The spinner is stopped on every reply, whatever it holds.
                                swip.setRefreshing(false);
                                // A body Gson can't parse throws here and is only printed by the
                                // catch below, leaving the list unchanged.
                                LiveRankBean liveRankBean = new Gson().fromJson(s, LiveRankBean.class);
                                if (liveRankBean.isSuccess()) {
                                    if (liveRankBean.getObj().size() == 0) {

                                        // An empty page undoes the page++ from the scroll
                                        // listener. For example, if page 3 is empty it goes back
                                        // to 2, so the next scroll asks for 3 again.
                                        page--;
                                    } else {
                                        list.addAll(liveRankBean.getObj());
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {

                                    ToastUtils.showToast(liveRankBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed load-more steps page back, so the next scroll asks for it again.
                        super.onError(call, response, e);
                        // After onDestroyView, ButterKnife.unbind has set swip to null, so a late
                        // error reply stops here instead of touching a dead view.
                        if (swip == null) {
                            return;
                        }
                        swip.setRefreshing(false);
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    private LiveRankAdapter adapter;

    /**
     * The same list instance is handed to the adapter in initView. load appends to it and
     * onRefresh clears it, each followed by notifyDataSetChanged.
     */
    private List<LiveRankBean.ObjBean> list = new ArrayList<>();

    private void initView() {


        recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));

        swip.setColorSchemeColors(getResources().getColor(R.color.theme));
        swip.setOnRefreshListener(this);


        adapter = new LiveRankAdapter(getActivity(), list);
        recyclve.setAdapter(adapter);


        recyclve.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                int size = recyclerView.getAdapter().getItemCount() - 1;
                // Fires only when scrolling stops with the last adapter row visible, e.g. 20 rows
                // and last visible index 19. With an empty list both sides are -1, but childCount
                // is 0, so nothing loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem == size)
                        && (childCount > 0)) {//如果是最后一行,则加载更多数据

                    page++;
                    load();


                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Bind(R.id.recyclve)
    RecyclerView recyclve;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;

    @Override
    public void onRefresh() {
        // Clearing and notifying before load empties the screen at once, so the fresh page 1 is
        // not appended after stale rows.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        load();
    }
}
