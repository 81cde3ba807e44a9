/*
 * Runs a paged keyword search for topic posts, shows the results in a vertical list and handles
 * the actions on each row: follow, like, collect, copying the share link and watching a video.
 * searchWithKeyword posts the keyword and the current page. The fields page, isRefresh, more and
 * isNet track the request in flight, so its callback can close the right pull indicator and roll
 * page back when a request fails. The adapter reports row clicks to onAdapterClick with a type
 * code, and each request helper changes its list entry and redraws only when the server's success
 * field is "true". Detail and user screens are started for a result, and onActivityResult and
 * isChangeData copy the changes they report back into list, so rows stay current without a new
 * search.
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
import com.alrolio.mo.base.BaseFragment;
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
 * Implements AdapterClickListener so the adapter built in initView can report row clicks back here
 * with a position and a type code.
 */
public class TopicFragment extends BaseFragment implements AdapterClickListener {
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * Built with the same list object this fragment changes, so every row update is a change to
     * list followed by notifyDataSetChanged.
     */
    private DongTaiLieBiaoAdapter adapter;

    /**
     * Backs every row of the adapter and is indexed by the positions the adapter reports. It is
     * cleared only when a page-1 search returns a non-empty result; later pages are appended to
     * it.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();

    /**
     * Page number sent with the next search, starting at 1. A failed request for page n above 1
     * sets it back to n-1, so the next load-more asks for page n again.
     */
    private int page = 1;
    /**
     * Set by the pull-to-refresh listener so that either callback knows to call finishRefresh. The
     * callback clears it again.
     */
    private boolean isRefresh = false;
    /**
     * Set by the load-more listener so that either callback knows to call finishLoadMore. The
     * callback clears it again.
     */
    private boolean more = false;
    /**
     * Last keyword passed to searchWithKeyword. Refresh and load-more send it again.
     */
    private String kw = "";
    /**
     * True from the moment a search is sent until one of its callbacks runs. It lets only one
     * search request be in flight at a time.
     */
    private boolean isNet = false;
    /**
     * Created on the first unfollow click and reused after that. Its listener reads
     * unfollowPosition instead of a captured position, so the reused dialog acts on the row
     * clicked most recently.
     */
    private Dialog dialog;
    //取消关注对话框对应的条目
    private int unfollowPosition;
    /**
     * Request code used both for the detail screen and for the user screen. onActivityResult
     * ignores results that carry any other code.
     */
    private final int REFRESH = 10097;

