/*
 * Shows the user's coupons page by page, one tab at a time, loaded through getTickets. The tab
 * sets the adapter type, and getTickets builds status from that type, so the adapter is the only
 * record of which tab is showing. page and isMore decide whether a reply replaces the list (first
 * page) or is appended to it (load more). isSave keeps one request in flight; a reply that arrives
 * for a tab the user has left is dropped, and the current tab is requested again.
 */
package com.alrolio.mo.activity.ge;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.CouponAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.CouponBean;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

/**
 * The user's own coupons in three tabs: usable (CouponAdapter type 2, "use" opens recharge),
 * used (type 3) and no longer usable (type 4). The list is paged like CouponActivity; the tab
 * index + 1 is sent as status.
 */
public class MyCouponsActivity extends BaseActivity {

    TabLayout tablayout;
    RecyclerView recycler;
    SmartRefreshLayout refresh;

    private CouponAdapter adapter;
    /**
     * True while a request runs. getTickets then only shows the loading dialog, and the refresh
     * and load-more listeners stop at once.
     */
    private boolean isSave = false;
    /**
     * Page to request, starting at 1. Load more raises it before the call and lowers it again when
     * that page comes back empty or fails, so the next pull asks for the same page.
     */
    private int page = 1;
    /**
     * False when the reply should replace the list, true when it should be appended to it.
     */
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.wode_shoucang_quan));
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.ke_shi_yong)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.have_shiyong)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.yi_guo_qi)));
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows and type 2, the type given to the first tab.
        adapter = new CouponAdapter(R.layout.item_coupon, null, 2);
        recycler.setAdapter(adapter);
        getTickets();
    }

    @Override
    public void initListeners() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab 0 → type 2 (usable), 1 → 3 (used), 2 → 4 (unusable)
                adapter.setType(tab.getPosition() + 2);
                // Clears the old tab's rows and resets paging before the new tab loads. If a
                // request is still running, getTickets returns early; the reply handler then sees
                // the changed type and loads this tab.
                adapter.setNewData(null);
                page = 1;
                isMore = false;
                if (isLoadShow) {
                    setLoadGone();
                }
                getTickets();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getTickets();
    }

    /**
     * 获取我的优惠券: status 1 可使用, 2 已使用, 3 已过期
     */
    private void getTickets() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        final int status = adapter.getType() + 1;
        PostRequest request = OkGo.<BaseObjBean<List<CouponBean.ObjBean>>>post("http://api.example//api/Replace/myTicket")
                .params("id", userid)
                .params("page", page)
                .params("status", status);
        request.execute(new ResultCallBack<BaseObjBean<List<CouponBean.ObjBean>>>() {
            @Override
            protected void onResultData(BaseObjBean<List<CouponBean.ObjBean>> bean) {
                isSave = false;
                // the tab changed while this request ran: drop the reply and load the shown tab
                if (status != adapter.getType() + 1) {
                    getTickets();
                    return;
                }
                if (isLoadShow) {
                    setLoadGone();
                }
                if (bean != null && bean.obj != null && bean.obj.size() > 0) {
                    if (!isMore) {
                        adapter.setNewData(bean.obj);
                        // A non-empty first page turns load more back on, since an earlier empty
                        // page may have turned it off.
                        refresh.setEnableLoadMore(true);
                    } else {
                        adapter.addData(bean.obj);
                    }
                } else {
                    if (!isMore) {
                        adapter.setNewData(null);
                        // An empty first page leaves the list empty and shows the load view
                        // instead.
                        setLoadShow("", 1);
                    } else {
                        ToastUtils.showToast(mInstance, getString(R.string.has_no_more_data));
                        refresh.setEnableLoadMore(false);
                        // Undoes the increment made in onLoadMore, so the next pull asks for this
                        // page again.
                        page--;
                    }
                }
            }

            @Override
            protected void onResultError(int code, String msg) {
                // a refused reply or a failed request (the callback has closed the loading dialog)
                isSave = false;
                if (!isMore) {
                    // A failed first page shows the load view with the message. A failed later
                    // page rolls page back and lets the parent callback report the error.
                    setLoadShow(msg, 3);
                } else {
                    page--;
                    super.onResultError(code, msg);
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
                // Pull to refresh goes back to page 1 in replace mode. The pull indicator closes
                // at once because the loading dialog shows progress.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getTickets();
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
                // Advances the page before the request and switches to append mode. The reply
                // handlers roll page back if no rows come back or the call fails.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getTickets();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
