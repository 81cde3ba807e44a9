/*
 * Shows the current user's visitor records in a pull-to-refresh list, loaded page by page from a
 * server endpoint, with a title-bar button that clears them all. getData is the single loader.
 * Pull-to-refresh resets page to 1 and clears isMore, while load-more increments page and sets
 * isMore. The response then replaces or appends the adapter data to match. The load and clear
 * requests share the isSave flag, so only one runs at a time. A successful clear calls
 * autoRefresh, which runs the refresh listener and reloads the first page.
 */
package com.alrolio.mo.activity.ge;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.VisitorAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.VisitorBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc: 访问记录
 */

public class VisitorActivity extends BaseActivity {

    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * True while a load or clear request is in flight; it is set before posting and reset in both
     * callbacks, so new requests are refused until the current one answers.
     */
    private boolean isSave = false;
    /**
     * Page number sent with the next load; it is moved before the request and moved back when a
     * later page fails or comes back empty, so the next attempt asks for the same page again.
     */
    private int page = 1;
    private TextView tvClear;
    /**
     * Whether the current load appends a later page (true) or replaces the list with page 1
     * (false); only the refresh and load-more listeners change it.
     */
    private boolean isMore = false;
    private VisitorAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor;
    }


    @Override
    public void initView() {
        setPageTitle(getString(R.string.wode_fang_ke));
        // tvClear is looked up here from the base class's title bar, and initListeners later
        // attaches the clear handler to it.
        tvClear = (TextView) getTopView(2);
        tvClear.setVisibility(View.VISIBLE);
        tvClear.setText(getString(R.string.qc));
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first successful page is installed with setNewData.
        adapter = new VisitorAdapter(R.layout.item_visitor, null);
        recycler.setAdapter(adapter);
        getData();
    }

    @Override
    public void initListeners() {
        tvClear.setOnClickListener(clearVisitors());
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    /**
     * Overrides the base refresh hook: it hides the status view if it is shown and reloads with
     * page and isMore left unchanged.
     */
    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    /**
     * @desc: 获取访问记录
     */
    private void getData() {
        // A request is already running, so only the loading dialog is shown and no second request
        // goes out.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://visitor-service.example//api/Visitor/getVisitor")
                .params("id", userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A failed first page shows a status view; a failed later page keeps the
                        // list and undoes the increment, so page 3 drops back to 2.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // With a null response nothing is parsed; the dialog and the flag were
                        // already reset above.
                        if (response != null) {
                            try {
                                VisitorBean visitorBean = new Gson().fromJson(s, VisitorBean.class);
                                if (visitorBean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // Non-empty page: on a first load it replaces the list and
                                    // re-enables load-more, which an earlier empty page may have
                                    // turned off.
                                    if (visitorBean.getObj() != null && visitorBean.getObj().size() > 0) {
                                        if (!isMore) {
                                            adapter.setNewData(visitorBean.getObj());
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(visitorBean.getObj());
                                        }
                                    } else {
                                        // Empty page: on a first load the server message is shown
                                        // as a status view. On a later page, load-more is stopped
                                        // and the increment undone, so an empty page 3 after page
                                        // 2 leaves page at 2.
                                        if (!isMore) {
                                            setLoadShow(visitorBean.getMsg(), 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, visitorBean.getMsg());
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    // The server reported failure: the same split as the network
                                    // error path, using the server's message instead.
                                    if (!isMore) {
                                        setLoadShow(visitorBean.getMsg(), 3);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, visitorBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse or handling error falls back to a status view with an
                                // empty message, whether or not this was a later page.
                                setLoadShow("", 2);
                            }
                        }
                    }
                });
    }

    /**
     * @desc: 清空访问记录
     */
    private void clearVisitor() {
        // Shares isSave with getData, so a clear cannot start while a page load is running, and
        // the reverse.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://visitor-service.example//api/Visitor/getVisitorClear")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isSave = false;
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                // The success field is compared as the string "true"; only then is
                                // a refresh started, which resets paging and reloads page 1 to
                                // show the emptied list.
                                if ("true".equals(baseBean.getSuccess())) {
                                    refresh.autoRefresh();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request runs, the pull is ended without changing page or isMore.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Resetting page and isMore makes getData replace the adapter contents instead of
                // appending to them.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                // The pull indicator is closed right after posting; the request itself completes
                // later in its callbacks.
                refreshLayout.finishRefresh();
            }
        };
    }


    /**
     * @desc:上拉加载更多
     */
    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request, and getData's callbacks decrement it
                // again when that page fails or is empty.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }

    /**
     * @desc:清空访问记录
     */
    private View.OnClickListener clearVisitors() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearVisitor();
            }
        };
    }

}