    @Override
    public int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        removeTopView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mInstance);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        // The adapter receives the shared list, this fragment as its click listener and the user
        // id current at creation. onResume pushes a newer id into it later.
        adapter = new DongTaiLieBiaoAdapter(mInstance, list, this, mInstance.userid);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // While a search is running, the pull is closed at once without sending a request.
                // This keeps page from moving ahead of the request still in flight.
                if (isNet) {
                    layout.finishLoadMore();
                    return;
                }
                // The flag is set before page is advanced so the callback closes the load-more
                // indicator. If the request fails, the callback moves page back by one.
                more = true;
                page++;
                searchWithKeyword(kw);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isNet) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Page is reset to 1 so that a successful response clears list before adding rows
                // and turns load-more back on.
                isRefresh = true;
                page = 1;
                searchWithKeyword(kw);
            }
        });
    }

    /**
     * Nothing loads here. The first request is sent only when searchWithKeyword or refresh is
     * called.
     */
    @Override
    public void initData() {

    }

    //刷新
    @Override
    public void refresh() {
        // Resets to page 1 without setting isRefresh, so the callback closes the pull indicator
        // only if a pull is also pending.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        searchWithKeyword(kw);
    }

    //搜索
    @Override
    public void searchWithKeyword(String kw) {
        // The keyword is stored even when the request below is skipped, so the next refresh or
        // load-more sends the newest keyword.
        this.kw = kw;
        // With a request already running, no second request is sent and only the loading dialog is
        // shown.
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        // Set before the request is sent. Both callbacks clear it first, whatever the outcome.
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/SearchTopic";
        // Posts the user id, the page as a string and the keyword as form parameters.
        OkGo.<String>post(url)
                .params("id", mInstance.userid)
                .params("page", page + "")
                .params("search", kw)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Guard, dialog and indicators are reset before the failure is handled, so
                        // the user can pull again straight away.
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
                        // On the first page there are no rows to keep, so the base fragment's load
                        // view is shown with code 3. On a later page the rows stay, page moves
                        // back and a toast is shown. For example, after page 2 has loaded,
                        // load-more asks for page 3; on error page returns to 2, and the next pull
                        // asks for page 3 again.
                        if (page == 1) {
                            setLoadShow(mInstance.getString(R.string.request_server_fail), 3, 0);
                        } else {
                            page -= 1;
                            ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The same reset as in onError. It runs before parsing, so a bad body
                        // cannot leave the guard set.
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
                            // A malformed body, or a response without an obj list, throws inside
                            // this try and ends in the catch below.
                            DongTaiBean bean = new Gson().fromJson(s, DongTaiBean.class);
                            // The server reports success as the string "true"; any other value is
                            // handled as a failure.
                            if ("true".equals(bean.getSuccess())) {
                                // An empty result on page 1 shows the server's message in the load
                                // view with code 1. On a later page it means no more results: a
                                // toast is shown and load-more is turned off. Page is not moved
                                // back in that case.
                                if (bean.getObj().size() == 0) {
                                    if (page == 1) {
                                        setLoadShow(bean.getMsg(), 1, 0);
                                    } else {
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                        refresh.setEnableLoadMore(false);
                                    }
                                } else {
                                    // Hides the load view left by an earlier empty or failed page
                                    // before rows are shown.
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // A page-1 result replaces the list and turns load-more back
                                    // on, since an earlier search may have turned it off at its
                                    // last page.
                                    if (page == 1) {
                                        refresh.setEnableLoadMore(true);
                                        list.clear();
                                    }
                                    list.addAll(bean.getObj());
                                    // The image URL prefix is taken from each response's
                                    // attributes and given to the adapter before it redraws.
                                    adapter.setStr(bean.getAttributes().getImgUrlPre());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A server failure is split by page the same way as a network
                                // error: load view with code 3 on page 1, otherwise page moves
                                // back and the message is toasted.
                                if (page == 1) {
                                    setLoadShow(bean.getMsg(), 3, 0);
                                } else {
                                    page -= 1;
                                    ToastUtils.showToast(mInstance, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse failure shows the load view with code 2 and an empty
                            // message, whatever the page.
                            setLoadShow("", 2, 0);
                        }
                    }
                });
    }

    @Override
    public void onAdapterClick(int position, View view, int type) {
        Intent intent;
        switch (type) {
            case 0: {
                intent = new Intent(mInstance, DynamicDetailActivity.class);
                // Zone id and position go to the detail screen, and onActivityResult reads them
                // back to make sure the result still matches the same row.
                intent.putExtra("zone_id", list.get(position).getZone_id());
                intent.putExtra("position", position);
                startActivityForResult(intent, REFRESH);
                break;
            }
            case 1: {
                if (UserInfoUtils.isLogin(mInstance)){
                    guanZhu(position);
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            }
            case 2: {
                // Stored in a field because the dialog is built only once and its callback reads
                // this field.
                unfollowPosition = position;
                if (dialog == null) {
                    dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.qu_xiao), "确认", "我再想想", new DialogClickListener() {
                        @Override
                        public void click(int aType) {
                            // Only click type 0 from the dialog sends the unfollow request; any
                            // other type just closes it.
                            if (aType == 0) {
                                qxGuanZhu(unfollowPosition);
                            }
                        }
                    });
                }
                dialog.show();
                break;
            }
            case 3: {
                DongTaiBean.DataBean bean1 = list.get(position);
                // Opens the author's screen for result, so follow changes made there come back as
                // result 1002 and reach isChangeData.
                if (bean1 != null) {
                    String zone_imid = bean1.getZone_imid();
                    intent = new Intent(mInstance, DynamicActivity.class);
                    intent.putExtra("id", zone_imid);
                    startActivityForResult(intent, REFRESH);
                }
                break;
            }
            case 4: {
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan(position);
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            }
            case 5: {
                qxDianZan(position);
                break;
            }
            case 6: {
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(position);
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            }
            case 7: {
                qxShouCang(position);
                break;
            }
            case 8: {
                ClipboardManager cmb = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the row's share URL as plain text and confirms it with a toast.
                cmb.setText(list.get(position).getShareUrl());
                ToastUtils.showToast(mInstance, "已复制到剪切板");
                break;
            }
            case 9: {
                if (UserInfoUtils.isLogin(mInstance)) {
                    canLook(position);
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            }
        }
    }

    /**
     * The user's own post plays at once. For anyone else's post, the video id is posted to the
     * server first, and the player opens only if the reply's success field is "true". The server's
     * message is toasted either way.
     */
    private void canLook(final int posi) {
        if (mInstance.userid.equals(list.get(posi).getZone_imid())) {
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", list.get(posi).getVideo().getSmurl());
            intent.putExtra("img", list.get(posi).getVideo().getImgurl());
            startActivity(intent);
        } else {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            String url = "http://api.example//api/member/Subtraction";
            OkGo.<String>post(url)
                    .params("id", mInstance.userid)
                    .params("sid", list.get(posi).getVideo().getId())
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
                            // The response is checked for null before parsing. A parse error is
                            // only printed, with no toast.
                            if (response != null) {
                                try {
                                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                    ToastUtils.showToast(mInstance, bean.getMsg());
                                    if ("true".equals(bean.getSuccess())) {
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

    /**
     * Follows the author of the row. On success only this row's isLove becomes "1"; isChangeData
     * is where every row by the same author is updated.
     */
    private void guanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/Like/iliketo";
        OkGo.<String>post(url)
                .params("id", mInstance.userid)
                .params("mid", list.get(posi).getZone_imid())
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
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    // The server's message is toasted before the success check, so
                                    // a refusal is still shown to the user.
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
     * Unfollows the author of the row chosen in the confirm dialog. On success this row's isLove
     * becomes "0".
     */
    private void qxGuanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/Like/delilike";
        OkGo.<String>post(url)
                .params("id", mInstance.userid)
                .params("mid", list.get(posi).getZone_imid())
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
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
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
     * Likes the post. On success it sets isLike to "1" and raises the like count by one in the
     * list, with no reload.
     */
    private void dianZan(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/Zone/love";
        OkGo.<String>post(url)
                .params("id", mInstance.userid)
                .params("zoneId", list.get(posi).getZone_id())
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
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    list.get(posi).setIsLike("1");
                                    // The count is stored as a string and read through
                                    // CommonUtil.getInt with 0 as the second argument. For
                                    // example, "12" becomes "13" after the increment.
                                    int i = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    i++;
                                    list.get(posi).setLike_count(i + "");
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
     * Unlikes the post. On success it sets isLike to "0" and lowers the stored like count by one,
     * for example from "12" to "11".
     */
    private void qxDianZan(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/Zone/cancelLove";
        OkGo.<String>post(url)
                .params("id", mInstance.userid)
                .params("zoneId", list.get(posi).getZone_id())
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
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    list.get(posi).setIsLike("0");
                                    int i = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    i--;
                                    list.get(posi).setLike_count(i + "");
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
     * Adds the post to the user's collection. On success it sets isCollect to "1" and raises
     * collectcount by one.
     */
    private void shouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/Collect/add";
        OkGo.<String>post(url)
                .params("id", mInstance.userid)
                .params("zone_id", list.get(posi).getZone_id())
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
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    list.get(posi).setIsCollect("1");
                                    int i = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    i++;
                                    list.get(posi).setCollectcount(i + "");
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
     * Removes the post from the collection. On success it sets isCollect to "0" and lowers
     * collectcount by one, for example from "4" to "3".
     */
    private void qxShouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/Collect/del";
        OkGo.<String>post(url)
                .params("id", mInstance.userid)
                .params("zone_id", list.get(posi).getZone_id())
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
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    list.get(posi).setIsCollect("0");
                                    int i = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    i--;
                                    list.get(posi).setCollectcount(i + "");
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
        // Only results started with REFRESH are handled. Result 1001 carries changes for one row;
        // result 1002 carries a list of stored changes.
        if (requestCode == REFRESH) {
            if (resultCode == 1001) {
                //评论
                String zone_id = data.getStringExtra("zone_id");
                int position = data.getIntExtra("position", -1);
                // The position must be in range and its row must still have the same zone id. A
                // result that no longer matches the list, for example after a new search, is
                // ignored.
                if (!TextUtils.isEmpty(zone_id) && position > -1 && position < list.size() && zone_id.equals(list.get(position).getZone_id())) {
                    // -1000 marks an absent extra. The value is a change to add, not a new total.
                    // For example, a stored count of 5 plus 2 gives 7, while 5 plus -6 gives -1
                    // and is not applied.
                    int commentCount = data.getIntExtra("commentCount", -1000);
                    if (commentCount != -1000) {
                        // The stored count is passed through CommonUtil.formatNum before
                        // Integer.parseInt reads it.
                        int zone_commentcount = Integer.parseInt(CommonUtil.formatNum(list.get(position).getZone_commentcount()));
                        int sss = zone_commentcount + commentCount;
                        if (sss >= 0) {
                            list.get(position).setZone_commentcount(sss + "");
                            adapter.notifyDataSetChanged();
                        }
                    }
                    //是否点赞
                    String isLike = data.getStringExtra("isLike");
                    if (!TextUtils.isEmpty(isLike)) {
                        String isLike1 = list.get(position).getIsLike();
                        // Applied only when the row has a value and it differs, so a state the
                        // list already shows does not change the count twice. For example, "0"
                        // changing to "1" raises the like count by one.
                        if (!TextUtils.isEmpty(isLike1) && !isLike1.equals(isLike)) {
                            list.get(position).setIsLike(isLike);
                            //点赞数
                            int likeCount = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                            if ("1".equals(isLike)) {
                                likeCount++;
                            } else if ("0".equals(isLike)) {
                                likeCount--;
                            }
                            list.get(position).setLike_count(likeCount + "");
                            adapter.notifyDataSetChanged();
                        }
                    }
                    //是否关注
                    String isLove = data.getStringExtra("isLove");
                    if (!TextUtils.isEmpty(isLove)) {
                        String isLove1 = list.get(position).getIsLove();
                        // Follow state is changed only on this row here, not on other rows by the
                        // same author.
                        if (!TextUtils.isEmpty(isLove1) && !isLove1.equals(isLove)) {
                            list.get(position).setIsLove(isLove);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    //是否收藏
                    String isCollect = data.getStringExtra("isCollect");
                    if (!TextUtils.isEmpty(isCollect)) {
                        String isCollect1 = list.get(position).getIsCollect();
                        // Same rule as for likes: the collect count moves by one only when the
                        // state really changes.
                        if (!TextUtils.isEmpty(isCollect1) && !isCollect1.equals(isCollect)) {
                            list.get(position).setIsCollect(isCollect);
                            //收藏数
                            int collectCount = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                            if ("1".equals(isCollect)) {
                                collectCount++;
                            } else if ("0".equals(isCollect)) {
                                collectCount--;
                            }
                            list.get(position).setCollectcount(collectCount + "");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (resultCode == 1002) {
                //存储修改记录
                ArrayList<DynamicRefreshStorage> storages = data.getParcelableArrayListExtra("storages");
                // A null or empty list of stored changes leaves the rows untouched.
                if (storages != null && storages.size() > 0) {
                    isChangeData(storages);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When UserInfoUtils.getUserId returns anything other than "0", the activity's user id and
        // the adapter's copy of it are refreshed. This lets rows reflect a login made on another
        // screen.
        if (!UserInfoUtils.getUserId(mInstance).equals("0")) {
            mInstance.userid = UserInfoUtils.getUserId(mInstance);
            if (adapter != null) {
                adapter.setUserId(mInstance.userid);
            }
        }
    }

    /**
     * The entry at index 0 carries a follow change keyed by user id, applied to every row by that
     * author. Each later entry carries like, collect and comment state for one post, keyed by zone
     * id. Rows are redrawn once after all entries have been applied.
     */
    private void isChangeData(ArrayList<DynamicRefreshStorage> storages) {
        for (int i = 0; i < storages.size(); i++) {
            if (i == 0) {
                //关注/取关用户
                String userId = storages.get(i).getZoneImid();
                String isLove = storages.get(i).getIsLove();
                // Skipped when the user id or the follow state is empty. Otherwise every matching
                // row whose state differs takes the new value.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(isLove)) {
                    int size = list.size();
                    for (int j = 0; j < size; j++) {
                        if (list.get(j).getZone_imid().equals(userId) && !list.get(j).getIsLove().equals(isLove)) {
                            list.get(j).setIsLove(isLove);
                        }
                    }
                }
            } else {
                //点赞、收藏、评论数
                int size = list.size();
                // The k loop below does the matching; the j loop repeats it once per row. Repeats
                // change nothing more, because likes and collects are applied only when they
                // differ and the comment count is assigned, not added.
                for (int j = 0; j < size; j++) {
                    String zoneId = storages.get(i).getZoneId();
                    String isLike = storages.get(i).getIsLike();
                    String isCollect = storages.get(i).getIsCollect();
                    String commentCount = storages.get(i).getCommentCount();
                    // Entries without a zone id match no row and are skipped.
                    if (!TextUtils.isEmpty(zoneId)) {
                        int size2 = list.size();
                        for (int k = 0; k < size2; k++) {
                            if (zoneId.equals(list.get(k).getZone_id())) {
                                // The like count moves by one only on a real change. For example,
                                // a row with isLike "1" and count "8" that receives "0" ends with
                                // "7".
                                if (!TextUtils.isEmpty(isLike) && !isLike.equals(list.get(k).getIsLike())) {
                                    list.get(k).setIsLike(isLike);
                                    int likeCount = CommonUtil.getInt(list.get(k).getLike_count(), 0);
                                    if ("1".equals(isLike)) {
                                        likeCount++;
                                    } else if ("0".equals(isLike)) {
                                        likeCount--;
                                    }
                                    list.get(k).setLike_count(likeCount + "");
                                }
                                // Collect state follows the same rule: assigned only when it
                                // differs, and the count moves by one in the matching direction.
                                if (!TextUtils.isEmpty(isCollect) && !isCollect.equals(list.get(k).getIsCollect())) {
                                    list.get(k).setIsCollect(isCollect);
                                    int collectCount = CommonUtil.getInt(list.get(k).getCollectcount(), 0);
                                    if ("1".equals(isCollect)) {
                                        collectCount++;
                                    } else if ("0".equals(isCollect)) {
                                        collectCount--;
                                    }
                                    list.get(k).setCollectcount(collectCount + "");
                                }
                                if (!TextUtils.isEmpty(commentCount)) {
                                    // The comment count is replaced with the stored string, unlike
                                    // the 1001 path, which adds a change to the current count.
                                    list.get(k).setZone_commentcount(commentCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        // A single redraw after every entry has been applied.
        adapter.notifyDataSetChanged();
    }
}
