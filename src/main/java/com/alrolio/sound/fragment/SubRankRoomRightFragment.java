/*
 * Shows a paged ranking of users for one live room, loaded from the live_ranking_charm endpoint
 * and listed through RankAdapter. The viewer can like or unlike a listed user, or open that user's
 * detail page. newInstance stores two strings in the arguments, onCreate copies them into fields,
 * and load() sends them as status_date and roomid. onCreateView binds the views and calls
 * initView, which issues the first request and installs the refresh, load-more and row-click
 * listeners. The page counter and the isRefresh/isLoad flags are shared between those listeners
 * and the asynchronous load callback, which uses them to choose between replacing and appending
 * rows.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.adapter.RankAdapter;
import com.alrolio.mo.bean.ResultBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SubRankRoomRightFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubRankRoomRightFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys shared by newInstance and onCreate; both must agree or the fragment reads null.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate and sent as the status_date parameter of every ranking
     * request.
     */
    private String mParam1;
    /**
     * 房间id
     */
    private String mParam2;


    /**
     * Filled by the view binder during onCreateView and reset to null by onDestroyView; these
     * fields are non-private because ButterKnife cannot set private fields.
     */
    @Bind(R.id.recyclve)
    RecyclerView recyclve;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest ranking request, starting at 1: refresh sets it to 1, load-more
     * raises it before requesting, and an empty response lowers it again.
     */
    private int page = 1;

    /**
     * Rows given to the adapter in initView; this instance is only mutated in place, never
     * reassigned, and notifyDataSetChanged follows each change.
     */
    private List<PaiHangBean2.ObjBean> list = new ArrayList<>();
    private RankAdapter adapter;
    /**
     * These flags mark which gesture the pending request came from, so the callback can replace
     * rows (isRefresh) or append them (isLoad). Each place that sets them leaves exactly one of
     * them true.
     */
    boolean isRefresh, isLoad;

    public SubRankRoomRightFragment() {
        // Required empty public constructor
    }

    /**
     * 直播间魅力榜调用方法
     */
    public static SubRankRoomRightFragment newInstance(String param1, String param2) {
        // The values are kept in the arguments Bundle because Android recreates fragments via the
        // empty constructor and restores only their arguments.
        SubRankRoomRightFragment fragment = new SubRankRoomRightFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, both fields remain null and are still passed to params by
        // load().
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_rank_fragment2, container, false);
        // Binding has to happen before initView, which uses recyclve and refreshLayout at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {
        recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankAdapter(getActivity(), list);
        recyclve.setAdapter(adapter);
        // The initial load behaves as a refresh, so its rows replace the still-empty list.
        isRefresh = true;
        isLoad = false;
        load();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1. load() only sends the request, and the callback
                // reads the flags when the response comes back, so flags set right after the call
                // still govern this response.
                page = 1;
                load();
                isRefresh = true;
                isLoad = false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, for example from 4 to 5. If page 5 is empty,
                // the callback lowers page back to 4, so the next load-more asks for 5 again.
                page++;
                load();
                isRefresh = false;
                isLoad = true;
            }
        });

        // Each row click reports the id of the tapped child view: riv opens the user's detail
        // page, and tv_at toggles the like state.
        adapter.setRankIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View v, final int position) {
                switch (v.getId()) {
                    case R.id.riv:
                        goDetail(list.get(position).getUid());
                        break;
                    case R.id.tv_at:
                        // A tap on tv_at in the viewer's own row is ignored.
                        if (UserInfoUtils.getUserId(getActivity()).equals(list.get(position).getUid())) {
                            return;
                        }
                        // A love value of 0 sends a like and any other value sends an unlike; the
                        // success callbacks then set love to 1 or 0 to match.
                        if (list.get(position).getLove() == 0) {
                            likeSome(list.get(position).getUid(), position);
                        } else {
                            unLikeSome(list.get(position).getUid(), position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Calls Constants.unLikeSomeOne with the current user id and the target uid. A success result
     * sets love to 0 on the row at position and redraws; otherwise the failure string is shown. A
     * parse error is only printed, and a network error leaves the row unchanged with no toast.
     */
    private void unLikeSome(String mid, final int position) {
        OkGo.get(Constants.unLikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", mid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            ResultBean resultBean = gson.fromJson(s, ResultBean.class);
                            if (resultBean.isSuccess()) {
                                ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_success));
                                list.get(position).setLove(0);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_fail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Works like unLikeSome but against Constants.LikeSomeOne. On success it sets the row's love
     * to 1, so the next tap on tv_at sends an unlike.
     */
    private void likeSome(String mid, final int position) {
        OkGo.get(Constants.LikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", mid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            ResultBean resultBean = gson.fromJson(s, ResultBean.class);
                            if (resultBean.isSuccess()) {
                                ToastUtils.showToast(getString(R.string.guan_zhu_success));
                                list.get(position).setLove(1);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(getString(R.string.guan_zhu_fail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclve and refreshLayout, which is why the onError handler in load()
        // checks refreshLayout before using it.
        ButterKnife.unbind(this);
    }

    /**
     * Requests the current page of the ranking for the current user, passing mParam1 as
     * status_date and mParam2 as roomid, and merges the result according to isRefresh or isLoad.
     */
    private void load() {
        OkGo.get("http://rank-server.example//api/Live/live_ranking_charm")
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("page", page + "")
                .params("status_date", mParam1)
                .params("roomid", mParam2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            try {
                                Log.i("AAAA ", "rank   ：   " + s);
                                Gson gson = new Gson();
                                PaiHangBean2 paiHangBean2 = gson.fromJson(s, PaiHangBean2.class);
                                if (paiHangBean2.isSuccess()) {
                                    if (isRefresh) {
                                        // The animation stops before the rows are checked, so it
                                        // ends even when the page is empty.
                                        refreshLayout.finishRefresh();
                                        // An empty refresh keeps the current rows; otherwise the
                                        // list is cleared and refilled with the new page.
                                        if (paiHangBean2.getObj().size() == 0) {
                                            page--;
                                        } else {
                                            list.clear();
                                            list.addAll(paiHangBean2.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (isLoad) {
                                        refreshLayout.finishLoadMore();
                                        // An empty load-more page reverses the increment made in
                                        // onLoadMore, so page points at the last page that
                                        // returned rows.
                                        if (paiHangBean2.getObj().size() == 0) {
                                            page--;
                                        } else {
                                            list.addAll(paiHangBean2.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // A failed result does not check which flag is set, so both
                                    // animations are stopped and the server's msg is shown.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    ToastUtils.showToast(paiHangBean2.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // refreshLayout becomes null once onDestroyView unbinds the views, so a
                        // late failure returns here without touching them.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    private void goDetail(String uid) {
        // Opens DynamicActivity with the chosen row's uid passed as the "id" extra.
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("id", uid);
        startActivity(intent);
    }

}
