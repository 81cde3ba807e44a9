/*
 * Shows a paged list fetched for the id passed in the launching Intent. getData sends id and page,
 * replaces list with a first page or appends later pages, and reads isMore to tell the two apart.
 * Pull-to-refresh resets to page 1 and load-more advances page before calling getData. Because
 * page is raised before the request, every empty, rejected or failed load-more response lowers it
 * again, so the next attempt retries the same number. isSave makes overlapping calls only show the
 * loading dialog again.
 */
package com.alrolio.mo.activity.ge;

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
import com.alrolio.mo.adapter.LookLiveAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LoveLookBean;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 看播主的直播
 */
public class LoveLookLiverActivity extends BaseActivity{
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.swip)
    SmartRefreshLayout swip;
    /**
     * True from sending a request until either callback runs; getData and both gesture listeners
     * check it.
     */
    private boolean isSave = false;
    private String id;
    /**
     * Page number sent with the next request, starting at 1.
     */
    private int page = 1;
    /**
     * False for a first or refreshed page and true after load-more; it chooses between replacing
     * and appending, and between the status view and a toast.
     */
    private boolean isMore = false;
    private LookLiveAdapter adapter;
    private List<LoveLookBean.ObjBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_manager;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.lovelook));
        id = getIntent().getStringExtra("id");
        recycleview.setLayoutManager(new LinearLayoutManager(ContextUitls.getContext()));
        adapter = new LookLiveAdapter(this, list);
        recycleview.setAdapter(adapter);
        // initData also calls getData; whichever call comes second while the first is still
        // pending is absorbed by the isSave check.
        getData();
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        } else {
            isSave = true;
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        }
        // Sends id and page, with page as a string such as "2" after one load-more.
        OkGo.get("http://app.example//api/Foten_live_index")
                .params("id",id)
                .params("page",""+page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (null != response) {
                            try {
                                LoveLookBean loveLookBean = new Gson().fromJson(s, LoveLookBean.class);
                                if (loveLookBean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    if (null != loveLookBean.getObj() && loveLookBean.getObj().size() > 0) {
                                        if (!isMore) {
                                            // Clearing here makes a refresh replace the rows
                                            // instead of duplicating them.
                                            list.clear();
                                            list.addAll(loveLookBean.getObj());
                                            swip.setEnableLoadMore(true);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            list.addAll(loveLookBean.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        if (!isMore) {
                                            setLoadShow(loveLookBean.getMsg(), 1);
                                        } else {
                                            // An empty page in load-more mode ends paging: if page
                                            // 2 comes back empty, page drops back to 1 and
                                            // load-more stays off until a non-empty first page
                                            // turns it on again.
                                            ToastUtils.showToast(mInstance, "没有更改多了");
                                            swip.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    if (!isMore) {
                                        setLoadShow(loveLookBean.getMsg(), 3);
                                    } else {
                                        // Undoes the increment from onLoadMore so the same page is
                                        // requested again next time.
                                        page--;
                                        ToastUtils.showToast(mInstance, loveLookBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse exception shows status code 2 without changing page.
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
                            // Same rollback as for a rejected response; a failed first page shows
                            // status code 3 instead.
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    @Override
    public void initListeners() {
        swip.setOnRefreshListener(onRefresh());
        swip.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        // Reloads with the current page and isMore values rather than resetting to page 1.
        getData();
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is pending, the gesture only ends its animation.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                // The animation ends at once, since getData only starts an asynchronous request.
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
                // page is raised before the request, for example from 1 to 2; the handlers in
                // getData lower it again when no rows arrive or the request fails.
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
