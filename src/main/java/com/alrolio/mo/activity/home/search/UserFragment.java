/*
 * Shows a searchable, paged list of users from the server, with pull-to-refresh and load-more. The
 * fields kw, gender, label and page hold the current query, and searchWithKeyword posts them. Each
 * response either replaces the list or is appended to it, depending on isMore, which the refresh
 * and load-more listeners set. While one search is in flight, isNet blocks another. A row click is
 * routed by its type to a follow request or an unfollow request (both need a login first), or to
 * opening DynamicActivity with the row's id.
 */
package com.alrolio.mo.activity.home.search;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.adapter.UserAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.UserBean;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class UserFragment extends BaseFragment {

    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    private UserAdapter adapter;
    /**
     * True from the moment a search is sent until its success or error callback runs, so only one
     * search is outstanding at a time.
     */
    private boolean isNet = false;
    /**
     * One-based page number, sent as a string. Load-more raises it before the request, and a
     * failed or empty load-more lowers it again, so the next attempt asks for the same page: an
     * empty page 3 puts it back to 2.
     */
    private int page = 1;
    /**
     * When false, a response replaces the adapter's data; when true, it is appended.
     */
    private boolean isMore = false;
    /**
     * The keyword and the two filters are kept so that refresh, paging and setGender resend the
     * same query; all three start empty.
     */
    private String kw = "";
    private String gender = "";
    private String label = "";

    @Override
    public int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View v) {
        removeTopView();
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts with no data; rows arrive only through setNewData or addData in the search
        // callback.
        adapter = new UserAdapter(R.layout.item_user,null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
        // The adapter reports a row position plus a type: 0 and 1 need a login and otherwise open
        // the login screen, and 2 opens the row's page.
        adapter.setUserClickListener(new UserAdapter.UserClickListener() {
            @Override
            public void dealClick(int posi, int type) {
                if (type == 0){
                    if (UserInfoUtils.isLogin(mInstance)){
                        guanZhu(posi);
                    }else {
                        GoActivityUtils.goLogin(mInstance);
                    }
                }else if (type == 1){
                    if (UserInfoUtils.isLogin(mInstance)){
                        qxGuanZhu(posi);
                    }else {
                        GoActivityUtils.goLogin(mInstance);
                    }
                }else if (type == 2){
                    // The row's id is passed to DynamicActivity under the "id" extra.
                    String mid = adapter.getData().get(posi).getId();
                    Intent intent = new Intent(mInstance, DynamicActivity.class);
                    intent.putExtra("id",mid);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {
        // Hides the load view before reloading, so a stale empty or error view does not cover the
        // new results.
        if (isLoadShow){
            setLoadGone();
        }
        // Resets only the page; isMore keeps its last value here.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        searchWithKeyword(kw);
    }

    @Override
    public void searchWithKeyword(String keyword) {
        // The keyword is stored before the busy check, so even a call that is skipped updates the
        // query used by the next refresh or page.
        kw = keyword;
        // While a search is pending, this shows the loading dialog again and returns without
        // sending anything.
        if (isNet){
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        PostRequest request = (PostRequest) OkGo.post("http://api.example//api/SearchMember")
                .params("id",mInstance.userid)
                .params("page",""+page)
                .params("search",keyword)
                .params("label",label)
                .params("sex",gender);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Cleared before parsing, so a later search is allowed whether or not this
                // response parses.
                isNet = false;
                ViewUtils.cancelLoadingDialog();
                try{
                    UserBean baseBean = new Gson().fromJson(s,UserBean.class);
                    if (baseBean.isSuccess()){
                        if (isLoadShow){
                            setLoadGone();
                        }
                        // Non-empty result: a replace also re-enables load-more, because an
                        // earlier empty page may have turned it off.
                        if (baseBean.getObj() != null && baseBean.getObj().size()>0){
                            if (!isMore){
                                adapter.setNewData(baseBean.getObj());
                                refresh.setEnableLoadMore(true);
                            }else {
                                adapter.addData(baseBean.getObj());
                            }
                        }else {
                            // Empty first page: clears the list and shows the load view with the
                            // server message. Empty later page: shows a toast, turns off load-more
                            // and steps page back.
                            if (!isMore){
                                adapter.setNewData(null);
                                setLoadShow(baseBean.getMsg(),1,0);
                            }else {
                                ToastUtils.showToast(mInstance,"暂无更多数据");
                                refresh.setEnableLoadMore(false);
                                page--;
                            }
                        }
                    }else {
                        // The server reported failure. The first page shows the load view with the
                        // server message; a later page rolls page back and shows the message as a
                        // toast.
                        if (!isMore){
                            setLoadShow(baseBean.getMsg(),3,0);
                        }else {
                            page--;
                            ToastUtils.showToast(mInstance,baseBean.getMsg());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    setLoadShow("",2,0);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                isNet = false;
                ViewUtils.cancelLoadingDialog();
                // A network error is split the same way as a server failure: the load view for a
                // first page, or a page rollback and a toast for a later one.
                if (!isMore){
                    setLoadShow(mInstance.getString(R.string.request_server_fail),3,0);
                }else {
                    page--;
                    ToastUtils.showToast(mInstance,mInstance.getString(R.string.request_server_fail));
                }
            }
        });
    }

    private OnRefreshListener onRefresh(){
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While busy, this only ends the refresh animation and starts no request.
                if (isNet) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Pull-to-refresh always restarts from page 1 in replace mode.
                page = 1;
                if (isMore){
                    isMore = false;
                }
                searchWithKeyword(kw);
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore(){
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isNet){
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Raises the page before the request, for example from 1 to 2, and switches to
                // append mode.
                page++;
                if (!isMore){
                    isMore = true;
                }
                searchWithKeyword(kw);
                refreshLayout.finishLoadMore();
            }
        };
    }

    /**
     * Posts the current user id and the row's id. The message is shown as a toast either way; only
     * a success value of "true" sets the row's islove to "1" and redraws the list. The row is
     * looked up again by position inside the callback.
     */
    private void guanZhu(int posi){
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        PostRequest postRequest = (PostRequest) OkGo.post("http://api.example//api/Like/iliketo")
                .params("id",mInstance.userid)
                .params("mid",adapter.getData().get(posi).getId());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null){
                    try {
                        BaseBean baseBean = new Gson().fromJson(s,BaseBean.class);
                        ToastUtils.showToast(mInstance,baseBean.getMsg());
                        // Success is compared as a string, so any value other than exactly "true"
                        // leaves the row unchanged.
                        if ("true".equals(baseBean.getSuccess())){
                            adapter.getData().get(posi).setIslove("1");
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
            }
        });
    }

    /**
     * Mirror of guanZhu with a different request; on success it sets the row's islove to "0".
     */
    private void qxGuanZhu(int posi){
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        PostRequest postRequest = (PostRequest) OkGo.post("http://api.example//api/Like/delilike")
                .params("id",mInstance.userid)
                .params("mid",adapter.getData().get(posi).getId());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null){
                    try {
                        BaseBean baseBean = new Gson().fromJson(s,BaseBean.class);
                        ToastUtils.showToast(mInstance,baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())){
                            adapter.getData().get(posi).setIslove("0");
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
            }
        });
    }

    /**
     * Applies the new filters, resets to page 1 in replace mode and searches again with the stored
     * keyword.
     */
    public void setGender(String gender, String label){
        this.gender = gender;
        this.label = label;
        page = 1;
        isMore = false;
        searchWithKeyword(kw);
    }
}
