/*
 * Shows one topic's posts as a paged list fetched from the server, and lets the user act on each
 * post: follow its publisher, like it, collect it, copy its share link, or open its video.
 * initView reads the topic id and title from the launching Intent and binds the adapter to the
 * shared list. initData, refresh() and the pull-to-refresh and load-more listeners all lead to
 * getData, which uses isNet to block overlapping requests and uses page to decide whether to
 * replace the list or append to it. Adapter clicks are routed by type to POST calls whose success
 * handlers patch the affected item in place and redraw the list. onActivityResult merges changes
 * that the detail and publisher screens report back, so flags and counts stay in step without a
 * reload.
 */
package com.alrolio.mo.activity.home.search;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.adapter.DongTaiLieBiaoAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.bean.DynamicRefreshStorage;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the adapter's click listener. The type argument of onAdapterClick selects the action,
 * and the position argument indexes into list.
 */
public class TopicActivity extends BaseActivity implements AdapterClickListener {
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Built lazily on the first unfollow click and reused after that, so its listener is created
     * only once.
     */
    private Dialog dialog;
    // item the unfollow confirmation dialog currently refers to
    private int dialogPosition;
    /**
     * Topic id taken from the "id" extra and sent as the "tid" parameter of every page request. It
     * stays null if the launching Intent is null.
     */
    private String tid;
    private DongTaiLieBiaoAdapter adapter;
    /**
     * One-based page number. Load-more increments it before the request, and getData lowers it
     * again when a later page fails or is rejected, so the next load-more asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * The adapter holds this same list instance, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    /**
     * Set only by the pull-to-refresh listener, so the response handler knows it must end the
     * refresh animation.
     */
    private boolean isRefresh = false;
    /**
     * Set only by the load-more listener, so the response handler knows it must end the load-more
     * animation.
     */
    private boolean more = false;
    private String kw = "";
    /**
     * True from the moment getData sends a request until one of its callbacks returns. While it is
     * true, new page requests are not sent.
     */
    private boolean isNet = false;
    /**
     * Request code for both the detail screen and the publisher screen. onActivityResult uses it
     * to tell their results apart from other requests.
     */
    private final int REFRESH = 10096;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initView() {
        // The "title" and "id" extras come from the caller. If the Intent is null, tid is never
        // set and the page request is sent without a topic id.
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            tid = intent.getStringExtra("id");
            setPageTitle(title);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mInstance);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter receives this activity as its click listener and receives the current
        // userid. onResume pushes any later userid change to it.
        adapter = new DongTaiLieBiaoAdapter(mInstance, list, this, userid);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Loads page 1 for the first time. page still holds its initial value 1, and neither
        // animation flag is set.
        getData();
    }

    @Override
    public void initListeners() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When a request is already in flight, the spinner is stopped at once instead of
                // starting a second request. Otherwise the counter would advance past a page that
                // was never fetched.
                if (isNet) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The flag is set before page++ and getData, so the callback can both end the
                // animation and roll page back if the request fails.
                more = true;
                page++;
                getData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same guard as for load-more: an overlapping pull just ends its animation.
                if (isNet) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Resetting page to 1 makes the success handler clear the list and turn load-more
                // back on.
                isRefresh = true;
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Reloads from page 1 without setting isRefresh, since no pull gesture is waiting to be
        // finished.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        getData();
    }

    /**
     * Sends one page request built from userid, page and tid. The callbacks clear isNet, end
     * whichever animation started the request, and then merge the result into list. Page 1
     * replaces the list and later pages append to it. Errors on page 1 show a full-screen state,
     * while errors on later pages show a toast and roll the page back.
     */
    public void getData() {
        // A request is already in flight here, so only the loading dialog is shown and nothing new
        // is sent.
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        } else {
            // Set before the request goes out, so that any listener firing before a callback sees
            // the guard.
            isNet = true;
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            // page is sent as a string. For example, the third load-more after the first page
            // sends "4".
            OkGo.post("http://app-server.example//api/SearchTopic")
                    .params("id", userid)
                    .params("page", page + "")
                    .params("tid", tid)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Cleared first so that the next pull or load-more can send again
                            // whatever happens below.
                            isNet = false;
                            ViewUtils.cancelLoadingDialog();
                            // Only the animation that started this request is ended, and its flag
                            // is reset so that a later request is not mistaken for it.
                            if (isRefresh) {
                                isRefresh = false;
                                refresh.finishRefresh();
                            }
                            if (more) {
                                more = false;
                                refresh.finishLoadMore();
                            }
                            // A first-page failure replaces the screen with state 3. For a later
                            // page, page is moved back: if page 3 fails, page returns to 2 and the
                            // next load-more asks for 3 again.
                            if (page == 1) {
                                setLoadShow(getString(R.string.request_server_fail), 3);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                            }
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Uses the same start-up steps as onError: it releases the guard,
                            // hides the dialog and ends the matching animation.
                            isNet = false;
                            ViewUtils.cancelLoadingDialog();
                            if (isRefresh) {
                                isRefresh = false;
                                refresh.finishRefresh();
                            }
                            if (more) {
                                more = false;
                                refresh.finishLoadMore();
                            }
                            try {
                                // The whole body is parsed as DongTaiBean. A malformed body or a
                                // null obj ends up in the catch block below.
                                DongTaiBean dongTaiBean = new Gson().fromJson(s, DongTaiBean.class);
                                // Success is the string "true" in the response, not a boolean.
                                if ("true".equals(dongTaiBean.getSuccess())) {
                                    // An empty page 1 shows the server's message as state 1. An
                                    // empty later page counts as the end of the list: load-more is
                                    // turned off and page is not rolled back. A pull-to-refresh
                                    // turns load-more back on at the page == 1 branch.
                                    if (dongTaiBean.getObj().size() == 0) {
                                        if (page == 1) {
                                            setLoadShow(dongTaiBean.getMsg(), 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, dongTaiBean.getMsg());
                                            refresh.setEnableLoadMore(false);
                                        }
                                    } else {
                                        // Removes the empty or error overlay left by an earlier
                                        // empty or failed first page.
                                        if (isLoadShow) {
                                            setLoadGone();
                                        }
                                        // Page 1 replaces the list. This also turns load-more back
                                        // on after an earlier empty later page had turned it off.
                                        if (page == 1) {
                                            refresh.setEnableLoadMore(true);
                                            list.clear();
                                        }
                                        list.addAll(dongTaiBean.getObj());
                                        // The response attributes carry an image URL prefix that
                                        // the adapter needs before it draws the new items.
                                        adapter.setStr(dongTaiBean.getAttributes().getImgUrlPre());
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // The server rejected the request. This is handled like a
                                    // network error: state 3 on page 1, or a rolled-back page and
                                    // a toast otherwise.
                                    if (page == 1) {
                                        setLoadShow(dongTaiBean.getMsg(), 3);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, dongTaiBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse or access failure shows state 2 with an empty message,
                                // whatever the page. Unlike the error branches, page is not rolled
                                // back here.
                                setLoadShow("", 2);
                            }
                        }
                    });
        }
    }

    @Override
    public void onAdapterClick(final int position, View view, int type) {
        switch (type) {
            // Opens the detail screen with the post id and its list index. onActivityResult uses
            // both to find the same item again.
            case 0://查看显示详情
                Intent intent = new Intent(mInstance, DynamicDetailActivity.class);
                intent.putExtra("zone_id", list.get(position).getZone_id());
                intent.putExtra("position", position);
                startActivityForResult(intent, REFRESH);
                break;
            case 1://关注
                // Following needs a signed-in user. Otherwise the login screen opens, and onResume
                // later picks up the new userid.
                if (UserInfoUtils.isLogin(mInstance)) {
                    guanZhu(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 2://取消关注
                // The dialog and its listener are built only once, so the listener reads this
                // field rather than a captured position. The field therefore has to be updated
                // before every show. Only click index 0 sends the unfollow request.
                dialogPosition = position;
                if (dialog == null) {
                    dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.qu_xiao), "确认", "我再想想", new DialogClickListener() {
                        @Override
                        public void click(int position1) {
                            if (position1 == 0) {
                                qxGuanZhu(dialogPosition);
                            }
                        }
                    });
                }
                dialog.show();
                break;
            case 3://跳转到发布者动态页面
                // The null check guards against an empty slot in the list. The publisher's id is
                // passed as "id" to the publisher screen, which also returns its result under
                // REFRESH.
                DongTaiBean.DataBean dataBean = list.get(position);
                if (dataBean != null) {
                    String zone_imid = dataBean.getZone_imid();
                    Intent guanZhuIntent = new Intent(mInstance, DynamicActivity.class);
                    guanZhuIntent.putExtra("id", zone_imid);
                    startActivityForResult(guanZhuIntent, REFRESH);
                }
                break;
            case 4://点赞
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 5://取消点赞
                // Unlike, and uncollect in case 7, are not gated on login. These actions are only
                // offered on items the user has already liked or collected.
                qxDianZan(position);
                break;
            case 6://收藏
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 7://取消收藏
                qxShouCang(position);
                break;
            case 8://复制分享链接
                // Uses the android.content ClipboardManager and copies the item's share URL as
                // plain text.
                ClipboardManager cbm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cbm.setText(list.get(position).getShareUrl());
                ToastUtils.showToast(mInstance, "已复制到剪切板");
                break;
            case 9:// 花币观看视频
                if (UserInfoUtils.isLogin(mInstance)) {
                    // Opening a video is gated on login, because canLook sends userid to the
                    // server.
                    canLook(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
        }
    }

    /**
     * The publisher of the video can open it directly. Any other user must first pass a
     * Subtraction request for the video id, and VideoActivity opens only when that request reports
     * "true".
     */
    private void canLook(final int posi) {
        // Compares the current user with the post's publisher id. A match skips the server call
        // altogether.
        if (userid.equals(list.get(posi).getZone_imid())) {
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", list.get(posi).getVideo().getSmurl());
            intent.putExtra("img", list.get(posi).getVideo().getImgurl());
            startActivity(intent);
        } else {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.post("http://app-server.example//api/member/Subtraction")
                    .params("id", userid)
                    .params("sid", list.get(posi).getVideo().getId())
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
                            // The server message is shown as a toast whether or not it reports
                            // success, so the user also sees why a refusal happened.
                            if (response != null) {
                                try {
                                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                    ToastUtils.showToast(mInstance, baseBean.getMsg());
                                    if ("true".equals(baseBean.getSuccess())) {
                                        // posi was captured when the user clicked. The item is
                                        // read again from list when the response arrives.
                                        Intent intent = new Intent(mInstance, VideoActivity.class);
                                        intent.putExtra("url", list.get(posi).getVideo().getSmurl());
                                        intent.putExtra("img", list.get(posi).getVideo().getImgurl());
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    //关注
    private void guanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Like/iliketo")
                .params("id", userid)
                .params("mid", list.get(posi).getZone_imid())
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
                                // Parse failures are only logged. The dialog has already been
                                // hidden, and the item is left unchanged.
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsLove("1");
                                    adapter.notifyDataSetChanged();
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
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Like/delilike")
                .params("id", userid)
                .params("mid", list.get(posi).getZone_imid())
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
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsLove("0");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //点赞
    private void dianZan(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Zone/love")
                .params("id", userid)
                .params("zoneId", list.get(posi).getZone_id())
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
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsLike("1");
                                    // The count is stored as a string. It is read through
                                    // CommonUtil.getInt with 0 passed as the default and written
                                    // back one higher, so "12" becomes "13".
                                    int like_count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    list.get(posi).setLike_count((like_count + 1) + "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消点赞
    private void qxDianZan(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Zone/cancelLove")
                .params("id", userid)
                .params("zoneId", list.get(posi).getZone_id())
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
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsLike("0");
                                    int like_count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    list.get(posi).setLike_count((like_count - 1) + "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //收藏
    private void shouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Collect/add")
                .params("id", userid)
                .params("zone_id", list.get(posi).getZone_id())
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
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsCollect("1");
                                    // The count is read the same way as the like count, so "0"
                                    // becomes "1".
                                    int collectcount = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    list.get(posi).setCollectcount((collectcount + 1) + "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消收藏
    private void qxShouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Collect/del")
                .params("id", userid)
                .params("zone_id", list.get(posi).getZone_id())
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
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsCollect("0");
                                    int collectcount = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    list.get(posi).setCollectcount((collectcount - 1) + "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user id of "0" means no one is signed in, and the current userid is then kept. After
        // signing in through goLogin, the new id reaches both this activity and the adapter. The
        // list itself is not reloaded.
        if (!UserInfoUtils.getUserId(mInstance).equals("0")) {
            userid = UserInfoUtils.getUserId(mInstance);
            if (adapter != null) {
                adapter.setUserId(userid);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REFRESH:
                // Result code 1001 reports changes to a single post. The returned position is used
                // only if it is in range and the item there still has the same zone id, because
                // the list may have been reloaded in the meantime.
                if (resultCode == 1001) {
                    String zone_id = data.getStringExtra("zone_id");
                    int position = data.getIntExtra("position", -1);
                    if (!TextUtils.isEmpty(zone_id) && position > -1 && position < list.size()) {
                        if (zone_id.equals(list.get(position).getZone_id())) {
                            // commentCount is a change to apply, and -1000 means it is absent. For
                            // example, a stored "7" with a change of -2 becomes 5. Results below
                            // zero are dropped and the old count is kept.
                            int commentCount = data.getIntExtra("commentCount", -1000);
                            if (commentCount != -1000) {
                                int zone_commentcount = Integer.parseInt(CommonUtil.formatNum(list.get(position).getZone_commentcount())) + commentCount;
                                if (zone_commentcount >= 0) {
                                    list.get(position).setZone_commentcount(zone_commentcount + "");
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            String isLike = data.getStringExtra("isLike");
                            if (!TextUtils.isEmpty(isLike)) {
                                String like = list.get(position).getIsLike();
                                // The like count is adjusted only when the local flag is set and
                                // differs from the returned one, so the same result is never
                                // counted twice. For example, a local "0" with a returned "1"
                                // turns a count of 4 into 5.
                                if (!TextUtils.isEmpty(like) && !like.equals(isLike)) {
                                    list.get(position).setIsLike(isLike);
                                    int like_count = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                                    if ("1".equals(isLike)) {
                                        like_count++;
                                    } else if ("0".equals(isLike)) {
                                        like_count--;
                                    }
                                    list.get(position).setLike_count(like_count + "");
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            String isLove = data.getStringExtra("isLove");
                            // Follow state has no count, so only the flag is copied, and only when
                            // the local flag is set and differs.
                            if (!TextUtils.isEmpty(isLove)) {
                                String love = list.get(position).getIsLove();
                                if (!TextUtils.isEmpty(love) && !love.equals(isLove)) {
                                    list.get(position).setIsLove(isLove);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            String isCollect = data.getStringExtra("isCollect");
                            // Uses the same rule as for likes: a set, differing flag moves the
                            // collect count by one in the flag's direction.
                            if (!TextUtils.isEmpty(isCollect)) {
                                String collect = list.get(position).getIsCollect();
                                if (!TextUtils.isEmpty(collect) && !collect.equals(isCollect)) {
                                    list.get(position).setIsCollect(isCollect);
                                    int collectcount = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                                    if ("1".equals(isCollect)) {
                                        collectcount++;
                                    } else if ("0".equals(isCollect)) {
                                        collectcount--;
                                    }
                                    list.get(position).setCollectcount(collectcount + "");
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else if (resultCode == 1002) {
                    ArrayList<DynamicRefreshStorage> storages = data.getParcelableArrayListExtra("storages");
                    if (storages != null && storages.size() > 0) {
                        isChangeData(storages);
                    }
                }
                break;
        }
    }

    /**
     * Entry 0 carries the follow state for one publisher and is applied to every item by that
     * publisher. Each later entry carries a post's like, collect and comment changes, which are
     * matched by zone id. The adapter is told about all of it with a single notify at the end.
     */
    private void isChangeData(ArrayList<DynamicRefreshStorage> storages) {
        for (int i = 0; i < storages.size(); i++) {
            if (i == 0) {
                String zoneImid = storages.get(i).getZoneImid();
                String isLove = storages.get(i).getIsLove();
                // Both the publisher id and the follow flag must be present. Otherwise entry 0 is
                // skipped entirely.
                if (!TextUtils.isEmpty(zoneImid) && !TextUtils.isEmpty(isLove)) {
                    int size = list.size();
                    for (int j = 0; j < size; j++) {
                        if (list.get(j).getZone_imid().equals(zoneImid)) {
                            if (!list.get(j).getIsLove().equals(isLove)) {
                                list.get(j).setIsLove(isLove);
                            }
                        }
                    }
                }
            } else {
                int size = list.size();
                for (int j = 0; j < size; j++) {
                    String zoneId = storages.get(i).getZoneId();
                    String isLike = storages.get(i).getIsLike();
                    String isCollect = storages.get(i).getIsCollect();
                    String commentCount = storages.get(i).getCommentCount();
                    // An entry without a zone id cannot be matched and changes nothing.
                    if (!TextUtils.isEmpty(zoneId)) {
                        int size1 = list.size();
                        for (int k = 0; k < size1; k++) {
                            if (zoneId.equals(list.get(k).getZone_id())) {
                                if (!TextUtils.isEmpty(isLike)) {
                                    // A count moves only when its flag actually changes, so
                                    // applying an entry whose flag already matches leaves the
                                    // count as it is.
                                    if (!isLike.equals(list.get(k).getIsLike())) {
                                        list.get(k).setIsLike(isLike);
                                        int like_count = CommonUtil.getInt(list.get(k).getLike_count(), 0);
                                        if ("1".equals(isLike)) {
                                            like_count++;
                                        } else if ("0".equals(isLike)) {
                                            like_count--;
                                        }
                                        list.get(k).setLike_count(like_count + "");
                                    }
                                }
                                if (!TextUtils.isEmpty(isCollect)) {
                                    if (!isCollect.equals(list.get(k).getIsCollect())) {
                                        list.get(k).setIsCollect(isCollect);
                                        int collectcount = CommonUtil.getInt(list.get(k).getCollectcount(), 0);
                                        if ("1".equals(isCollect)) {
                                            collectcount++;
                                        } else if ("0".equals(isCollect)) {
                                            collectcount--;
                                        }
                                        list.get(k).setCollectcount(collectcount + "");
                                    }
                                }
                                if (!TextUtils.isEmpty(commentCount)) {
                                    // Unlike the 1001 path, which adds a change, this replaces the
                                    // stored comment count with the returned value as it is.
                                    list.get(k).setZone_commentcount(commentCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The items are changed in place above, so this one notify redraws all of them.
        adapter.notifyDataSetChanged();
    }
}
