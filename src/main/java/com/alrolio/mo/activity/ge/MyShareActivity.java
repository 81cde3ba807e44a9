/*
 * Shows a paged list of the user's share records, fetched by POST, with pull-to-refresh and
 * load-more. initData sets up the adapter with a header and calls autoRefresh, which reaches
 * onRefresh. Both listeners set page and isMore, then call getData. The request callback uses
 * isMore to decide whether to replace the list or append to it, and whether a failure gets a
 * full-page placeholder or only a toast. isSave blocks overlapping requests and is cleared in both
 * callbacks.
 */
package com.alrolio.mo.activity.ge;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.alrolio.mo.adapter.MyShareAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyShareBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyShareActivity extends BaseActivity {
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    
    /**
     * True while a request is in flight. getData sets it, and onError and onSuccess reset it, so
     * the listeners and getData send no new request until the reply arrives.
     */
    private boolean isSave = false;
    
    /**
     * 1-based page number sent to the server. It is raised before a load-more and lowered again
     * when that page fails or comes back empty.
     */
    private int page = 1;
    /**
     * False for a first-page load, which replaces the data and shows the placeholder on error.
     * True for a load-more, which appends and shows a toast on error.
     */
    private boolean isMore = false;
    private MyShareAdapter adapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }
    
    @Override
    public void initView() {
        setPageTitle(getString(R.string.wode_tui_guang));
    }
    
    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // The adapter starts with no data; the first successful page is installed with setNewData.
        adapter = new MyShareAdapter(R.layout.item_my_share, null);
        recycler.setAdapter(adapter);
        
        View header = getLayoutInflater().inflate(R.layout.header_my_share, null);
        
        adapter.addHeaderView(header);
    
        // Fires the refresh listener once, which loads page 1 as the initial content.
        refresh.autoRefresh();
    }
    
    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }
    
    /**
     * Hides the load placeholder if it is shown and requests again with page and isMore left as
     * they were.
     */
    @Override
    public void refresh() {
        if (this.isLoadShow) {
            this.setLoadGone();
        }
        this.getData();
    }
    
    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is running, the gesture ends at once so page and isMore are not
                // changed under it.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                // The gesture is closed right away; the list only changes later, when the callback
                // arrives.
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
                // Example: with page 1 on screen this requests page 2; an empty or failed reply
                // moves page back to 1.
                page += 1;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }
    
    //请求数据
    private void getData() {
        
        
        // While a request is running, only the loading dialog is shown and no second request is
        // sent.
        if (this.isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        } else {
            this.isSave = true;
        }
        
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        
        PostRequest request = OkGo.post("http://api.server.example//api/generalize")
                .params("id", userid)
                .params("page", page);
        
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (!isMore) {
                    setLoadShow(getString(R.string.request_server_fail),
                            3);
                } else {
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again.
                    page --;
                    ToastUtils.showToast(mInstance,
                            getString(R.string.request_server_fail));
                }
            }
            
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        MyShareBean shareBean = gson.fromJson(s, MyShareBean.class);
                        if (shareBean.isSuccess()) {
                            if (isLoadShow) {
                                setLoadGone();
                            }
        
                            if (shareBean.getObj() != null
                                    && shareBean.getObj().size() > 0) {
                                if (!isMore) {
                                    adapter.setNewData(shareBean.getObj());
                                    // A non-empty first page turns load-more back on, which an
                                    // earlier empty load-more may have turned off.
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    adapter.addData(shareBean.getObj());
                                }
                            } else {
                                if (!isMore) {
                                    setLoadShow(shareBean.getMsg(),
                                            1);
                                } else {
                                    ToastUtils.showToast(mInstance,
                                            shareBean.getMsg());
                                    // An empty load-more page turns load-more off and moves page
                                    // back to the last page that had data.
                                    refresh.setEnableLoadMore(false);
                                    page--;
                                }
                            }
                        } else {
                            if (!isMore) {
                                setLoadShow(shareBean.getMsg(),
                                        3);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance,
                                        shareBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure or any other exception in handling shows the placeholder
                        // with an empty message, whatever isMore is.
                        setLoadShow("", 2);
                    }
                }
                
            }
        });
        
    }
}
