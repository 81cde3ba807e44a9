/*
 * Shows search results for a keyword as a paged list of posts with pull-to-refresh and load-more,
 * and handles the actions a user takes on each post. searchWithKeyword posts the user id, page
 * number and keyword to the server, parses the reply into DongTaiBean, and writes the items into a
 * list that is shared with the adapter, so changing that list and calling notifyDataSetChanged
 * redraws the view. The fields page, isNet, isRefresh and more carry the paging and in-flight
 * state between the gesture listeners and the request callbacks. Taps on an item come back through
 * onAdapterClick with a flag, and most flags send one request whose success updates that item in
 * place. Results from the detail page come back through onActivityResult and are merged into the
 * matching item.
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
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.adapter.DongTaiLieBiaoAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DongTaiBean;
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
 * Implements AdapterClickListener so the adapter can report each tap back to onAdapterClick as an
 * item position plus an action flag.
 */
public class AllFragment extends BaseFragment implements AdapterClickListener {

    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * True while a search request is in flight. It is set before the post and cleared in both
     * callbacks, and the refresh and load-more listeners check it so a second search cannot start
     * on top of the first.
     */
    private boolean isNet = false;
    /**
     * One-based page number sent with every search. Load-more raises it before the request, and a
     * failed request for any page above 1 lowers it again, so a retry asks for the same page.
     * Example: a load-more moves page from 2 to 3; if that request fails, page returns to 2 and
     * the next load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * Last keyword given to searchWithKeyword. Pull-to-refresh, load-more and refresh() reuse it,
     * so they repeat the same search.
     */
    private String kw = "";
    /**
     * Request code used when opening the detail page; onActivityResult merges returned data only
     * for this code.
     */
    private final int REFRESH = 10095;
    /**
     * Set when pull-to-refresh starts a request, so the callback knows to end that animation and
     * then clear the flag.
     */
    private boolean isRefresh = false;
    /**
     * Load-more counterpart of isRefresh: tells the callback to end the load-more animation, then
     * is cleared.
     */
    private boolean more = false;
    private DongTaiLieBiaoAdapter adapter;
    /**
     * Backing list shared with the adapter by reference. Adapter positions index straight into it,
     * so every posi used below depends on its order. It is cleared only when page 1 comes back
     * with items.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    /**
     * Confirmation dialog built for the unfollow action (flag 2).
     */
    private Dialog dialog;

