/*
 * Shows post search results for a keyword in a pull-to-refresh list and lets the user act on each
 * post. searchWithKeyword posts the keyword, page number and the type argument to the search
 * endpoint. Its callback then replaces or extends the rows in the list that the adapter renders.
 * The isNet flag allows only one search at a time, and the isRefresh and more flags tell the
 * callback which SmartRefreshLayout indicator to close. Row clicks arrive in onAdapterClick and
 * lead to follow, like, collect, share and video calls, each of which changes one row after a
 * successful response. onActivityResult merges changes made on the detail screen back into the
 * same row.
 */
package com.alrolio.mo.activity.home.search;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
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

//搜索页的动态Fragment
public class DynamicFragment extends BaseFragment implements AdapterClickListener {

    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Read from the "type" argument in initView and sent unchanged as the type parameter of every
     * search; it stays null if the fragment has no arguments.
     */
    private String type;
    /**
     * Rows shown by the adapter, which receives this list at construction; every change here is
     * followed by notifyDataSetChanged. Positions from adapter clicks and from the detail result
     * index into it.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    private DongTaiLieBiaoAdapter adapter;
    /**
     * Page to request next. Load-more raises it before the request and failures past page 1 lower
     * it again, so a failing page 3 leaves it at 2 and the next load-more asks for 3 again.
     */
    private int page = 1;//默认从第一页开始
    /**
     * Set only by pull-to-refresh so the response callbacks know to call finishRefresh, after
     * which they clear it.
     */
    private boolean isRefresh = false;
    /**
     * Set only by load-more so the response callbacks know to call finishLoadMore, after which
     * they clear it.
     */
    private boolean more = false;
    /**
     * Last keyword passed to searchWithKeyword; refresh, pull-to-refresh and load-more all search
     * with it again.
     */
    private String kw = "";
    /**
     * True while a search request is in flight. Both onSuccess and onError clear it, and while it
     * is set new searches and both swipe gestures are turned away.
     */
    private boolean isNet = false;
    /**
     * Confirmation dialog for unfollowing, built anew on each click of type 2.
     */
    private Dialog dialog;

