/*
 * Shows a paged ranking of users for one live room, fetched from the live_ranking_bution endpoint
 * and listed through NewLeftRankAdapter. The viewer can also like or unlike a listed user, or open
 * that user's detail page. newInstance stores two strings in the arguments, onCreate reads them
 * back, and every ranking request sends them as status_date and roomid. onCreateView binds the
 * views and calls initView, which starts the first load and installs the refresh, load-more and
 * row-click listeners. The page counter and the isRefresh/isLoad flags are state shared by those
 * listeners and the asynchronous load callback, which uses them to decide whether to replace or
 * append rows.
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
import com.alrolio.mo.bean.ResultBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.NewLeftRankAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SubRankRoomLeftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubRankRoomLeftFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key or the
     * fragment reads null.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set from the arguments in onCreate and sent unchanged as the status_date parameter of each
     * ranking request.
     */
    private String mParam1;
    /**
     * 房间id
     */
    private String mParam2;


    /**
     * Assigned by the view binder when onCreateView binds and set back to null by onDestroyView;
     * these fields are package-private because ButterKnife cannot assign private fields.
     */
    @Bind(R.id.recyclve)
    RecyclerView recyclve;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of the most recently requested ranking page, starting at 1: refresh resets it to 1,
     * load-more raises it before the request, and an empty response steps it back down.
     */
    private int page = 1;

    /**
     * Rows handed to the adapter in initView; this instance is never reassigned, only changed in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<PaiHangBean2.ObjBean> list = new ArrayList<>();
    private com.alrolio.sound.adapter.NewLeftRankAdapter adapter;
    /**
     * These flags tell the load callback which gesture started the pending request: isRefresh
     * replaces the rows and isLoad appends them. initView and both listeners always leave exactly
     * one of them true.
     */
    boolean isRefresh, isLoad;

    public SubRankRoomLeftFragment() {
        // Required empty public constructor
    }

    /**
     * 直播间贡献榜调用方法
     */
    public static SubRankRoomLeftFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments Bundle rather than into fields, because Android
        // recreates fragments through the empty constructor and restores only the arguments.
        SubRankRoomLeftFragment fragment = new SubRankRoomLeftFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both parameters stay null and are still passed to params in each
        // ranking request.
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
        // Binding must come before initView, which uses recyclve and refreshLayout at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {
        recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewLeftRankAdapter(getActivity(), list);
        recyclve.setAdapter(adapter);
        // The first load counts as a refresh, so its rows replace the still-empty list.
        isRefresh = true;
        isLoad = false;
        load();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1. load() only sends the request, and its
                // callback reads the flags when the response arrives, so flags set just after the
                // call still decide how that response is merged.
                page = 1;
                load();
                isRefresh = true;
                isLoad = false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, for example from 2 to 3. If page 3 comes back
                // empty, the callback lowers page back to 2, so the next load-more asks for page 3
                // again.
                page++;
                load();
                isRefresh = false;
                isLoad = true;
            }
        });

        // Each row click carries the id of the tapped child view: riv opens that user's detail
        // page, and tv_at toggles the like state.
        adapter.setRankIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View v, final int position) {
                switch (v.getId()) {
                    case R.id.riv:
                        goDetail(list.get(position).getUid());
                        break;
                    case R.id.tv_at:
                        // A tap on tv_at in the viewer's own row does nothing.
                        if (UserInfoUtils.getUserId(getActivity()).equals(list.get(position).getUid())) {
                            return;
                        }
                        // A love value of 0 sends a like and any other value sends an unlike; each
                        // success callback then sets love to the opposite value, 1 or 0.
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
     * Sends the current user id and the target uid to Constants.unLikeSomeOne. On a success result
     * it sets love to 0 on the row at position and redraws; otherwise it shows the failure string.
     * A parse error is only printed, and a network error shows no toast and leaves the row
     * unchanged.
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
     * Works like unLikeSome but against Constants.LikeSomeOne. A success result sets the row's
     * love to 1, so the next tap on tv_at sends an unlike.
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
        // Unbinding sets recyclve and refreshLayout to null, so callbacks that arrive later see
        // null; this is why onError in load() checks refreshLayout first.
        ButterKnife.unbind(this);
    }

    /**
     * Requests the current page of the ranking for the current user, with mParam1 as status_date
     * and mParam2 as roomid, then merges the rows according to isRefresh or isLoad.
     */
    private void load() {
        OkGo.get("http://rank-server.example//api/Live/live_ranking_bution")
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
                                        // The spinner is stopped first, so it ends whether or not
                                        // the page has rows.
                                        refreshLayout.finishRefresh();
                                        // An empty refresh keeps the rows already shown; a
                                        // non-empty one replaces them all with the new page.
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
                                        // An empty load-more page undoes the increment made in
                                        // onLoadMore, so page stays at the last page that returned
                                        // rows.
                                        if (paiHangBean2.getObj().size() == 0) {
                                            page--;
                                        } else {
                                            list.addAll(paiHangBean2.getObj());
                                            adapter.notifyDataSetChanged();
                                        }

                                    }

                                } else {
                                    // On a failed result it stops both animations, because this
                                    // branch does not check which flag is set, then shows the
                                    // server's msg.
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
                        // refreshLayout is null once onDestroyView has unbound the views, so a
                        // failure that arrives late returns here without touching them.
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
        // Opens DynamicActivity with the clicked row's uid in the "id" extra.
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("id", uid);
        startActivity(intent);
    }

}
