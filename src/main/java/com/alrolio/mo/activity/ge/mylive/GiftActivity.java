/*
 * Shows a paged list of gift records fetched from the server for userid, with a header row above
 * the items. Pull-to-refresh resets page to 1 and clears isMore. Load-more raises page and sets
 * isMore. Both call getData, which replaces the list for a first page and appends for later ones.
 * isSave is shared state that blocks a second request while one is in flight. Every failed or
 * empty load-more rolls page back, so the same page is requested again next time.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.GiftAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.GiftBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class GiftActivity extends BaseActivity {

    @Bind(R.id.refresh)
    RefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * True from the start of a request until either callback runs; the listeners and getData check
     * it to avoid overlapping requests.
     */
    private boolean isSave = false;
    private int page = 1;
    /**
     * Tells the response callback whether the reply replaces the list (false) or is appended to it
     * (true).
     */
    private boolean isMore = false;
    private GiftAdapter adapter;

    @Override
    public void initView() {
        setPageTitle(getString(R.string.gift_details));
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        adapter = new GiftAdapter(R.layout.item_detail4, null);
        recycler.setAdapter(adapter);
        View header = LayoutInflater.from(mInstance).inflate(R.layout.header_gift, null);
        adapter.addHeaderView(header);
        // Triggers the refresh listener, which loads page 1.
        refresh.autoRefresh();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        // Reloads using the current page and isMore, hiding the load view first.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        // While a request is pending, a new call only shows the loading dialog and sends nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://app.example//api/liveGiftlist")
                .params("id", userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A failed first page shows the load view. A failed load-more undoes its
                        // page increment: from page 3, a failed request for page 4 leaves page at
                        // 3.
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
                        if (response != null) {
                            try {
                                Gson gs = new Gson();
                                GiftBean bean = gs.fromJson(s, GiftBean.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        adapter.setUserId(UserInfoUtils.getUserId(mInstance));
                                        if (!isMore) {
                                            adapter.setNewData(bean.getObj());
                                            // A fresh first page turns load-more back on, since an
                                            // earlier empty page may have turned it off.
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(bean.getObj());
                                        }
                                    } else {
                                        if (!isMore) {
                                            setLoadShow(bean.getMsg(), 1);
                                        } else {
                                            // When there are no more items, load-more is disabled
                                            // and page goes back to the last page that had data;
                                            // for example, an empty page 5 returns page to 4.
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    if (!isMore) {
                                        setLoadShow(bean.getMsg(), 3);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse or handling error shows the load view, whatever the
                                // value of isMore.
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
                if (isSave) {
                    // A refresh during a pending request is ignored, and the indicator is closed
                    // at once.
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                // The indicator closes as soon as the request starts; the loading dialog shows
                // progress until a callback cancels it.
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
                // page is raised before the request; the callbacks lower it again when the
                // load-more fails or comes back empty.
                page++;
                if (!isMore) isMore = true;
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }
}
