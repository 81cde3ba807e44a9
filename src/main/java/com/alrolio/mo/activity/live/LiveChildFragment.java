/*
 * Shows one tab of live rooms as a two-column grid, fetching pages from the live list endpoint by
 * the tab's type and letting the user pull to refresh or load more. Tab index, type and name come
 * from the fragment arguments. dealActions builds the adapter, listeners and first request. After
 * that, every time the tab becomes visible it restarts from page 1. The page, isMore and isSave
 * fields decide whether a response replaces or appends data and how a failure rolls the page back.
 * A tapped room goes through a join request and an IM login check before the sound live activity
 * opens.
 */
package com.alrolio.mo.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.adapter.LiveAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.JoinLiveBeforeBean;
import com.alrolio.mo.bean.LiveListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.GlideImageLoader;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.youth.banner.Banner;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The adapter calls back into onAdapterClick when a room cell is tapped.
 */
public class LiveChildFragment extends BaseFragment implements LiveAdapterClickListener {

    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Kept as "-1" when no arguments are given, so defaultShow, which only acts on "0", does
     * nothing.
     */
    private String index = "-1";
    private String type;
    private String name;
    /**
     * In-flight flag for the list request: set before sending and cleared in both callbacks, so
     * only one list request runs at a time.
     */
    private boolean isSave = false;
    /**
     * 1-based page number sent with each list request; load-more raises it before sending and
     * failure paths lower it again.
     */
    private int page = 1;
    /**
     * True when the current request is a load-more, so a success appends to the adapter; false
     * means a refresh that replaces its data.
     */
    private boolean isMore = false;
    private LiveAdapter adapter;
    private View header;
    private Banner banner;
    /**
     * Ensures the carousel header is added to the adapter once even if addHeader runs again.
     */
    private boolean isHeaderAdd = false;
    /**
     * Stays true until dealActions has set up the list, so visibility changes before that neither
     * reset paging nor touch the refresh layout.
     */
    private boolean first = true;

    /**
     * Retries with page and isMore unchanged, after hiding any load-state page.
     */
    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    @Override
    public void initView(View view) {
        removeTopView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_live_child;
    }

