/*
 * Shows the coupon centre list page by page, and the text in the title bar opens the user's own
 * coupons. getTickets posts the user id and page, then replaces or appends to the adapter, driven
 * by the page, isMore and isSave fields. Each request takes a new number from requestSeq, and a
 * reply whose number is no longer the latest is dropped. This lets pull-to-refresh clear isSave
 * and start a new request at once while an older one is still pending.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CouponActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    private CouponAdapter adapter;
    private boolean isSave = false;
    private int page = 1;
    private boolean isMore = false;
    /**
     * Counts the requests sent; a reply handler acts only when the number it captured still equals
     * this value.
     */
    private int requestSeq = 0;

    private TextView tvCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.lingquan_zhongxin));
        // This title-bar view is shown as the entry to MyCouponsActivity; its click listener is
        // attached in initListeners.
        tvCoupon = (TextView) getTopView(2);
        tvCoupon.setText(getString(R.string.wode_shoucang_quan));
        tvCoupon.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter(R.layout.item_coupon, null,1);
        recycler.setAdapter(adapter);

        getTickets();

    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }

        getTickets();
    }

    @Override
    public void initListeners() {
        tvCoupon.setOnClickListener(goCoupons());
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    private View.OnClickListener goCoupons() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance,MyCouponsActivity.class);
                startActivity(intent);
            }
        };
    }


    /**
     * 获取领券中心的优惠券列表
     */
    private void getTickets() {
        // While a request is pending, only the loading dialog is shown again and no second request
        // goes out.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave = true;
        // Example: load-more sends request 4, then a refresh sends request 5; when the reply to 4
        // arrives, 4 differs from 5, so it cannot append old rows or change page.
        final int seq = ++requestSeq;

        List<CouponBean.ObjBean> dataList = new ArrayList<>();

        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));

        PostRequest request = OkGo.<BaseObjBean<List<CouponBean.ObjBean>>>post("http://api.example//api/Replace/ticketCenter")
                .params("id", userid)
                .params("page", page);

        request.execute(new ResultCallBack<BaseObjBean<List<CouponBean.ObjBean>>>() {


            @Override
            protected void onResultData(BaseObjBean<List<CouponBean.ObjBean>> bean) {
                // A stale reply returns before touching isSave, so the flag stays with the newest
                // request.
                if (seq != requestSeq) {
                    return;
                }
                isSave = false;
                if (isLoadShow) {
                    setLoadGone();
                }

                if (bean != null && bean.obj.size() > 0) {
                    if (!isMore) {
                        adapter.setNewData(bean.obj);
                        refresh.setEnableLoadMore(true);

                    } else {
                        adapter.addData(bean.obj);
                    }
                } else {
                    if (!isMore) {
                        setLoadShow("暂无数据", 1);
                    } else {
                        ToastUtils.showToast(mInstance, "没有更多数据了");
                        refresh.setEnableLoadMore(false);
                        // Undoes the increment from onLoadMore so the same page is asked for next
                        // time; load-more stays off until a first-page reply with items turns it
                        // back on.
                        page--;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stale failures are ignored too, so an old error cannot roll back page or show an
                // error over a newer request's data.
                if (seq != requestSeq) {
                    return;
                }
                isSave = false;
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
                // Unlike load-more, refresh does not wait: clearing isSave lets getTickets send a
                // new page-1 request, and the sequence check discards whatever the older request
                // returns.
                page = 1;
                isSave = false;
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
                // The page is advanced before the request, so the reply handlers can step it back
                // when nothing or an error comes back.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getTickets();
                refreshLayout.finishLoadMore();

            }
        };
    }
    /**
     * Ends the adapter's loading footer and replaces every footer with the no-more-data layout;
     * posting queues this on the list's UI thread.
     */
    private void setNoMoreData() {
        recycler.post(new Runnable() {
            @Override
            public void run() {

                adapter.loadMoreComplete();
                View inflate = getLayoutInflater().inflate(R.layout.footer_nomore_data, (ViewGroup) recycler.getParent(), false);
                adapter.removeAllFooterView();
                adapter.addFooterView(inflate);

            }
        });
    }

}
