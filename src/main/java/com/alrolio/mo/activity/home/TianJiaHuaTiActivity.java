/*
 * Lists topics for the user to choose and returns the chosen one to the caller. initView finds the
 * refresh layout and the list. initData sets up the list and adapter, shows the loading dialog and
 * makes the first request. initListeners turns off load-more, so only pull-to-refresh reloads.
 * Every reload replaces the whole list with the server's answer, and tapping a row finishes the
 * screen with that row's id and name as the result.
 */
package com.alrolio.mo.activity.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.TianJiaHuaTiAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.TianJiaHuaTiBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加话题
 */
public class TianJiaHuaTiActivity extends BaseActivity implements AdapterClickListener {
    private SmartRefreshLayout layout;
    private RecyclerView recyclerView;
    private TianJiaHuaTiAdapter adapter;
    /**
     * Backing list shared with the adapter. Rows are replaced in place so the adapter's reference
     * stays valid and the positions in onAdapterClick index into it.
     */
    private List<TianJiaHuaTiBean.DataBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hua_ti;
    }

    @Override
    public void initView() {
        layout = (SmartRefreshLayout) findViewById(R.id.srl_tian_jia_hua_ti);
        recyclerView = (RecyclerView) findViewById(R.id.rv_tian_jia_hua_ti);
    }

    @Override
    public void initData() {
        setPageTitle(mInstance.getResources().getString(R.string.addtopic));
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(mInstance, 1));
        recyclerView.setLayoutManager(manager);
        adapter = new TianJiaHuaTiAdapter(mInstance, list,this);
        recyclerView.setAdapter(adapter);
        // The dialog is shown here and by refresh but not on a pull, where the refresh header
        // shows progress; both callbacks cancel it.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        getData();
    }

    @Override
    public void initListeners() {
        // The request carries no page number and the whole list comes in one response, so
        // load-more is turned off.
        layout.setEnableLoadMore(false);
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Retry from the load-state view; it shows the dialog first because getData does not.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        getData();
    }

    /**
     * id	当前用户ID
     */
    private void getData() {
        // Sends only the user id; the whole topic list comes back at once.
        PostRequest request = (PostRequest) OkGo.post("http://api.example//api/topicList")
                .params("id", userid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                setLoadShow(getString(R.string.request_server_fail),3);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response == null) {
                    return;
                }
                try {
                    TianJiaHuaTiBean tianJiaHuaTiBean = new Gson().fromJson(s, TianJiaHuaTiBean.class);
                    // success is compared as the string "true"; only then is the list replaced and
                    // the refresh header closed.
                    if ("true".equals(tianJiaHuaTiBean.getSuccess())) {
                        if (isLoadShow) {
                            setLoadGone();
                        }
                        // Clearing before adding replaces the old rows instead of appending, so
                        // repeated pulls never duplicate topics.
                        list.clear();
                        list.addAll(tianJiaHuaTiBean.getObj());
                        adapter.notifyDataSetChanged();
                        layout.finishRefresh();
                    } else {
                        setLoadShow(tianJiaHuaTiBean.getMsg(),3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure or null value shows the load-state view with an empty
                    // message.
                    setLoadShow("",2);
                }
            }
        });
    }

    @Override
    public void onAdapterClick(int position, View view, int len) {
        // The caller receives the topic through the "id" and "name" extras with RESULT_OK;
        // position is used directly as an index into list.
        Intent intent = new Intent();
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("name",list.get(position).getName());
        setResult(RESULT_OK,intent);
        finish();
    }
}
