/*
 * Shows a paged list of live-stream records for the current user, with a header row,
 * pull-to-refresh and load-more. initData sets up the list and makes the first request. The
 * refresh and load-more listeners set the shared page and isMore fields before calling getLiveLog.
 * The response callbacks read isMore to decide whether to replace or append rows, and whether to
 * undo the page increment when a request fails. isSave marks a request in flight so that a second
 * one is not sent while it runs.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.LiveLogAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LiveLogBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播记录
 */
public class LiveLogActivity extends BaseActivity {

    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    private LiveLogAdapter adapter;
    /**
     * True while a live_history request is in flight; getLiveLog sets it and both response
     * callbacks clear it.
     */
    private boolean isSave = false;
    /**
     * One-based page sent to the server. Load-more increments it before the request, and a failed
     * or empty load-more reply decrements it, so the next attempt asks for the same page again.
     * Example: page 2 is loaded, load-more sets 3, an empty reply sets it back to 2.
     */
    private int page = 1;
    /**
     * Decides in the callbacks whether a reply replaces the list (false) or is appended to it
     * (true).
     */
    private boolean isMore = false; // 是否是载入更多操作

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.live_tag));
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // The adapter starts with no data; rows arrive later through setNewData or addData in
        // onSuccess.
        adapter = new LiveLogAdapter(R.layout.item_live_log, null);

        recycler.setAdapter(adapter);
        View view = LayoutInflater.from(mInstance).inflate(R.layout.header_live_log, null);
        adapter.addHeaderView(view);
        getLiveLog();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        // Hides any status view left by an earlier failed or empty request before requesting
        // again.
        if (isLoadShow) {
            setLoadGone();
        }
        getLiveLog();
    }

    private void getLiveLog() {
        // A request is already running, so only the loading dialog is shown again and no second
        // request is sent.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }

        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://api.example//api/Live/live_history")
                .params("id", userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // On a first-page load the failure replaces the list with a status view.
                        // On load-more the list stays, and the page increment from onLoadMore is
                        // rolled back.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        } else {
                            page = page - 1;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call request, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // Parsing happens only when a response object is present; otherwise the
                        // dialog is closed and nothing else changes.
                        if (response != null) {
                            try {
                                LiveLogBean bean = new Gson().fromJson(s, LiveLogBean.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }

                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        if (!isMore) { // 不是加载更多
                                            // A first-page result replaces all rows and turns
                                            // load-more back on, which an earlier empty load-more
                                            // may have switched off.
                                            adapter.setNewData(bean.getObj());
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(bean.getObj());
                                        }
                                    } else {  // 无数据
                                        if (!isMore) {
                                            setLoadShow(bean.getMsg(), 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, bean.getMsg());
                                            // An empty load-more page means the end of the list
                                            // was reached. Load-more stays off until the next
                                            // first-page result turns it back on.
                                            refresh.setEnableLoadMore(false);
                                            page = page - 1;
                                        }
                                    }
                                } else {
                                    // A server-reported failure follows the same split as a
                                    // network error: a status view on the first page, a toast and
                                    // a page rollback on load-more.
                                    if (!isMore) {
                                        setLoadShow(bean.getMsg(), 3);
                                    } else {
                                        page = page - 1;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while parsing or applying the reply shows the
                                // status view with an empty message, in either mode.
                                setLoadShow("", 2);
                            }

                        }
                    }
                });

    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request runs, the gesture is ended without starting another request.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Resets to the first page and leaves load-more mode, so the reply replaces the
                // list.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getLiveLog();
                // The refresh indicator closes right away; the loading dialog shows progress
                // instead.
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Moves to the next page before the request; the callbacks move it back if that
                // page fails or comes back empty.
                ++page;
                if (!isMore) {
                    isMore = true;
                }
                getLiveLog();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
