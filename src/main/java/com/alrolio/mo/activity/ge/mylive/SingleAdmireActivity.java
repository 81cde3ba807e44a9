/*
 * Shows the tipping ranking for one past live session, identified by the live_history_id intent
 * extra. initData sets up the list with a header and requests live_ranking once. The whole ranking
 * arrives in one reply and replaces the rows, with no paging. refresh repeats the request after
 * hiding any status view, and isSave keeps a second request from starting while one runs.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.SingleAdmireAdapter2;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.SingleAdmireBean2;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 单场打赏榜
 */
public class SingleAdmireActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * True while a ranking request is in flight; both response callbacks clear it.
     */
    private boolean isSave = false;
    private SingleAdmireAdapter2 adapter;
    /**
     * Read once in initData; a null or empty value stops every request with an error toast.
     */
    private String liveHistoryId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_admire;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.dan_chang_da_shang_bang));
    }

    @Override
    public void initData() {
        liveHistoryId = getIntent().getStringExtra("live_history_id");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // The adapter is created empty; setNewData fills its rows.
        adapter = new SingleAdmireAdapter2(R.layout.item_single_admire, null);

        recycler.setAdapter(adapter);
        View view = LayoutInflater.from(mInstance).inflate(R.layout.header_single_admire, null);
        adapter.addHeaderView(view);

        getSingleAdmire();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getSingleAdmire();
    }

    private void getSingleAdmire() {
        // Checked before the in-flight flag, so a missing id never shows the loading dialog.
        if (TextUtils.isEmpty(liveHistoryId)) {
            ToastUtils.showToast(getString(R.string.zhi_bo_ji_lu_error));
            return;
        }

        // A request is already running, so the dialog is shown again and nothing is sent.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }

        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://api.example//api/Live/live_ranking")
                .params("id", userid)
                .params("live_history_id", liveHistoryId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // Network failures and server-reported failures both use status 3; an
                        // empty list uses 1 and a parse exception uses 2.
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }

                    @Override
                    public void onSuccess(String s, Call request, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // Without a response object, the dialog is closed and the list is left as
                        // it was.
                        if (response != null) {
                            try {
                                SingleAdmireBean2 bean = new Gson().fromJson(s, SingleAdmireBean2.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }

                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        // Each successful reply replaces all rows, so repeated
                                        // refreshes never duplicate entries.
                                        adapter.setNewData(bean.getObj());
                                    } else {  // 无数据
                                        setLoadShow(bean.getMsg(), 1);
                                    }
                                } else {
                                    setLoadShow(bean.getMsg(), 3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2);
                            }

                        }
                    }
                });

    }

    /**
     * Posts to the recycler's queue so the work runs later on the UI thread. It ends the adapter's
     * load-more state and replaces any footers with the no-more-data row.
     */
    private void setNoMoreData() {
        recycler.post(new Runnable() {
            @Override
            public void run() {
                adapter.loadMoreComplete();
                // Inflated against the recycler's parent for its layout params but not attached
                // there, because addFooterView places it.
                View view = getLayoutInflater().inflate(R.layout.footer_nomore_data, (ViewGroup) recycler.getParent(), false);
                adapter.removeAllFooterView();
                adapter.addFooterView(view);
            }
        });
    }
}
