/*
 * Shows a ranking list in a RecyclerView inside a pull-to-refresh layout, paging results from a
 * server by the current user's id and a status_date taken from the fragment arguments.
 * onCreateView binds the views, then initView sets up the adapter, starts the first load and
 * registers the refresh, load-more and item-click listeners. load shares the page counter, the
 * list and the isRefresh/isLoad flags with those listeners, and the flags decide whether a
 * response replaces or extends the list. Tapping an avatar opens that user's detail screen;
 * tapping the follow button sends a follow or unfollow request and flips that row's love value on
 * success.
 */
package com.alrolio.mo.activity.live;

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
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.ge.DynamicActivity;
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
 * 排行榜列表
 */
public class SubRankFragment2 extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys under which newInstance stores its two strings in the arguments bundle; onCreate reads
     * them back with the same keys.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled by the generated ViewBinder in onCreateView and set to null again in onDestroyView.
     */
    @Bind(R.id.recyclve)
    RecyclerView recyclve;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private RankAdapter adapter;

    /**
     * Page number sent with the next request: it starts at 1, is reset to 1 on refresh, is raised
     * by one on load-more and is lowered again when a page comes back empty.
     */
    private int page = 1;
    /**
     * Mode of the pending request, read in load's callback: isRefresh makes a non-empty response
     * replace the list, and isLoad makes it append. The listeners set them as a pair, so only one
     * is true.
     */
    boolean isRefresh;
    boolean isLoad;
    /**
     * Rows shown by the adapter; the list is only cleared and extended in place, never reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<PaiHangBean2.ObjBean> list=new ArrayList<>();

    /**
     * Kept public and empty because the system recreates fragments through it; state comes only
     * from the arguments bundle.
     */
    public SubRankFragment2() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubRankFragment2.
     */
    // TODO: Rename and change types and number of parameters
    public static SubRankFragment2 newInstance(String param1, String param2) {
        // Putting the strings in the arguments bundle lets onCreate read them back whenever the
        // system recreates the fragment.
        SubRankFragment2 fragment = new SubRankFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the constructor instead of
        // newInstance; then mParam1 stays null.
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
        // Binding has to precede initView, which dereferences recyclve and refreshLayout.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {

        recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankAdapter(getActivity(), list);
        recyclve.setAdapter(adapter);

        // The first load runs in refresh mode, so its response replaces the empty list.
        isRefresh = true;
        isLoad = false;
        load();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 restarts paging; the flags below are read only when the
                // response arrives, inside load's callback.
                page = 1;
                load();
                isRefresh = true;
                isLoad = false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with page 2 already shown, this requests page 3; if page 3 comes back
                // empty, the callback lowers page back to 2, so the next pull asks for page 3
                // again.
                page++;
                load();
                isRefresh = false;
                isLoad = true;
            }
        });

        adapter.setRankIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View v, int pos) {
               // pos indexes list directly, so it has to match the adapter's row position.
               switch (v.getId()){
                   case R.id.riv:
                       //头像
                       goDetail(list.get(pos).getUid());
                       break;
                   case R.id.tv_at:
                       //@
                       if(UserInfoUtils.getUserId(getActivity()).equals(list.get(pos).getUid())){
                           return;
                       }else{
                           // love 0 is treated as not followed; the request callbacks set it to 1
                           // after a follow and back to 0 after an unfollow.
                           if(list.get(pos).getLove()==0){
                               //关注
                               likeSome(list.get(pos).getUid(),pos);
                           }else{
                               //取消关注
                               unLikeSome(list.get(pos).getUid(),pos);
                           }
                       }
                       break;

               }
            }
        });

    }

    /**
     * 取消关注
     */
    private void unLikeSome(String uid, final int pos) {
        // Sends the current user's id as id and the target as mid; the row at pos changes only
        // when the server reports success, and parse errors are only printed.
        GetRequest params = OkGo.get(Constants.unLikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", uid);
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson=new Gson();
                    ResultBean resultBean=gson.fromJson(s,ResultBean.class);
                    if(resultBean.isSuccess()){
                        ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_success));
                        // pos was captured when the tap happened; the row is updated in the shared
                        // list and the whole adapter is redrawn.
                        list.get(pos).setLove(0);
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_fail));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void likeSome(String uid, final int pos) {
        // Mirror of unLikeSome against the follow endpoint: on success the row's love becomes 1,
        // so the next tap on it unfollows.
        GetRequest params = OkGo.get(Constants.LikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", uid);
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson=new Gson();
                    ResultBean resultBean=gson.fromJson(s,ResultBean.class);
                    if(resultBean.isSuccess()){
                        ToastUtils.showToast(getString(R.string.guan_zhu_success));
                        list.get(pos).setLove(1);
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtils.showToast(getString(R.string.guan_zhu_fail));
                    }
                }catch (Exception e){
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
        // Unbinding nulls recyclve and refreshLayout; a request still running afterwards finds
        // refreshLayout null in onError.
        ButterKnife.unbind(this);
    }

    private void load(){

        // Each request carries the user id, the current page as a string and mParam1 as
        // status_date, so page must be set before load is called.
        GetRequest params = OkGo.get("http://rank.example//api/Live/live_ranking_play")
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("page", "" + page)
                .params("status_date",mParam1);
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response!=null){
                    try {
                        Log.i("AAAA ","rank   \uff1a   "+s);
                        Gson gson=new Gson();
                        // Any parse or access failure, including a missing obj list, lands in the
                        // catch below and is only printed.
                        PaiHangBean2 paiHangBean=gson.fromJson(s,PaiHangBean2.class);
                        if(paiHangBean.isSuccess()){

                            // In refresh mode an empty page keeps the current rows and just lowers
                            // page; otherwise the list is replaced with the returned page.
                            if(isRefresh){
                                refreshLayout.finishRefresh();
                                if(paiHangBean.getObj().size()==0){
                                    page--;
                                }else{

                                    list.clear();

                                    list.addAll(paiHangBean.getObj());
                                    adapter.notifyDataSetChanged();
                                }
                            }


                            // In load-more mode a non-empty page is appended; an empty one lowers
                            // page so the same number is requested next time.
                            if(isLoad){
                                refreshLayout.finishLoadMore();
                                if(paiHangBean.getObj().size()==0){
                                    page--;
                                }else{
                                    list.addAll(paiHangBean.getObj());
                                    adapter.notifyDataSetChanged();
                                }
                            }


                        }else{
                            // The server's message is shown and both indicators are stopped, since
                            // either a refresh or a load-more may be pending.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ToastUtils.showToast(paiHangBean.getMsg());
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // refreshLayout is null once onDestroyView has unbound the views, so a late
                // failure returns before touching them.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }

    /**
     * 查看详情
     * @param uid
     */
    private void goDetail(String uid) {
        // Passes the uid under the extra key id.
        Intent intent=new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("id",uid);
        startActivity(intent);
    }

}