    @Override
    public int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        removeTopView();
        Bundle arguments = getArguments();
        if (null != arguments) {
            type = arguments.getString("type");
        }
        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // The adapter gets this fragment as its click listener, so each row action comes back
        // through onAdapterClick with a position and a type code.
        adapter = new DongTaiLieBiaoAdapter(mInstance, list, this, mInstance.userid);
        recycler.setAdapter(adapter);
    }

    /**
     * 注册监听器
     */
    @Override
    public void initListeners() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A search is already running, so the gesture is closed at once and page is left
                // as it is; raising it here would skip a page.
                if (isNet) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // more must be set before the request so the callback closes this indicator; page
                // moves on, e.g. from 1 to 2, and the saved keyword is reused.
                more = true;
                page++;
                searchWithKeyword(kw);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A search is already running, so the indicator is closed at once and page is not
                // reset.
                if (isNet) {
                    refreshlayout.finishRefresh();
                    return;
                }
                // Restarting at page 1 makes the callback clear the list before it adds the fresh
                // results.
                isRefresh = true;
                page = 1;
                searchWithKeyword(kw);
            }
        });
    }

    @Override
    public void refresh() {
        // Resets to the first page and reruns the saved keyword. isRefresh is not set here, so the
        // callback leaves the pull-to-refresh indicator alone.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        searchWithKeyword(kw);
    }

    //根据关键字搜索
    @Override
    public void searchWithKeyword(String keyword) {
        kw = keyword;
        if (isNet) {
            // While a request is running, the call only records the keyword and shows the loading
            // dialog; no second request is sent. The running request's callback calls
            // cancelLoadingDialog when it returns.
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        // Set before sending so a call made before the response arrives is turned away by the
        // check above.
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The page number is sent as text, along with the user id, the fragment's type and the
        // keyword.
        OkGo.post("http://api.example//api/SearchZone").params("id", mInstance.userid)
                .params("page", "" + page)
                .params("type", type)
                .params("search", keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        // The flags are reset and the indicators closed before parsing, so a
                        // malformed response cannot leave the fragment stuck in the busy state.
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
                            DongTaiBean bean = new Gson().fromJson(response, DongTaiBean.class);
                            // Only the exact string "true" counts as success; any other value,
                            // including null, goes to the failure branch.
                            if ("true".equals(bean.getSuccess())) {
                                // An empty result means different things by page. On page 1 there
                                // is nothing to show, so the empty state is shown; on a later page
                                // the results are used up.
                                if (bean.getObj().size() == 0) {
                                    //第一页请求到的数据如果为空
                                    if (page == 1) {
                                        setLoadShow(bean.getMsg(), 1, 0);
                                    } else {
                                        //分页请求
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                        // Load-more stays off until a later non-empty first page
                                        // turns it back on below; page keeps its value here.
                                        refresh.setEnableLoadMore(false);
                                    }
                                } else {
                                    //有数据显示数据
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // The first page replaces the list and later pages append to
                                    // it; e.g. page 1 with 10 rows gives 10, and page 2 with 10
                                    // more gives 20.
                                    if (page == 1) {
                                        //第一页
                                        refresh.setEnableLoadMore(true);
                                        list.clear();
                                    }
                                    list.addAll(bean.getObj());
                                    // The value from the response attributes is handed to the
                                    // adapter on every non-empty page, before the redraw.
                                    adapter.setStr(bean.getAttributes().getImgUrlPre());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Server reported failure. Page 1 shows the error state, while a
                                // later page rolls page back so the same page is asked for next
                                // time.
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

                    //请求失败，请求异常
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same cleanup as onSuccess, so isNet is cleared on both outcomes.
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
                        // A failed first page shows the error state. A failed later page is
                        // undone, e.g. page 4 back to 3, and only a toast is shown, so the rows
                        // already loaded stay.
                        if (page == 1) {
                            setLoadShow(mInstance.getString(R.string.request_server_fail), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    @Override
    public void onAdapterClick(final int position, View view, int type) {
        switch (type) {
            case 0:
                //详情  zone_id 帖子id
                Intent intent = new Intent(mInstance, DynamicDetailActivity.class);
                intent.putExtra("zone_id", list.get(position).getZone_id());
                intent.putExtra("position", position);
                // The position travels with the intent and comes back in onActivityResult, where
                // it is checked against the zone_id before the row is changed.
                startActivityForResult(intent, REFRESH);
                break;
            case 1:
                //关注
                if (UserInfoUtils.isLogin(mInstance)) {
                    guanZhu(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 2:
                //取消关注
                dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.qu_xiao),
                        "确认", "我再想想", new DialogClickListener() {
                            @Override
                            public void click(int btn) {
                                // Only button index 0 sends the unfollow request; any other index
                                // does nothing here.
                                if (0 == btn) {
                                    qxGuanZhu(position);
                                }
                            }
                        });
                dialog.show();
                break;
            case 3:
                //好友详情  用 IM 的 id
                DongTaiBean.DataBean item = list.get(position);
                if (null != item) {
                    // The author's IM id, not the post id, is passed as "id" to the author screen.
                    String otherId = item.getZone_imid();//IM 的 id
                    Intent i = new Intent(mInstance, DynamicActivity.class);
                    i.putExtra("id", otherId);
                    startActivity(i);
                }
                break;
            case 4:
                //点赞
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 5:
                //取消点赞
                qxDianZan(position);
                break;
            case 6:
                //收藏

                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 7:
                //取消收藏
                qxShouCang(position);
                break;
            case 8:
                //分享
                ClipboardManager manager = (ClipboardManager) mInstance.getSystemService(mInstance.CLIPBOARD_SERVICE);
                // Puts the row's share URL on the clipboard through the system ClipboardManager
                // and confirms with a toast.
                manager.setText(list.get(position).getShareUrl());
                ToastUtils.showToast(mInstance, "已复制到剪切板");
                break;
            case 9:
                //权限观看
                if (UserInfoUtils.isLogin(mInstance)) {
                    canLook(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
        }
    }

    /**
     * Opens the row's video. When the post's IM id equals the current user id the player opens at
     * once. Otherwise the server is asked first with the video id, and the player opens only if it
     * answers success. For a parsed response the server message is shown as a toast either way.
     */
    private void canLook(final int posi) {
        if (mInstance.userid.equals(list.get(posi).getZone_imid())) {
            //自己发布的,直接跳转界面
            Intent i = new Intent(mInstance, VideoActivity.class);
            // The player gets the row's video URL and image as the "url" and "img" extras.
            i.putExtra("url", list.get(posi).getVideo().getSmurl());
            i.putExtra("img", list.get(posi).getVideo().getImgurl());
            startActivity(i);
        } else {
            //发送网络请求
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.post("http://api.example//api/member/Subtraction")
                    .params("id", mInstance.userid)
                    .params("sid", list.get(posi).getVideo().getId()).execute(new StringCallback() {
                @Override
                public void onSuccess(String response, Call call, Response response2) {
                    ViewUtils.cancelLoadingDialog();
                    // A parse failure only prints the stack trace; the loading dialog has already
                    // been closed above.
                    if (response2 != null) {
                        try {
                            BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                            ToastUtils.showToast(mInstance, bean.getMsg());
                            if ("true".equals(bean.getSuccess())) {
                                Intent i = new Intent(mInstance, VideoActivity.class);
                                i.putExtra("url", list.get(posi).getVideo().getSmurl());
                                i.putExtra("img", list.get(posi).getVideo().getImgurl());
                                startActivity(i);
                            }
                        } catch (Exception e) {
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
    }

    //关注某人
    private void guanZhu(final int posi) {
        // Sends the author's IM id as mid. On success only the clicked row's isLove becomes "1",
        // even if other rows share that author; on failure the row is left as it is.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/Like/iliketo")
                .params("id", mInstance.userid)
                .params("mid", list.get(posi).getZone_imid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        ViewUtils.cancelLoadingDialog();
                        if (response2 != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    //成功
                                    list.get(posi).setIsLove("1");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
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

    //取消关注
    private void qxGuanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Counterpart of guanZhu: on success the clicked row's isLove is set back to "0".
        OkGo.post("http://api.example//api/Like/delilike")
                .params("id", mInstance.userid)
                .params("mid", list.get(posi).getZone_imid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        ViewUtils.cancelLoadingDialog();
                        if (response2 != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    //成功
                                    list.get(posi).setIsLove("0");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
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

    //点赞
    private void dianZan(final int posi) {
        // Sends the post id as zoneId; the like flag and count change only after the server
        // reports success.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/Zone/love")
                .params("id", mInstance.userid)
                .params("zoneId", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        ViewUtils.cancelLoadingDialog();
                        if (response2 != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    //成功
                                    list.get(posi).setIsLike("1");
                                    //点赞个数加1
                                    int count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    count++;
                                    list.get(posi).setLike_count("" + count);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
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

    //取消点赞
    private void qxDianZan(final int posi) {
        // Same request shape as dianZan against the cancel endpoint; the row changes only after
        // the server reports success.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/Zone/cancelLove")
                .params("id", mInstance.userid)
                .params("zoneId", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        ViewUtils.cancelLoadingDialog();
                        if (response2 != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    //成功
                                    list.get(posi).setIsLike("0");
                                    int count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    // The count goes down by one, e.g. "13" becomes "12", and the
                                    // flag is set to "0".
                                    count--;
                                    list.get(posi).setLike_count("" + count);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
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

    //收藏
    private void shouCang(final int posi) {
        // Sends the post id under the name zone_id, where the like calls use zoneId.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/Collect/add")
                .params("id", mInstance.userid)
                .params("zone_id", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        ViewUtils.cancelLoadingDialog();
                        if (response2 != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    //成功
                                    list.get(posi).setIsCollect("1");
                                    // The collect count is text: parsed, raised by one and stored
                                    // back, e.g. "7" becomes "8".
                                    int count = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    count++;
                                    list.get(posi).setCollectcount("" + count);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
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

    //取消收藏
    private void qxShouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/Collect/del")
                .params("id", mInstance.userid)
                .params("zone_id", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        ViewUtils.cancelLoadingDialog();
                        if (response2 != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    //成功
                                    list.get(posi).setIsCollect("0");
                                    int count = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    // The collect count goes down by one, e.g. "8" becomes "7".
                                    count--;
                                    list.get(posi).setCollectcount("" + count);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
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

    @Override
    public void onResume() {
        super.onResume();
        // A stored id of "0" is skipped, so the shared mInstance.userid and the adapter keep their
        // previous id in that case. Otherwise both take the stored id on every resume.
        String userId = UserInfoUtils.getUserId(mInstance);
        if (!userId.equals("0")) {
            mInstance.userid = UserInfoUtils.getUserId(mInstance);
            // The adapter is null until initView has built it.
            if (adapter != null)
                adapter.setUserId(mInstance.userid);
        }
    }

    /**
     * Request code sent by case 0 of onAdapterClick and matched in onActivityResult.
     */
    private final int REFRESH = 10095;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen with result code 1001 are merged; any other code
        // leaves the list as it is.
        if (requestCode == REFRESH && resultCode == 1001) {
            //zone_id
            String id = data.getStringExtra("zone_id");
            int position = data.getIntExtra("position", -1);
            // The position must be in range and the row must still hold the same zone_id, because
            // a refresh or a new search while the detail screen was open can change which post
            // sits at that index.
            if (!TextUtils.isEmpty(id) && position > -1 && position < list.size()) {
                if (id.equals(list.get(position).getZone_id())) {
                    //相同数据
                    //评论数量
                    int commentCount = data.getIntExtra("commentCount", -1000);
                    if (commentCount != -1000) {
                        int count = Integer.parseInt(CommonUtil.formatNum(list.get(position).getZone_commentcount()));
                        count = count + commentCount;
                        if (count >= 0) {
                            list.get(position).setZone_commentcount("" + count);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    //是否喜欢该帖子
                    String isLike = data.getStringExtra("isLike");
                    if (!TextUtils.isEmpty(isLike)) {
                        String old = list.get(position).getIsLike();
                        // A change is applied only when both the new and the old value are
                        // non-empty and they differ. Then "1" adds one like and "0" removes one,
                        // e.g. old "0", new "1" and count "4" give "5"; any other value changes
                        // the flag but leaves the count.
                        if (!TextUtils.isEmpty(old) && !old.equals(isLike)) {
                            //脏数据
                            list.get(position).setIsLike(isLike);
                            //点赞个数加1或减1
                            int count = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                            if ("1".equals(isLike)) {
                                count++;
                            } else if ("0".equals(isLike)) {
                                count--;
                            }
                            list.get(position).setLike_count("" + count);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    //是否关注该人
                    String isLove = data.getStringExtra("isLove");
                    if (!TextUtils.isEmpty(isLove)) {
                        String old = list.get(position).getIsLove();
                        // The follow flag is copied over under the same non-empty and differing
                        // rule, with no count to adjust.
                        if (!TextUtils.isEmpty(old) && !old.equals(isLove)) {
                            list.get(position).setIsLove(isLove);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    //是否收藏该帖子
                    String isCollect = data.getStringExtra("isCollect");
                    if (!TextUtils.isEmpty(isCollect)) {
                        String old = list.get(position).getIsCollect();
                        // Same rule as for likes, applied to the collect flag and collect count,
                        // e.g. a new "1" raises "7" to "8".
                        if (!TextUtils.isEmpty(old) && !old.equals(isCollect)) {
                            list.get(position).setIsCollect(isCollect);
                            int count = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                            if ("1".equals(isCollect)) {
                                count++;
                            } else if ("0".equals(isCollect)) {
                                count--;
                            }
                            list.get(position).setCollectcount("" + count);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

}
