/*
 * Shows a paged list of gift records for one live session, chosen by the live_history_id intent
 * extra, with a header row and a top-bar button that opens the admire list for the same session.
 * initData builds the list and requests the first page. Pull-to-refresh resets to page 1 and
 * clears isMore, load-more advances page and sets isMore, and both then call getSingleLive. The
 * isSave flag blocks overlapping requests, and isMore tells the shared response handler whether to
 * replace or append rows and whether a failure shows a full-page state or a toast.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.alrolio.mo.adapter.SingleLiveAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.SingleLiveBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 单场直播明细
 */
public class SingleLiveActivity extends BaseActivity {
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    private SingleLiveAdapter adapter;
    /**
     * True while a request is running; set before posting and cleared in both callbacks, so
     * refresh and load-more do nothing while it is set.
     */
    private boolean isSave = false;
    /**
     * One-based page sent with each request; load-more raises it before the call and the failure
     * paths lower it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Whether the current request appends a later page rather than replacing the list with page 1.
     */
    private boolean isMore = false;
    private String liveHistoryId;//直播明细id
    /**
     * Top-bar view at index 2 of getTopView, reused as the button to the admire list.
     */
    private TextView tvAdmire;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.dan_chang_zhi_bo_min_xi));
        tvAdmire = (TextView) getTopView(2);
        tvAdmire.setText(getString(R.string.rank_dashang));
        tvAdmire.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Null when the extra is absent; getSingleLive then shows an error toast and sends
        // nothing.
        liveHistoryId = getIntent().getStringExtra("live_history_id");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // Starts with no rows; the first successful page fills it through setNewData.
        adapter = new SingleLiveAdapter(R.layout.item_detail4, null);
        recycler.setAdapter(adapter);
        View headerView = LayoutInflater.from(mInstance).inflate(R.layout.header_single_live, null);
        adapter.addHeaderView(headerView);
        getSingleLive();
    }

    @Override
    public void initListeners() {
        tvAdmire.setOnClickListener(goSingleAdmireList());
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    /**
     * Retry hook for the load-state view: hides it and requests the current page again in the
     * current mode.
     */
    @Override
    public void refresh() {
        if (isLoadShow) setLoadGone();
        getSingleLive();
    }

    /**
     * 直播明细列表
     */
    private void getSingleLive() {
        if (TextUtils.isEmpty(liveHistoryId)) {
            ToastUtils.showToast(getString(R.string.zhi_bo_ji_lu_error));
            return;
        }
        // A request is already running, so only the loading dialog is shown again and no second
        // request is sent.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        } else {
            isSave = true;
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.post("http://app-server.example//api/Live/live_gift")
                    .params("id", userid)
                    .params("page", page)
                    .params("live_history_id", liveHistoryId)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ViewUtils.cancelLoadingDialog();
                            isSave = false;
                            // A failed first page replaces the screen with load-state type 3; a
                            // failed later page rolls page back, for example from 3 to 2, so the
                            // next load-more requests 3 again.
                            if (!isMore) {
                                setLoadShow(getString(R.string.request_server_fail), 3);
                            } else {
                                --page;
                                ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                            }
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ViewUtils.cancelLoadingDialog();
                            isSave = false;
                            // With a null response nothing is parsed, though isSave is already
                            // cleared.
                            if (response != null) {
                                try {
                                    Gson gson = new Gson();
                                    SingleLiveBean bean = gson.fromJson(s, SingleLiveBean.class);
                                    if (bean.isSuccess()) {
                                        if (isLoadShow) setLoadGone();
                                        // A non-empty page removes the footer, then page 1
                                        // replaces the rows and re-enables load-more, while later
                                        // pages are appended.
                                        if (bean.getObj() != null && bean.getObj().size() > 0) {
                                            adapter.removeAllFooterView();
                                            if (!isMore) {
                                                adapter.setNewData(bean.getObj());
                                                refresh.setEnableLoadMore(true);
                                            } else {
                                                adapter.addData(bean.getObj());
                                            }
                                        } else {
                                            // An empty first page shows the server message as
                                            // load-state type 1; an empty later page turns
                                            // load-more off and rolls page back.
                                            if (!isMore) {
                                                setLoadShow(bean.getMsg(), 1);
                                            } else {
                                                ToastUtils.showToast(mInstance, bean.getMsg());
                                                refresh.setEnableLoadMore(false);
                                                --page;
                                            }
                                        }
                                    } else {
                                        // The server reported failure: handled like onError, but
                                        // with the server's message.
                                        if (!isMore) {
                                            setLoadShow(bean.getMsg(), 3);
                                        } else {
                                            --page;
                                            ToastUtils.showToast(mInstance, bean.getMsg());
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Gson returns null for an empty body, so isSuccess throws and
                                    // lands here along with malformed JSON, showing load-state
                                    // type 2.
                                    ex.printStackTrace();
                                    setLoadShow("", 2);
                                }
                            }
                        }
                    });
        }
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // While a request runs the pull is ignored, but finishRefresh still closes the
                // indicator.
                if (isSave) {
                    refreshlayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getSingleLive();
                refreshlayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (isSave) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // Moves to the next page in append mode; the callbacks step page back if it fails
                // or comes back empty.
                ++page;
                if (!isMore) {
                    isMore = true;
                }
                getSingleLive();
                refreshlayout.finishLoadMore();
            }
        };
    }

    /**
     * 跳转到单场直播打赏明细
     */
    private View.OnClickListener goSingleAdmireList() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same live session id on to the admire list.
                Intent intent = new Intent(mInstance, SingleAdmireActivity.class);
                intent.putExtra("live_history_id", liveHistoryId);
                startActivity(intent);
            }
        };
    }
}
