/*
 * Shows the current user's history list in a RecyclerView and lets the user delete all of it from
 * a top-bar button. initView attaches the adapter to the shared list and starts the first load.
 * getData fetches the whole history in one request keyed by the user id and appends the rows to
 * list. isSave stops a second request from starting while one is pending. isMore, which only the
 * pull gestures toggle, decides whether an empty or failed response replaces the page with a
 * status view or only shows a toast.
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
import com.alrolio.mo.adapter.LookRecoredAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.LookRecoredBean;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  用户观看记录Activity:
 *  点击"删除"按钮《删除》该用户观看记录
 */
public class LookRecoredActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.swip)
    SmartRefreshLayout swip;

    /**
     * True while a history request is pending: getData sets it, and both callbacks clear it, so a
     * repeated call only shows the loading dialog again.
     */
    private boolean isSave = false;
    /**
     * The load-more gesture sets this and pull-to-refresh clears it; only the response handling in
     * getData reads it.
     */
    private boolean isMore = false;
    private LookRecoredAdapter adapter;
    /**
     * Passed to LookRecoredAdapter in initView; getData appends to it and delete clears it, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<LookRecoredBean.ObjBean> list = new ArrayList<>();
    private TextView tvClear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_recored;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.look_recored));
        setTopVis(4, View.VISIBLE);
        tvClear = (TextView) getTopView(2);
        tvClear.setVisibility(View.VISIBLE);
        tvClear.setText(getString(R.string.delete_only));

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LookRecoredAdapter(this, list);
        recycleview.setAdapter(adapter);

        // The first load starts here, because initData is empty.
        getData();
    }

    @Override
    public void initData() {
    }

    /**
     *  获取用户观看记录list
     */
    private void getData(){
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        } else {
            isSave = true;
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        }
        // No page parameter is sent, so one request returns the whole history.
        OkGo.get("http://app.example//api/user/user_history")
                .params("id", UserInfoUtils.getUserId(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (null != response) {
                            try {
                                LookRecoredBean lookRecoredBean = new Gson().fromJson(s, LookRecoredBean.class);
                                if (lookRecoredBean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // Rows are appended without clearing list first, so a caller
                                    // that wants a fresh list must clear it beforehand, as delete
                                    // does.
                                    if (null != lookRecoredBean.getObj() && lookRecoredBean.getObj().size() > 0) {
                                        if (!isMore) {
                                            list.addAll(lookRecoredBean.getObj());
                                            adapter.notifyDataSetChanged();
                                            swip.setEnableLoadMore(true);
                                        } else {
                                            list.addAll(lookRecoredBean.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty history shows the status view with code 1 on a
                                        // normal load; in load-more mode it only shows a toast and
                                        // switches load-more off.
                                        if (!isMore) {
                                            setLoadShow(lookRecoredBean.getMsg(), 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, lookRecoredBean.getMsg());
                                            swip.setEnableLoadMore(false);
                                        }
                                    }
                                } else {
                                    // Code 3 marks a response flagged unsuccessful; a Gson
                                    // exception below shows code 2 with no message.
                                    if (!isMore) {
                                        setLoadShow(lookRecoredBean.getMsg(), 3);
                                    } else {
                                        ToastUtils.showToast(mInstance, lookRecoredBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // Outside load-more mode a network failure replaces the page with status
                        // code 3; otherwise list is cleared and only a toast is shown.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        } else {
                            list.clear();
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    @Override
    public void initListeners() {
        // tvClear is assigned in initView, so this must run after it, or setOnClickListener throws
        // NullPointerException.
        tvClear.setOnClickListener(this);
        swip.setOnRefreshListener(onRefresh());
        swip.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the top-bar menu id is handled; other clicks fall through.
            case R.id.tv_base_menu://删除所有记录
                delete();
                break;
        }
    }

    private void delete() {
        // Disabling the button blocks a second delete while one is pending; it is re-enabled only
        // in onError.
        tvClear.setEnabled(false);
        OkGo.get("http://app.example//api/user/user_history_del")
                .params("id", UserInfoUtils.getUserId(this))
                .execute(new ResultCallBack<BaseObjBean<Object>>() {
                    @Override
                    protected void onResultData(BaseObjBean<Object> bean) {
                        ToastUtils.showToast(getResources().getString(R.string.do_success));
                        // list is cleared before getData runs because getData appends rows rather
                        // than replacing them.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tvClear.setEnabled(true);
                    }
                });
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private OnRefreshListener onRefresh(){
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only leaves load-more mode and ends the animation; it sends no
                // request and does not reload list.
                if (isMore) {
                    isMore = false;
                }
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore(){
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more never asks for a further page, since the history arrives in one call;
                // it enters load-more mode, says there is no more data and ends the animation.
                if (!isMore) {
                    isMore = true;
                }
                ToastUtils.showToast(getString(R.string.has_no_more_data));
                refreshLayout.finishLoadMore();
            }
        };
    }
}