    @Override
    public int getLayout() {
        return R.layout.fragment_all;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // Vertical list. The adapter gets the same list instance this class mutates, along with
        // the current user id, which onResume keeps up to date.
        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new DongTaiLieBiaoAdapter(mInstance, list, this, mInstance.userid);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        // If a search is already running, the load-more animation is stopped at once and nothing
        // is sent. Otherwise the next page is requested with the stored keyword.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isNet) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Marks this request as a load-more so the callback ends the right animation.
                more = true;
                page++;
                searchWithKeyword(kw);
            }
        });
        // Pull-to-refresh restarts from page 1 with the stored keyword. The old items stay visible
        // until page 1 returns items and replaces them.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isNet) {
                    refreshLayout.finishRefresh();
                    return;
                }
                isRefresh = true;
                page = 1;
                searchWithKeyword(kw);
            }
        });
    }

    @Override
    public void refresh() {
        // Reruns the stored keyword from page 1 behind a loading dialog. Unlike the gestures, it
        // sets neither isRefresh nor more, so no gesture animation is finished afterwards.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        searchWithKeyword(kw);
    }

    @Override
    public void searchWithKeyword(String key) {
        Log.i("AAAA", "全部  :   " + key);
        kw = key;
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        // Marked busy before the post, so listener calls made before a callback arrives are turned
        // away.
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/SearchZone")
                .params("id", mInstance.userid, new boolean[0])
                .params("page", page + "", new boolean[0])
                .params("search", key, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Clears the busy flag, dismisses the dialog and ends whichever gesture
                        // started the request, so the list can be used again.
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
                        // A failed first page gives a full load-state view through setLoadShow,
                        // because there is nothing else to show. A failed later page keeps the
                        // items already loaded, shows only a toast and steps page back.
                        if (page == 1) {
                            setLoadShow(mInstance.getString(R.string.request_server_fail), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The same cleanup as the error path runs before parsing, so a response
                        // that fails to parse still unlocks the list and stops the animations.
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
                            DongTaiBean bean = new Gson().fromJson(s, DongTaiBean.class);
                            // Success is a string field compared to "true", so any other value,
                            // including null, takes the failure branch.
                            if ("true".equals(bean.getSuccess())) {
                                // An empty result on page 1 shows the server message as the load
                                // state. On a later page it means there are no more pages, so
                                // load-more is turned off after a toast.
                                if (bean.getObj().size() == 0) {
                                    if (page == 1) {
                                        setLoadShow(bean.getMsg(), 1, 0);
                                    } else {
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                        refresh.setEnableLoadMore(false);
                                    }
                                } else {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // A non-empty first page turns load-more back on, since an
                                    // earlier end of results may have turned it off, and drops the
                                    // old items before adding new ones. Example: a new keyword
                                    // returning 10 items on page 1 replaces whatever the previous
                                    // search had shown.
                                    if (page == 1) {
                                        refresh.setEnableLoadMore(true);
                                        list.clear();
                                    }
                                    list.addAll(bean.getObj());
                                    // The image URL prefix from the response attributes is given
                                    // to the adapter before the redraw, so item images can be
                                    // built from it.
                                    adapter.setStr(bean.getAttributes().getImgUrlPre());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A server-reported failure is handled like a network error: page
                                // 1 gets the load-state view, while later pages get a toast and
                                // step page back.
                                if (page == 1) {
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
                });
    }

    @Override
    public void onAdapterClick(final int posi, View view, int flag) {
        switch (flag) {
            case 0:
                // open the detail page
                Intent intent = new Intent(mInstance, DynamicDetailActivity.class);
                // The zone id and position go to the detail page, which returns them so
                // onActivityResult can confirm the item is still at that position.
                intent.putExtra("zone_id", list.get(posi).getZone_id());
                intent.putExtra("position", posi);
                startActivityForResult(intent, REFRESH);
                break;
            case 1:
                // follow
                if (UserInfoUtils.isLogin(mInstance)) {
                    guanZhu(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 2:
                // unfollow after confirmation
                dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.qu_xiao), "确认", "我再想想", new DialogClickListener() {
                    @Override
                    public void click(int num) {
                        if (num == 0) {
                            qxGuanZhu(posi);
                        }
                    }
                });
                dialog.show();
                break;
            case 3:
                // open the author's dynamics
                DongTaiBean.DataBean bean = list.get(posi);
                // A null entry in the list is skipped instead of opening an empty page.
                if (bean != null) {
                    String imid = bean.getZone_imid();
                    Intent intent1 = new Intent(mInstance, DynamicActivity.class);
                    intent1.putExtra("id", imid);
                    startActivity(intent1);
                }
                break;
            case 4:
                // like
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 5:
                qxDianZan(posi);
                break;
            case 6:
                // collect
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 7:
                qxShouCang(posi);
                break;
            case 8:
                // share: copy the link to the clipboard
                ClipboardManager cmb = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(list.get(posi).getShareUrl());
                ToastUtils.showToast(mInstance, "已复制到剪切板");
                break;
            case 9:
                // watch the video
                if (UserInfoUtils.isLogin(mInstance)) {
                    canLook(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
        }
    }

    private void canLook(final int posi) {
        // When the viewer is not the post's author, the server is asked first with the video id,
        // and the player opens only if that call reports success. The server message is shown as a
        // toast either way.
        if (!mInstance.userid.equals(list.get(posi).getZone_imid())) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.post("http://app-server.example//api/member/Subtraction")
                    .params("id", mInstance.userid, new boolean[0])
                    .params("sid", list.get(posi).getVideo().getId(), new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ViewUtils.cancelLoadingDialog();
                            ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ViewUtils.cancelLoadingDialog();
                            // A null response skips parsing. Parse errors are only printed, so the
                            // player stays closed.
                            if (response != null) {
                                try {
                                    Gson g = new Gson();
                                    BaseBean bean = g.fromJson(s, BaseBean.class);
                                    ToastUtils.showToast(mInstance, bean.getMsg());
                                    if ("true".equals(bean.getSuccess())) {
                                        Intent intent = new Intent(mInstance, VideoActivity.class);
                                        intent.putExtra("url", list.get(posi).getVideo().getSmurl());
                                        intent.putExtra("img",list.get(posi).getVideo().getImgurl());
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
            return;
        }
        // The author watches their own video directly, without a server call.
        Intent intent = new Intent(mInstance, VideoActivity.class);
        intent.putExtra("url", list.get(posi).getVideo().getSmurl());
        intent.putExtra("img",list.get(posi).getVideo().getImgurl());
        startActivity(intent);
    }

    /**
     * Follows the post's author. On success the item's isLove is set to "1", which is the field
     * the follow state is kept in here, and the adapter is refreshed.
     */
    private void guanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Like/iliketo")
                .params("id", mInstance.userid, new boolean[0])
                .params("mid", list.get(posi).getZone_imid(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson g = new Gson();
                                BaseBean bean = g.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    // The item is changed only after the server confirms, so a
                                    // failed request leaves the shown state as it was.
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

    /**
     * Reverse of guanZhu: on a confirmed unfollow, isLove becomes "0".
     */
    private void qxGuanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Like/delilike")
                .params("id", mInstance.userid, new boolean[0])
                .params("mid", list.get(posi).getZone_imid(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson g = new Gson();
                                BaseBean bean = g.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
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

    /**
     * Likes the post. On success isLike becomes "1", and the like count is read with
     * CommonUtil.getInt, raised by one and stored back as a string, with no new fetch from the
     * server.
     */
    private void dianZan(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Zone/love")
                .params("id", mInstance.userid, new boolean[0])
                .params("zoneId", list.get(posi).getZone_id(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson g = new Gson();
                                BaseBean bean = g.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    list.get(posi).setIsLike("1");
                                    int likeInt = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    list.get(posi).setLike_count((likeInt + 1) + "");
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
     * Reverse of dianZan, with no login check in front of it. On success isLike becomes "0" and
     * the stored like count is lowered by one.
     */
    private void qxDianZan(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Zone/cancelLove")
                .params("id", mInstance.userid, new boolean[0])
                .params("zoneId", list.get(posi).getZone_id(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson g = new Gson();
                                BaseBean bean = g.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    list.get(posi).setIsLike("0");
                                    int likeInt = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    list.get(posi).setLike_count((likeInt - 1) + "");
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
        // Reloads the user id each time the fragment resumes, unless the stored id is "0". The
        // adapter is updated only if it already exists, so the follow and like calls and the
        // author check in canLook use the current account.
        if (!UserInfoUtils.getUserId(mInstance).equals("0")) {
            mInstance.userid = UserInfoUtils.getUserId(mInstance);
            if (adapter != null) {
                adapter.setUserId(mInstance.userid);
            }
        }
    }

    /**
     * Collects the post. On success isCollect becomes "1" and the collect count is raised by one,
     * the same way dianZan handles likes.
     */
    private void shouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Collect/add")
                .params("id", mInstance.userid, new boolean[0])
                .params("zone_id", list.get(posi).getZone_id(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson g = new Gson();
                                BaseBean bean = g.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {

                                    list.get(posi).setIsCollect("1");
                                    int likeInt = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    list.get(posi).setCollectcount((likeInt + 1) + "");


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
     * Reverse of shouCang: on success isCollect becomes "0" and the collect count is lowered by
     * one.
     */
    private void qxShouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://app-server.example//api/Collect/del")
                .params("id", mInstance.userid, new boolean[0])
                .params("zone_id", list.get(posi).getZone_id(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson g = new Gson();
                                BaseBean bean = g.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {

                                    list.get(posi).setIsCollect("0");
                                    int likeInt = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    list.get(posi).setCollectcount((likeInt - 1) + "");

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail page with result code 1001 are merged; any other result is
        // ignored.
        if (REFRESH == requestCode && resultCode == 1001) {
            String zoneId = data.getStringExtra("zone_id");
            int pos = data.getIntExtra("position", -1);
            // The returned zone id must match the item now at the returned position. If the list
            // was reloaded while the detail page was open and the item moved or is gone, nothing
            // is changed.
            if (!TextUtils.isEmpty(zoneId) && pos > -1 && pos < list.size() && zoneId.equals(list.get(pos).getZone_id())) {
                // commentCount carries a change, not a total; -1000 means it was not sent. The sum
                // is applied only if it is not negative. Example: 5 comments and a change of -2
                // gives 3; a change of -6 would give -1 and is ignored.
                int changeNum = data.getIntExtra("commentCount", -1000);
                if (changeNum != -1000) {
                    int allNum = Integer.parseInt(CommonUtil.formatNum(list.get(pos).getZone_commentcount())) + changeNum;
                    if (allNum >= 0) {
                        list.get(pos).setZone_commentcount(allNum + "");
                        adapter.notifyDataSetChanged();
                    }
                }
                // The like flag is updated only when both the local and returned values are
                // non-empty and differ. The count moves by one only for "1" or "0". Example: local
                // "0", returned "1" and a count of 7 give "1" and 8.
                String isLike = data.getStringExtra("isLike");
                if (!TextUtils.isEmpty(isLike)) {
                    String temp = list.get(pos).getIsLike();
                    if (!TextUtils.isEmpty(temp)) {
                        if (!temp.equals(isLike)) {
                            list.get(pos).setIsLike(isLike);
                            int likeNum = CommonUtil.getInt(list.get(pos).getLike_count(), 0);
                            if ("1".equals(isLike)) {
                                likeNum = likeNum + 1;
                            } else if ("0".equals(isLike)) {
                                likeNum = likeNum - 1;
                            }
                            list.get(pos).setLike_count(likeNum + "");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Follow state (isLove) carries no count, so only the flag is copied when it
                // differs.
                String isLove = data.getStringExtra("isLove");
                if (!TextUtils.isEmpty(isLove)) {
                    String temp = list.get(pos).getIsLove();
                    if (!TextUtils.isEmpty(temp)) {
                        if (!temp.equals(isLove)) {
                            list.get(pos).setIsLove(isLove);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Collect state follows the same rule as likes: a differing non-empty value
                // replaces the flag, and the count moves by one for "1" or "0".
                String isCollect = data.getStringExtra("isCollect");
                if (!TextUtils.isEmpty(isCollect)) {
                    String temp = list.get(pos).getIsCollect();
                    if (!TextUtils.isEmpty(temp)) {
                        if (!temp.equals(isCollect)) {
                            list.get(pos).setIsCollect(isCollect);
                            int collectNum = CommonUtil.getInt(list.get(pos).getCollectcount(), 0);
                            if ("1".equals(isCollect)) {
                                collectNum = collectNum + 1;
                            } else if ("0".equals(isCollect)) {
                                collectNum = collectNum - 1;
                            }
                            list.get(pos).setCollectcount(collectNum + "");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
