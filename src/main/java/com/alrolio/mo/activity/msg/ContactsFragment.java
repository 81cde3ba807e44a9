/*
 * Shows one of three paged user lists in a pull-to-refresh recycler, chosen by the "type"
 * argument: "0" fetches through getFriends into a FriendsAdapter, and "1" and "2" fetch through
 * getData into a ContactsAdapter. Setup runs through dealActions, which wires the adapter and
 * listeners and makes the first request; every later list fetch goes through diffGetData. The
 * fields page, isMore and isSave are shared by the fetch methods and the refresh and load-more
 * listeners: page is sent with the request, isMore decides whether results append or replace, and
 * isSave blocks a second fetch while one is in flight. Row buttons post a like or unlike for the
 * tapped user and flip that row's islove flag when the server reports success.
 */
package com.alrolio.mo.activity.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ContactsAdapter;
import com.alrolio.mo.adapter.FriendsAdapter;
import com.alrolio.mo.adapter.UserAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.ContactBean;
import com.alrolio.mo.bean.FriendsBean;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ContactsFragment extends BaseFragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Read from the arguments in firstShow; only "0", "1" and "2" are handled, and any other value
     * leaves both adapters null and makes diffGetData do nothing.
     */
    private String type;
    /**
     * Set when a list request starts and cleared in its onError or onSuccess; while set, new
     * fetches and refresh or load-more gestures are turned away.
     */
    private boolean isSave = false;
    /**
     * 1-based page sent with each list request. Load-more increments it before fetching, and the
     * callbacks decrement it when that page fails or comes back empty, so the next load-more asks
     * for the same page; e.g. at page 2 a load-more sends 3, an empty reply sets it back to 2.
     */
    private int page = 1;
    /**
     * False for a first load or pull-to-refresh, whose results replace the list and whose errors
     * fill the page with the load view; true after a load-more, whose results append and whose
     * errors only toast.
     */
    private boolean isMore = false;
    /**
     * Set only for types "1" and "2" and null otherwise, so code that touches it checks type
     * first.
     */
    private ContactsAdapter adapter;
    /**
     * Set only for type "0".
     */
    private FriendsAdapter fAdapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View mInflateView) {
        removeTopView();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {
        // Refetches with the current page and isMore, so this retry repeats whatever request last
        // ran.
        if (isLoadShow) setLoadGone();
        diffGetData();
    }

    @Override
    protected void firstShow() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // Types "1" and "2" are set up as soon as the type is read; type "0" is left to
        // defaultShow, which depends on type having been read here.
        if ("1".equals(type) || "2".equals(type)) {
            dealActions();
        }
    }

    @Override
    protected void defaultShow() {
        Log.d("ContactsFragment", "defaultShow" + type);
        // If firstShow has not read the type yet, type is null and nothing is set up.
        if ("0".equals(type)) {
            dealActions();
        }
    }

    /**
     * Builds the adapter for the current type with no data, hooks the refresh and load-more
     * listeners, fires the first fetch, then attaches the row click handler. Calling it again
     * replaces the adapter and listeners and refetches.
     */
    private void dealActions() {
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        if ("0".equals(type)) {
            fAdapter = new FriendsAdapter(R.layout.item_contacts, null);
            recycler.setAdapter(fAdapter);
        } else if ("1".equals(type) || "2".equals(type)) {
            adapter = new ContactsAdapter(R.layout.item_contacts, null);
            recycler.setAdapter(adapter);
        }
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
        diffGetData();
        // For a given type only one adapter is non-null, so only one of these two identical
        // handlers is attached. kind 0 calls guanZhu and kind 1 calls qxGuanZhu, each only when
        // logged in, otherwise the login screen opens; other kind values do nothing.
        if(adapter != null) {
            adapter.setUserClickListener(new UserAdapter.UserClickListener() {
                @Override
                public void dealClick(int posi, int kind) {
                    if (kind == 0) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            guanZhu(posi);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    } else if (kind == 1) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            qxGuanZhu(posi);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    }
                }
            });
        }
        if(fAdapter != null) {
            fAdapter.setUserClickListener(new UserAdapter.UserClickListener() {
                @Override
                public void dealClick(int posi, int kind) {
                    if (kind == 0) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            guanZhu(posi);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    } else if (kind == 1) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            qxGuanZhu(posi);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    }
                }
            });
        }
    }

    //互相关注
    private void getFriends() {
        // While a list request is in flight this shows the loading dialog and returns without
        // sending a second request.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        } else {
            isSave = true;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Posts the user id and page; the reply is parsed as a FriendsBean whose obj list fills
        // fAdapter.
        OkGo.post("http://app.example//api/Like/allLike")
                .params("id", mInstance.userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        // isSave is cleared in both callbacks so the next fetch can run.
                        isSave = false;
                        // A failed first page shows the load view with code 3; a failed load-more
                        // rolls page back and toasts, keeping the rows already shown.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A null response skips all handling; the dialog and isSave were already
                        // reset above.
                        if (response != null) {
                            try {
                                FriendsBean bean = new Gson().fromJson(s, FriendsBean.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow) setLoadGone();
                                    // Non-empty page: a first load replaces the rows and
                                    // re-enables load-more, a load-more appends.
                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        if (!isMore) {
                                            fAdapter.setNewData(bean.getObj());
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            fAdapter.addData(bean.getObj());
                                        }
                                    } else {
                                        // Empty page: a first load shows the server message in the
                                        // load view with code 1; a load-more turns load-more off
                                        // and rolls page back, e.g. pages 1 and 2 shown, page 3
                                        // empty, page returns to 2.
                                        if (!isMore) {
                                            setLoadShow(bean.getMsg(), 1, 0);
                                        } else {
                                            ToastUtils.showToast(mInstance, bean.getMsg());
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    // The server reported failure: same split as a network error,
                                    // but with the server's message.
                                    if (!isMore) {
                                        setLoadShow(bean.getMsg(), 3, 0);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or applying the reply, including a
                                // null bean from an empty body, ends here and shows the load view
                                // with code 2 and no text.
                                e.printStackTrace();
                                setLoadShow("", 2, 0);
                            }
                        }
                    }
                });
    }

    //喜欢你们的人 ，对方向我表白  0
    //交友意向 我喜欢对方  1
    private void getData(int kind) {
        // Shares isSave with getFriends, so only one list request of any kind runs at a time.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        } else {
            isSave = true;
        }
        String url = "";
        // diffGetData passes kind 1 for type "1" and kind 0 for type "2".
        if (kind == 0) {
            url = "http://app.example//api/Like/likeMeNew";
        } else if (kind == 1) {
            url = "http://app.example//api/Like/iLikeNew";
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post(url)
                .params("id", mInstance.userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3, 0);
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
                                // Handling mirrors getFriends, except that the reply is a
                                // ContactBean and rows go to adapter.
                                ContactBean bean = new Gson().fromJson(s, ContactBean.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow) setLoadGone();
                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        if (!isMore) {
                                            adapter.setNewData(bean.getObj());
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(bean.getObj());
                                        }
                                    } else {
                                        if (!isMore) {
                                            setLoadShow(bean.getMsg(), 1, 0);
                                        } else {
                                            ToastUtils.showToast(mInstance, bean.getMsg());
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    if (!isMore) {
                                        setLoadShow(bean.getMsg(), 3, 0);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2, 0);
                            }
                        }
                    }
                });
    }


    //关注
    private void guanZhu(final int posi) {
        // The target id comes from the tapped row: getId on a FriendsAdapter row for type "0",
        // getLid on a ContactsAdapter row for types "1" and "2".
        String id = "";
        if ("0".equals(type)) {
            id = fAdapter.getData().get(posi).getId();
        } else if ("1".equals(type) || "2".equals(type)) {
            id = adapter.getData().get(posi).getLid();
        }
        // An empty id stops here with a toast, before any dialog or request.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Posts the current user id with the target as mid. This request neither checks nor sets
        // isSave, so it can overlap a list fetch.
        OkGo.post("http://app.example//api/Like/iliketo")
                .params("id", mInstance.userid)
                .params("mid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                // The server message is toasted whether or not the call succeeded.
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                // Success is the string "true" from getSuccess; only then is the
                                // row at the captured index posi marked "1" locally and the list
                                // redrawn, with no refetch.
                                if ("true".equals(bean.getSuccess())) {
                                    if ("0".equals(type)) {
                                        fAdapter.getData().get(posi).setIslove("1");
                                        fAdapter.notifyDataSetChanged();
                                    } else if ("1".equals(type) || "2".equals(type)) {
                                        adapter.getData().get(posi).setIslove("1");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消关注
    private void qxGuanZhu(final int posi) {
        // Same id lookup and empty-id check as guanZhu; it posts to the unlike endpoint and resets
        // islove to "0" on success.
        String id = "";
        if ("0".equals(type)) {
            id = fAdapter.getData().get(posi).getId();
        } else if ("1".equals(type) || "2".equals(type)) {
            id = adapter.getData().get(posi).getLid();
        }
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app.example//api/Like/delilike")
                .params("id", mInstance.userid)
                .params("mid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    if ("0".equals(type)) {
                                        fAdapter.getData().get(posi).setIslove("0");
                                        fAdapter.notifyDataSetChanged();
                                    } else if ("1".equals(type) || "2".equals(type)) {
                                        adapter.getData().get(posi).setIslove("0");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh resets to page 1 in replace mode and refetches; a pull while isSave is set
     * only closes the indicator and leaves page untouched. The header closes right after the
     * request starts, so the loading dialog shows progress instead.
     */
    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) isMore = false;
                diffGetData();
                refreshLayout.finishRefresh();
            }
        };
    }

    /**
     * Load-more advances page and switches to append mode before fetching; the callbacks roll page
     * back if that page fails or is empty. It is ignored while a request is in flight, and the
     * footer closes right after the request starts.
     */
    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                if (!isMore) isMore = true;
                diffGetData();
                refreshLayout.finishLoadMore();
            }
        };
    }

    /**
     * Type "1" maps to getData(1) and type "2" to getData(0); any other type fetches nothing.
     */
    private void diffGetData() {
        if ("0".equals(type)) {
            getFriends();
        } else if ("1".equals(type)) {
            getData(1);
        } else if ("2".equals(type)) {
            getData(0);
        }
    }
}
