/*
 * Pages through official notices fetched by a POST request and shows them with pull-to-refresh and
 * load-more. Three fields steer getData: isSave blocks a second request while one is pending, page
 * is the number sent, and isMore decides whether a result replaces the list or is appended.
 * Refresh resets to page 1 and load-more advances one page. A failed or empty load-more steps page
 * back, so the same page is asked for next time. Empty results and errors go to the base class's
 * overlay or to a toast.
 */
package com.alrolio.mo.activity.msg;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.OfficialAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.OfficialBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 官方消息
 */
public class OfficialActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    private OfficialAdapter adapter;
    /**
     * True from the moment a request is sent until onSuccess or onError runs; getData and both
     * listeners check it.
     */
    private boolean isSave = false;
    private int page = 1;
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_official;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.guan_message));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first successful page fills it through setNewData.
        adapter = new OfficialAdapter(R.layout.item_tian_jia_hua_ti, null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        // A request is already pending, so no second one starts; only the loading dialog is shown
        // again.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.post("http://server.example//api/Notice/noticeList")
                .params("id", userid)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // With a null response nothing more is shown, though the dialog and isSave were
                // already reset above.
                if (response != null) {
                    try {
                        OfficialBean data = new Gson().fromJson(s, OfficialBean.class);
                        if (data.isSuccess()) {
                            if (isLoadShow)
                                setLoadGone();
                            if (data.getObj() != null && data.getObj().size() > 0) {
                                // A first page or refresh replaces the list and re-enables
                                // load-more, which an earlier empty page may have switched off.
                                if (!isMore) {
                                    adapter.setNewData(data.getObj());
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    adapter.addData(data.getObj());
                                }
                            } else {
                                // Example: on page 1 with no notices, the overlay shows the server
                                // message; on page 4 with none, page drops back to 3 and load-more
                                // is switched off.
                                if (!isMore) {
                                    setLoadShow(data.getMsg(), 1);
                                } else {
                                    ToastUtils.showToast(mInstance, data.getMsg());
                                    refresh.setEnableLoadMore(false);
                                    page--;
                                }
                            }
                        } else {
                            if (!isMore) {
                                setLoadShow(data.getMsg(), 3);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance, data.getMsg());
                            }
                        }
                    } catch (Exception ex) {
                        // A parse failure, or any other exception while handling the result, shows
                        // the overlay with an empty message.
                        ex.printStackTrace();
                        setLoadShow("", 2);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (!isMore) {
                    setLoadShow(getString(R.string.request_server_fail), 3);
                } else {
                    // Undoes the page++ from loadMore so a retry asks for the same page.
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
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore)
                    isMore = false;
                getData();
                // The refresh indicator is closed at once rather than when the reply arrives; the
                // loading dialog covers the wait.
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
                // Advanced before getData so the request carries the next page number.
                page++;
                if (!isMore)
                    isMore = true;
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
