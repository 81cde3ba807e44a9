/*
 * Shows a paged list of the user's withdrawal records, with pull-to-refresh and load-more.
 * initData sets up the list with a header row and fetches the first page. Each listener adjusts
 * page and isMore, then calls getData. getData posts the user id and page, parses the reply with
 * Gson, and then replaces the rows, appends to them, or shows a status view or a toast. All paths
 * share isSave, so only one request runs at a time. page is rolled back whenever a load-more fails
 * or comes back empty.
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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.WithdrawAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.WithdrawBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawListActivity extends BaseActivity {


    @Bind(R.id.refresh)
    RefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * True from the start of a request until its success or error callback runs; while it is set,
     * getData and both listeners send nothing new.
     */
    private boolean isSave = false;
    private WithdrawAdapter adapter;
    /**
     * 1-based page number sent to the server. Load-more raises it before the request, and the
     * failure paths lower it again so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * True when the current request appends (load-more) and false when it replaces (first load or
     * refresh). It decides whether a failure shows the full status view or only a toast.
     */
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    /**
     * Retry entry point from BaseActivity: hides any status view, then refetches using the current
     * page and isMore.
     */
    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.ti_xian_min_xi));
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // The adapter starts empty. The header is added before the first fetch, so it stays above
        // the rows that setNewData or addData put in later.
        adapter = new WithdrawAdapter(R.layout.item_detail4, null);
        recycler.setAdapter(adapter);
        View headerView = LayoutInflater.from(mInstance).inflate(R.layout.header_withdraw_list, null);
        adapter.addHeaderView(headerView);
        getData();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    private void getData() {
        // A request is already running: the loading dialog is shown again, but no second post is
        // sent.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest post = OkGo.post("http://api.example//api/User/refund");
        post.params("id", userid);
        post.params("page", page);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    WithdrawBean bean = gson.fromJson(s, WithdrawBean.class);
                    // The server reported failure. On a first load the status view shows with code
                    // 3. During load-more the page is undone instead, e.g. 3 goes back to 2, and
                    // the message appears as a toast, so the next load-more asks for page 3 again.
                    if (!bean.isSuccess()) {
                        if (!isMore) {
                            setLoadShow(bean.getMsg(), 3);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, bean.getMsg());
                        }
                        return;
                    }
                    if (isLoadShow) {
                        setLoadGone();
                    }
                    // An empty page on a first load shows the status view with code 1. During
                    // load-more it means there is nothing further, so load-more is switched off
                    // until a later non-empty first page turns it back on.
                    if (bean.getObj() == null || bean.getObj().size() <= 0) {
                        if (!isMore) {
                            setLoadShow(bean.getMsg(), 1);
                        } else {
                            ToastUtils.showToast(mInstance, bean.getMsg());
                            refresh.setEnableLoadMore(false);
                            page--;
                        }
                    } else {
                        if (!isMore) {
                            adapter.setNewData(bean.getObj());
                            refresh.setEnableLoadMore(true);
                        } else {
                            adapter.addData(bean.getObj());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or applying the reply ends here and shows the
                    // status view with code 2, whichever mode was loading.
                    setLoadShow("", 2);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A network failure follows the same split as a server failure: status view on a
                // first load; page rollback and toast during load-more.
                if (!isMore) {
                    setLoadShow(getString(R.string.request_server_fail), 3);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }
        });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh runs right after getData starts, so the pull spinner closes at
                // once and the loading dialog shows the request's progress.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // A refresh always restarts from page 1 in replace mode, which discards any pages
                // loaded before.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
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
                // page is raised before the request. A success keeps it, and every failure path
                // lowers it again.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
