/*
 * Lists the managers of the user's own room and lets the user remove one. getData loads the whole
 * list in one request into list, the same object the adapter was built with, so it is changed in
 * place and then notifyDataSetChanged is called. A row click goes through confirmCancel to a
 * confirmation dialog and then to cancelManager, which removes the row locally once the server
 * agrees. getData and cancelManager share the isSave flag, so neither starts while the other's
 * request is running.
 */
package com.alrolio.mo.activity.ge;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.MyManagerAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LiveManagerBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的管理员: the managers of the user's own room (the room id is the user id), each with a
 * cancel button that removes the manager after a confirmation.
 */
public class MyManagerActivity extends BaseActivity {

    RecyclerView recycleview;
    SmartRefreshLayout swip;

    private MyManagerAdapter adapter;
    /**
     * Owned by this activity and shared by reference with MyManagerAdapter. Replace its contents,
     * not the field, or the adapter keeps showing the old rows.
     */
    private List<LiveManagerBean.ObjBean> list = new ArrayList<>();
    /**
     * Set while any request of this screen is in flight. Both the success and error callbacks
     * clear it before anything else can return.
     */
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_manager;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.wode_guan_li));
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        swip = (SmartRefreshLayout) findViewById(R.id.swip);
        // The list comes whole in one request, so only pull to refresh is enabled.
        swip.setEnableLoadMore(false);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyManagerAdapter(this, list);
        adapter.setIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                confirmCancel(position);
            }
        });
        recycleview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                // The indicator closes at once because getData shows its own loading dialog. A
                // pull during a running request only shows that dialog again.
                refreshLayout.finishRefresh();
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

    /**
     * 获取房间管理员列表
     */
    private void getData() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Live/list_live_house_people")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // With no response the guard is already cleared, so the user can retry
                        // with a refresh.
                        if (response == null) {
                            return;
                        }
                        try {
                            LiveManagerBean bean = new Gson().fromJson(s, LiveManagerBean.class);
                            if (bean.isSuccess()) {
                                // A successful reply replaces the whole list, and a null obj
                                // counts as no managers.
                                list.clear();
                                if (bean.getObj() != null) {
                                    list.addAll(bean.getObj());
                                }
                                adapter.notifyDataSetChanged();
                                if (list.size() > 0) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                } else {
                                    // An empty list shows the load view with code 1 and the server
                                    // message. A refused reply uses code 3, and an unreadable body
                                    // uses code 2.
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

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }
                });
    }

    private void confirmCancel(final int position) {
        // Ignores a click position that no longer fits the list, for example after a refresh has
        // shrunk it.
        if (position < 0 || position >= list.size()) {
            return;
        }
        DialogUtils.createDialog(mInstance, "", getString(R.string.sure_cancel_guan_li, list.get(position).getName()),
                "", "", new DialogClickListener() {
                    @Override
                    public void click(int which) {
                        // Only which 1 from the dialog starts the removal; any other value does
                        // nothing.
                        if (which == 1) {
                            cancelManager(list.get(position));
                        }
                    }
                }).show();
    }

    /**
     * 取消管理员: removes the manager from the user's own room.
     */
    private void cancelManager(final LiveManagerBean.ObjBean manager) {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Live/clean_live_house_people")
                .params("user_play_id", manager.getId())
                .params("roomid", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (response == null) {
                            return;
                        }
                        try {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            // The server message is shown whether or not the removal succeeded.
                            ToastUtils.showToast(mInstance, bean.getMsg());
                            // Success is the string "true" in the reply, compared as text.
                            if ("true".equals(bean.getSuccess())) {
                                // Removes the same object the dialog was opened for, so no
                                // position is needed after the wait. When the last manager goes,
                                // the empty load view is shown.
                                list.remove(manager);
                                adapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    setLoadShow("", 1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A failed removal leaves the list unchanged, so the row stays and the
                        // removal can be tried again.
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                    }
                });
    }
}
