/*
 * Shows a paged list of comment messages for the current user in a pull-to-refresh list, and opens
 * the detail screen for a row's zone_id when the row is tapped. initData makes the first request;
 * pull-to-refresh and load-more set isLoad and page and call the same getData. Its callback
 * replaces or appends to the list field and hands the whole list to the adapter. The callback, not
 * the listeners, ends the refresh or load-more indicator.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.adapter.CommentMessageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.CommentMessageBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InteractMessageActivity extends BaseActivity {

    @Bind(R.id.comment_rv)
    RecyclerView rv;
    @Bind(R.id.comment_smart)
    SmartRefreshLayout refreshLayout;
    CommentMessageAdapter adapter;
    /**
     * False for the first load and for refresh, whose rows replace the list; true for load-more,
     * whose rows append.
     */
    boolean isLoad;
    /**
     * 1-based page sent with each request; refresh resets it to 1 and load-more increments it
     * before the request.
     */
    int page = 1;
    /**
     * Rows gathered across pages; this same list object is set on the adapter after each non-empty
     * page.
     */
    List<CommentMessageBean.ObjBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_interact_message;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.hu_dong_message));
        setTopVis(4, 0);
        ((TextView) getTopView(2)).setText("");
        adapter = new CommentMessageAdapter(R.layout.item_comment_lay);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // zone_id is an int in the row but goes to the detail screen as a string extra
                // under "zone_id".
                int zone_id = ((CommentMessageBean.ObjBean) adapter.getData().get(position)).getZone_id();

                Intent intent = new Intent(InteractMessageActivity.this, DynamicDetailActivity.class);
                intent.putExtra("zone_id", String.valueOf(zone_id));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoad = false;
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoad = true;
                page++;
                getData();
            }
        });

    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {

    }

    private void getData() {
        // GET with the user id and page; the body is parsed only when the HTTP call succeeded.
        OkGo.get("http://app.example//api/commentMe")
                .params("id",userid)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            if (response != null && response.isSuccessful()) {
                                CommentMessageBean bean = new Gson().fromJson(s, CommentMessageBean.class);
                                if (bean != null) {
                                    List<CommentMessageBean.ObjBean> obj = bean.getObj();
                                    // Non-empty page: load-more appends to list, refresh clears
                                    // and refills it, and either way the whole list goes to the
                                    // adapter, e.g. 10 rows shown and page 2 returns 10, so the
                                    // adapter then holds 20.
                                    if (obj != null && obj.size() > 0 ) {
                                        if (isLoad) {
                                            refreshLayout.finishLoadMore();
                                            list.addAll(obj);
                                        } else {
                                            refreshLayout.finishRefresh();
                                            list.clear();
                                            list.addAll(obj);
                                        }
                                        adapter.setNewData(list);
                                    } else if (isLoad) {
                                        refreshLayout.finishLoadMore();
                                    } else {
                                        refreshLayout.finishRefresh();
                                    }

                                }else{
                                    // A null bean carries no rows, so both indicators are closed.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error closes both indicators, since either gesture may have
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void refresh() {

    }
}