    @Override
    protected void firstShow() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getString("index");
            type = bundle.getString("type");
            name = bundle.getString("name");
        }
        // Tabs with a positive index start loading here, while the "0" tab starts in defaultShow;
        // both routes go through dealActions.
        if (Integer.parseInt(CommonUtil.formatNum(index)) > 0) {
            dealActions();
        }
    }

    @Override
    protected void defaultShow() {
        if ("0".equals(index)) {
            dealActions();
        }
    }

    private void dealActions() {
        // Two equal columns per row.
        recycler.setLayoutManager(new GridLayoutManager(mInstance, 2));
        // Starts with no data; the first successful response fills it through setNewData.
        adapter = new LiveAdapter(R.layout.item_live, null, this);

        recycler.setAdapter(adapter);

        // Only the tab whose name matches the re_men string, or the same literal, gets the
        // carousel and ranking header.
        if (mInstance.getString(R.string.re_men).equals(name) || "热门".equals(name)) {
            addHeader();
        }
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
        getData();
        // From here on, setUserVisibleHint auto-refreshes the tab whenever it is shown again.
        first = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Resets to page 1 and scrolls to the top before the auto-refresh, so a refresh never
        // resumes from a deep page.
        if (isVisibleToUser && !first) {
            page = 1;
            recycler.scrollToPosition(0);
            refresh.autoRefresh();
        }
    }

    //获取数据
    private void getData() {
        //防止重复请求
        if (isSave) {
            // The in-flight request's callbacks close this dialog.
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends the current user id, the page number and the tab type; the response's obj list
        // holds that page of rooms.
        PostRequest request = (PostRequest) OkGo.post("http://live-api.example//api/Live/list")
                .params("id", mInstance.userid, new boolean[0])
                .params("page", page, new boolean[0])
                .params("type", type, new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                //上拉加载失败后将page--
                if (!isMore) {
                    // A failed refresh replaces the list with the load-state page instead of
                    // showing a toast.
                    setLoadShow(mInstance.getString(R.string.request_server_fail), 3, 0);
                } else {
                    // Example: a load-more from page 2 sets page to 3; if it fails, page returns
                    // to 2, so the next load-more asks for 3 again.
                    page--;
                    ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // Cleared before parsing so that a parse exception cannot leave further requests
                // blocked.
                isSave = false;
                if (response != null) {
                    try {
                        LiveListBean bean = new Gson().fromJson(s, LiveListBean.class);
                        if (bean.isSuccess()) {
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            //list有数据
                            if (bean.getObj() != null && bean.getObj().size() > 0) {
                                // A refresh replaces the list and turns load-more back on, undoing
                                // a disable from an earlier end-of-list response; a load-more
                                // appends.
                                if (!isMore) {
                                    adapter.setNewData(bean.getObj());
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    adapter.addData(bean.getObj());
                                }
                            } else if (bean.getObj() != null && bean.getObj().size() == 0) {
                                //list没数据的情况下，下拉刷新有轮播图的情况下显示轮播图
                                if (!isMore) {
                                    Log.i("AAAA", "热门 SB " + bean.getBanner().size());
                                    if (getString(R.string.re_men).equals(name) || "热门".equals(name)) {
                                        Log.i("AAAA", "热门" + bean.getBanner().size());
                                        initHeaderView(bean.getBanner());
                                    }
                                    // Clears the grid so an empty refresh shows no rooms left from
                                    // earlier pages. An empty load-more changes nothing and keeps
                                    // the raised page.
                                    adapter.setNewData(bean.getObj());
                                }
                            } else {
                                //后台返回错误（下拉刷新）
                                if (!isMore) {
                                    setLoadShow(bean.getMsg(), 1, 0);
                                } else {
                                    //上拉加载
                                    ToastUtils.showToast(mInstance, bean.getMsg());
                                    // A null list during load-more disables further loading and
                                    // undoes the page increment.
                                    refresh.setEnableLoadMore(false);
                                    page--;
                                }
                                //后台返回错误（上拉加载提示到底了）
                            }
                        } else {
                            //后台返回错误（下拉刷新）
                            if (!isMore) {
                                // The success flag was false: the server message is shown on the
                                // load page for a refresh, or as a toast for a load-more.
                                setLoadShow(bean.getMsg(), 3, 0);
                            } else {
                                //上拉加载
                                page--;
                                ToastUtils.showToast(mInstance, bean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or handling exception ends in the load-state page with an
                        // empty message.
                        setLoadShow("", 2, 0);
                    }
                }
            }
        });
    }

    private void initHeaderView(List<LiveListBean.BannerBean> banner1) {
        // header exists only after addHeader ran, so on other tabs the banner images are never
        // set.
        if (header != null) {
            banner.setImages(banner1).setImageLoader(new GlideImageLoader()).start();
        }
    }

    /**
     * 下拉刷新
     */
    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is in flight the spinner is closed and the gesture ignored,
                // leaving page untouched.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                // The spinner closes as soon as the request is sent, not when its response
                // arrives; the loading dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        };
    }

    /**
     * 上拉加载
     */
    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Raised before the request; the error paths in getData lower it again so a failed
                // page is requested again.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }

    private void addHeader() {
        // Inflated without a parent; the adapter places it as a list header.
        header = mInstance.getLayoutInflater().inflate(R.layout.layout_carousel, null);
        banner = (Banner) header.findViewById(R.id.banner);
        header.findViewById(R.id.iv_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mInstance, RankingActivity2.class));
            }
        });
        // Any existing headers are removed first so the adapter holds just this one.
        if (!isHeaderAdd) {
            isHeaderAdd = true;
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            adapter.addHeaderView(header);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is null on tabs without the header, so autoplay runs only on the carousel
        // tab.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onAdapterClick(Object info, int type) {
        // The adapter passes the tapped room as an ObjBean; the type argument is not used.
        LiveListBean.ObjBean objBean = (LiveListBean.ObjBean) info;
        if (UserInfoUtils.isLogin(mInstance)) {
            // The join request is always sent with type "1".
            guanKan("1", objBean);
        } else {
            GoActivityUtils.goLogin(mInstance);
        }
    }


    private void guanKan(String type, LiveListBean.ObjBean objBean) {
        // The dialog is closed in both callbacks before any result is handled.
        ViewUtils.createLoadingDialog(getActivity(), getString(R.string.loading));
        PostRequest request = (PostRequest) OkGo.post("http://live-api.example//api/Live/joinLiveRoom")
                .params("id", UserInfoUtils.getUserId(getActivity()), new boolean[0])
                .params("type", type, new boolean[0])
                .params("live_id", objBean.getUid(), new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("AAAA", "进入直播间前获取数据   " + s.toString());
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        JoinLiveBeforeBean bean = new Gson().fromJson(s, JoinLiveBeforeBean.class);
                        if (bean.isSuccess()) {
                            Log.i("AAAA", " 成功     succes");
                            // If the server flags go_out_live, only the ti_chu toast is shown and
                            // the room is not opened.
                            if (bean.getObj().isGo_out_live()) {
                                ToastUtils.showToast(getString(R.string.ti_chu));
                            } else {
                                //连接IM
                                //判断是否登陆
                                if (TextUtils.isEmpty(UserInfoUtils.getUserInfo(mInstance, "im_login"))) {
                                    // Without IM login data the user gets a toast, MainActivity is
                                    // asked to fetch the user signature, and the room does not
                                    // open, so the user has to tap again.
                                    ToastUtils.showToast(mInstance, getString(R.string.lian_jie_chat));
                                    MainActivity.getInstance().onRecvUserSig();
                                    return;
                                }
                                //进入直播间
                                Intent intent = new Intent(mInstance, SoundLiveOnLineActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            // On a failed join the HTTP response message is shown, or the
                            // request_server_fail string when there is none.
                            if (response.message() != null) {
                                ToastUtils.showToast(getActivity(), response.message());
                            } else {
                                ToastUtils.showToast(getActivity(), getResources().getString(R.string.request_server_fail));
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
     * Also wired by the binder's debounced listener on the same view.
     */
    @OnClick({R.id.ll_search})
    public void onViewClicked() {
    }
}
