/*
 * Shows a paged topic list in a RecyclerView under a SmartRefreshLayout, and lets a logged-in user
 * set a per-topic islove value by tapping a row. getData posts the user id and page number; isSave
 * blocks a second request while one is in flight, and requestSeq lets only the newest reply count.
 * isMore decides whether a reply replaces or extends the list and how a failure is shown.
 * Pull-to-refresh restarts at page 1 in replace mode, and load-more moves to the next page in
 * append mode.
 */
package com.alrolio.mo.fragment;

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
import com.alrolio.mo.adapter.FindAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.TopicListBean;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class FindFragment extends BaseFragment {


    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Created in initView with no data, so initListeners, which registers a click listener on it,
     * must run after initView.
     */
    private FindAdapter adapter;
    /**
     * True while a topic list request is in flight; getData starts no second request until a
     * callback or a refresh clears it.
     */
    private boolean isSave = false;
    /**
     * Sent as the page param. Load-more adds one before asking, and a failed or empty appended
     * page takes it back, so the next load-more asks for the same page again. Example: appending
     * page 3 fails, page drops to 2, and the next load-more requests 3 again.
     */
    private int page = 1;// 分页
    /**
     * Set only by the two listeners: refresh turns it off, load-more turns it on. It also chooses
     * between a full load state (off) and a toast with page rollback (on) when a request fails.
     */
    private boolean isMore = false;// 刷新模式 false：加载； true：添加
    /**
     * Number of the latest topic list request; replies to older requests are ignored.
     */
    private int requestSeq = 0;

    @Override
    public int getLayout() {
        return R.layout.fragment_find;

    }

    @Override
    public void initView(View view) {
        getTopView(7).setBackgroundResource(R.drawable.bg_theme_gradient);
        getTopView(5).setBackgroundResource(R.drawable.bg_theme_gradient);
        setPageTitle(getResources().getString(R.string.find));
        setTitleColot(getResources().getColor(R.color.tv_base));
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        // Nothing is listed until setNewData runs on the first non-empty reply.
        adapter = new FindAdapter(R.layout.item_find, null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
        // A row reports its position and a type: type 0 sends islove "1", type 1 sends "0", and
        // any other type sends an empty string. A logged-out user is sent to login and nothing is
        // posted.
        adapter.setUserClickListener(new FindAdapter.UserClickListener() {
            @Override
            public void dealClick(int posi, int type) {
                if (UserInfoUtils.isLogin(mInstance)) {
                    focusOrNot(posi, type == 0 ? "1" : type == 1 ? "0" : "");
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });
    }

    @Override
    protected void firstShow() {

    }


    @Override
    public void refresh() {
        // Keeps page and isMore as they are, so this repeats the last kind of request.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        // A call made while a request is in flight only shows the loading dialog again and sends
        // nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        // Example: request 1 is in flight, pull-to-refresh clears isSave and sends request 2, so
        // requestSeq is 2; when reply 1 arrives, 1 != 2, so it neither closes the dialog, clears
        // isSave nor changes the list.
        final int seq = ++requestSeq;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://app.example//api/topicList")
                .params("id", mInstance.userid)
                .params("page", page)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (seq != requestSeq) {
                            return;
                        }
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // In replace mode the failure fills the screen with the load state; in
                        // append mode the list stays, a toast shows and page goes back by one so
                        // that page is retried.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A null response changes neither the list nor the load state; the dialog
                        // and isSave were already reset above.
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                TopicListBean topicListBean = gson.fromJson(s, TopicListBean.class);
                                if (topicListBean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    if (topicListBean.getObj() != null && topicListBean.getObj().size() > 0) {
                                        if (!isMore) {
                                            adapter.setNewData(topicListBean.getObj());
                                            // Load-more is turned back on because an empty
                                            // appended page turns it off below; only a non-empty
                                            // replace reply re-enables it.
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(topicListBean.getObj());
                                        }
                                    } else {
                                        // An empty first page shows the server message as the load
                                        // state; an empty appended page ends paging, so load-more
                                        // is turned off and page returns to the last page that had
                                        // data.
                                        if (!isMore) {
                                            setLoadShow(topicListBean.getMsg(), 1, 0);
                                        } else {
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    // The server reported failure: handled as a network error is,
                                    // but with the server message.
                                    if (!isMore) {
                                        setLoadShow(topicListBean.getMsg(), 3, 0);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, topicListBean.getMsg());
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse or processing error, in either mode, shows the load
                                // state with an empty message and leaves page unchanged.
                                setLoadShow("", 2, 0);
                            }
                        }
                    }
                });

    }

    /**
     * Posts the user id, the id of the topic at posi and the islove value. When the reply parses,
     * its message is shown, and only when success is the string "true" is the sent value stored in
     * that item and the list redrawn. posi is read again on reply, so it must still point at the
     * same item.
     */
    private void focusOrNot(final int posi, final String islove) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://app.example//api/topicLove")
                .params("id", mInstance.userid)
                .params("tid", adapter.getData().get(posi).getId())
                .params("islove", islove)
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
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    // Stores "1" or "0" as sent and an empty string for anything
                                    // else, matching what the row click can send.
                                    adapter.getData().get(posi).setIslove("1".equals(islove) ? "1" : "0".equals(islove) ? "0" : "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    private void qxGuanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://app.example//api/Like/delilike")
                .params("id", mInstance.userid)
                .params("mid", adapter.getData().get(posi).getId())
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
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    adapter.getData().get(posi).setIslove("0");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Starts over at page 1 in replace mode. Clearing isSave lets the refresh be sent even while a
     * request is in flight; its newer sequence number makes the older reply be ignored. The
     * animation ends at once, and the loading dialog covers the wait.
     */
    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                isSave = false;
                getData();
                refreshlayout.finishRefresh();
            }
        };
    }

    /**
     * Skipped while a request is in flight, leaving page unchanged, so a burst of load-more events
     * cannot skip pages. Otherwise it moves to the next page in append mode and ends the animation
     * at once.
     */
    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                if (isSave) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshlayout.finishLoadMore();
            }
        };
    }

}
