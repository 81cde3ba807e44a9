/*
 * Shows a paged list of the current user's topics from the topicList endpoint, with pull to
 * refresh and load more. The listeners adjust page and isMore, then call getData, which posts the
 * request and either replaces the adapter's data (first page) or appends to it (later pages).
 * isSave marks a request in flight, and while it is set no trigger changes the page or sends a
 * request. For a later page, an empty page, a failure reply or a network error rolls page back and
 * shows a toast. For the first page, the same cases show the base activity's status view.
 */
package com.alrolio.mo.activity.msg;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.TopicFocusAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.TopicListBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.DividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

public class TopicFocusActivity extends BaseActivity {


    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    private TopicFocusAdapter adapter;
    /**
     * True from sending a request until its callback runs, so requests and page changes never
     * overlap.
     */
    private boolean isSave = false;
    /**
     * Load more moves to the next page and sets isMore so the response is appended; pull to
     * refresh goes back to page 1 and replaces the list.
     */
    private int page = 1;
    /**
     * Also decides whether failures are toasted (load more) or shown in the full-screen status
     * view (first page).
     */
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_focus;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.hua_ti));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mInstance);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, 1));
        recycler.setLayoutManager(layoutManager);
        // Starts empty. The first successful reply with items fills it through setNewData.
        adapter = new TopicFocusAdapter(R.layout.item_tian_jia_hua_ti, null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        // Load more stays off until a first page with items arrives, so page 2 can't be requested
        // before page 1.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes at once, and the loading dialog covers the wait for data
                // instead.
                refresh.finishRefresh();
                // If a request is running, page and isMore stay as they are, and getData only
                // shows the dialog again.
                if (!isSave) {
                    isMore = false;
                    page = 1;
                }
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh.finishLoadMore();
                if (!isSave) {
                    isMore = true;
                    // Example: after page 1 loads, the first load more sends page 2 with isMore
                    // true.
                    page++;
                }
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Hides the status view left by a failure, then requests the current page again with the
        // current isMore.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        // a request is already running
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        // Set before the post so triggers during the request are ignored. Both callbacks clear it.
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/topicList")
                .params("id", userid)
                .params("page", page)
                .params("islook", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A failed first page shows the status view. A failed later page undoes
                        // the increment, so the next load more asks for the same page again.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance,getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A null response leaves the list and page unchanged, with the dialog
                        // already closed.
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                TopicListBean bean = gson.fromJson(s, TopicListBean.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // Non-empty page: the first page replaces the list and turns
                                    // load more on, and later pages append.
                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        if (!isMore) {
                                            adapter.setNewData(bean.getObj());
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(bean.getObj());
                                        }
                                    } else {
                                        // Empty page: on the first page the server message goes to
                                        // the status view. Example: if page 3 comes back empty,
                                        // the message is toasted, load more turns off and page
                                        // returns to 2.
                                        if (!isMore) {
                                            setLoadShow(bean.getMsg(), 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, bean.getMsg());
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }

                                } else {
                                    // Failure reply: the first page goes to the status view, and a
                                    // later page rolls back and shows the message as a toast.
                                    if (!isMore) {
                                        setLoadShow(bean.getMsg(), 3);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                // An unparseable body or null bean shows the status view with an
                                // empty message, even during load more, and page is not rolled
                                // back.
                                e.printStackTrace();
                                setLoadShow("", 2);
                            }

                        }
                    }
                });
    }
}
