/*
 * Searches rooms by keyword one page at a time, filling a RecyclerView. Callers start a search
 * through getRoomData. Pull-to-refresh and load-more gestures reuse the stored search term. isNet
 * lets only one request run at a time, and isRefresh and more record which gesture started a
 * request, so the callbacks close the matching SmartRefreshLayout animation. A first page replaces
 * the collected rows and later pages append to them; a failed later page moves page back so the
 * same page is asked for again.
 */
package com.alrolio.sound.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.adapter.SearchRoomAdapter;
import com.alrolio.sound.bean.SearchRoomBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchRoomFragment extends BaseFragment {
    @Bind(R.id.search_room_rv)
    RecyclerView rv;
    @Bind(R.id.search_smart)
    SmartRefreshLayout refreshLayout;
    SearchRoomAdapter adapter;
    /**
     * 1-based number of the page being requested.
     */
    int page = 1;
    /**
     * Kept so refresh and load-more repeat the last search.
     */
    String search = "";
    /**
     * True from sending a request until its onSuccess or onError runs.
     */
    private boolean isNet = false;
    private boolean isRefresh = false;
    private boolean more = false;

    @Override
    public int getLayout() {
        return R.layout.fragment_search_room;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        adapter = new SearchRoomAdapter(R.layout.item_search_room_lay);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * All rows collected so far across pages; the callback's local list of the same name holds
     * only the newest page.
     */
    List<SearchRoomBean.ObjBean.RoomLineBean> lineBeans = new ArrayList<>();

    public void getRoomData(String search) {
        this.search = search;
        // A call not started by load-more begins again at page 1, so a new search term does not
        // continue an old page count.
        if (!more) page = 1;
        // While a request is running no second one is sent, but the new search term is still
        // stored for later refreshes.
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        } else {
            isNet = true;
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.post("http://app-server.example//api/SearchLive")
                    .params("search", search)
                    .params("page", page)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            isNet = false;
                            ViewUtils.cancelLoadingDialog();
                            // Each flag closes only the animation its own gesture started, then
                            // resets.
                            if (isRefresh) {
                                isRefresh = false;
                                refreshLayout.finishRefresh();
                            }
                            if (more) {
                                more = false;
                                refreshLayout.finishLoadMore();
                            }
                            try {
                                SearchRoomBean bean = new Gson().fromJson(s, SearchRoomBean.class);
                                // A null bean throws here and lands in the catch below.
                                if (bean.isSuccess()) {
                                    List<SearchRoomBean.ObjBean.RoomLineBean> lineBeans = bean.getObj().getData();
                                    // An empty later page means the results have run out, so
                                    // load-more is switched off until a first page returns rows
                                    // again.
                                    if (lineBeans.size() == 0) {
                                        if (page == 1) {
                                            setLoadShow(bean.getMsg(), 1, 0);
                                        } else {
                                            ToastUtils.showToast(mInstance, bean.getMsg());
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        if (isLoadShow) {
                                            setLoadGone();
                                        }
                                        if (page == 1) {
                                            refreshLayout.setEnableLoadMore(true);
                                            // Example: page 1 gives 10 rows and page 2 gives 10
                                            // more, making 20; a later refresh clears them and
                                            // starts again from page 1's 10.
                                            SearchRoomFragment.this.lineBeans.clear();
                                        }
                                        SearchRoomFragment.this.lineBeans.addAll(lineBeans);
                                        adapter.setNewData(SearchRoomFragment.this.lineBeans);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (page == 1) {
                                        setLoadShow(bean.getMsg(), 3, 0);
                                    } else {
                                        // Stepping back means the next load-more (page++) asks for
                                        // the failed page again, e.g. a failed page 2 makes page
                                        // 1, then the retry asks for 2.
                                        page--;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Unparseable or null responses fall through to this load view
                                // with an empty message.
                                setLoadShow("", 2, 0);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            isNet = false;
                            ViewUtils.cancelLoadingDialog();
                            if (isRefresh) {
                                isRefresh = false;
                                refreshLayout.finishRefresh();
                            }
                            if (more) {
                                more = false;
                                refreshLayout.finishLoadMore();
                            }
                            // Network errors follow the same rule as a failed response: a first
                            // page shows the load view, and a later page steps back and shows a
                            // toast.
                            if (page == 1) {
                                setLoadShow(getString(R.string.request_server_fail), 3, 0);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                            }
                        }
                    });
        }
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isNet) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Set before the call so getRoomData keeps the raised page instead of resetting it
                // to 1.
                more = true;
                // A load-more while a request is running is dropped, so page is only raised when
                // a request is sent.
                page++;
                getRoomData(search);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isNet) {
                    // Closing the animation at once keeps the layout from spinning while the
                    // running request's callback will not close it.
                    refreshLayout.finishRefresh();
                    return;
                }
                isRefresh = true;
                // Page 1 makes the success path clear the collected rows and re-enable load-more.
                page = 1;
                getRoomData(search);
            }
        });
    }


    @Override
    public void refresh() {
        // Unlike a pull-to-refresh, this does not set isRefresh, so no refresh animation is closed
        // by the callback.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        getRoomData(search);
    }
}
