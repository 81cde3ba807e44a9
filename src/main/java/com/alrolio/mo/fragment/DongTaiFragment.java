/*
 * Shows a paged feed of posts, fetched with OkGo POST requests and parsed by Gson into
 * DongTaiBean. The posts are held in one list that DongTaiLieBiaoAdapter renders, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. getData is the one loader: the listeners
 * set the shared fields page, refresh and more before calling it, and its callbacks clear them, so
 * page 1 replaces the list and later pages append to it. Row actions arrive through onAdapterClick
 * as type codes; each one opens a screen, copies a link, or sends a request whose success edits
 * the clicked row in place. Screens opened with request code REFRESH send back changes that
 * onActivityResult and isChangeData merge into the list without a reload, and for type "1" a
 * separate request fills a notice bar.
 */
package com.alrolio.mo.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.DongTaiLieBiaoAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.bean.DynamicRefreshStorage;
import com.alrolio.mo.bean.MarqueeBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 动态
 */
public class DongTaiFragment extends BaseFragment implements AdapterClickListener {
    /**
     * 列表类型，"1"时显示公告，"2"时可显示头部
     */
    private String type;

    /**
     * Pull-to-refresh and load-more container; every getData callback calls finishRefresh or
     * finishLoadMore on it so the spinner stops.
     */
    private SmartRefreshLayout layout;
    private LinearLayout ll_marquee;
    private MarqueeTextView marqueetext;
    private ImageView iv_close;
    private RecyclerView recyclerView;
    /**
     * Set by the refresh gesture and cleared in getData's callbacks, so only an indicator the user
     * actually started is finished.
     */
    private boolean refresh = false;
    /**
     * Same role as refresh, but for the load-more gesture.
     */
    private boolean more = false;
    /**
     * One-based page sent to the server. Load-more raises it before the request, and a failed
     * later page lowers it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter. Positions passed to onAdapterClick and read back in
     * onActivityResult index into this list, and every edit is followed by notifyDataSetChanged.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    private DongTaiLieBiaoAdapter adapter;

    /**
     * The unfollow confirmation dialog, built on first use and then reused; its listener reads
     * qxPosition, not a captured position.
     */
    private Dialog dialog;
    /**
     * Position of the row whose unfollow is awaiting confirmation. It is written on each click
     * before the dialog shows, because the single dialog listener would otherwise keep acting on
     * the first row.
     */
    private int qxPosition;

    public DongTaiFragment() {
    }

    @Override
    public int getLayout() {
        // Shared refresh layout; initView looks up srl_base, rv_base and the notice bar views
        // inside it.
        return R.layout.activity_base_refresh;
    }

    @Override
    public void initView(View v) {
        removeTopView();
        layout = v.findViewById(R.id.srl_base);
        ll_marquee = v.findViewById(R.id.ll_marquee);
        marqueetext = v.findViewById(R.id.marqueetext);
        iv_close = v.findViewById(R.id.iv_close);

        recyclerView = v.findViewById(R.id.rv_base);
        // Header view inflated once here; getData attaches or removes it on each page-1 load.
        headView = View.inflate(mInstance, R.layout.include_guan_zhu, null);
    }

    private View headView;

    @Override
    public void initData() {
        // Lays rows out in one vertical column.
        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter reports row clicks back to onAdapterClick through this. It receives the
        // current user id now and an updated one from onResume.
        adapter = new DongTaiLieBiaoAdapter(mInstance, list, this, mInstance.userid);
        recyclerView.setAdapter(adapter);

        // Must be read before getData because the request sends it; the fragment must be created
        // with arguments holding "type", or getArguments() is null here.
        type = getArguments().getString("type");

        // Either getData callback dismisses this loading dialog.
        ViewUtils.createLoadingDialog(getActivity(), getString(R.string.loading));
        getData();
        // From now on, becoming visible again triggers a refresh in setUserVisibleHint; before
        // this point that method does nothing.
        first = false;


        // The notice text loads on its own request, independent of the feed.
        getSysytemText();
    }

    /**
     * 获取系综
     */
    private void getSysytemText() {
        //系统消息
        OkGo.get(Constants.marqyee)
                .execute(new StringCallback() {
                    // Parses the notice response and, only for type "1", shows the bar and fills
                    // it with the banner text, plus a styled suffix when a link exists.
                    @Override
                    public void onSuccess(final String s, Call call, final Response response) {
                        try {
                            // Stored in a field because the click listener from initListeners
                            // reads its url later. It is assigned before the type check, so it is
                            // kept even when the bar stays hidden.
                            data = new Gson().fromJson(s, MarqueeBean.class);
                            if (data.isSuccess()) {
                                // Any other type returns here without touching the bar's
                                // visibility.
                                if ("1".equals(type)) {
                                    ll_marquee.setVisibility(View.VISIBLE);
                                } else {
                                    return;
                                }

                                // With no link, the bar shows the plain banner text.
                                if (TextUtils.isEmpty(data.getObj().getUrl())) {
                                    marqueetext.setText(data.getObj().getBanner());
                                } else {
                                    // Appends seven spaces and the "see details" string. The spans
                                    // below cover exactly that suffix: start = total length −
                                    // suffix length. For example, a 20-char banner plus 7 spaces
                                    // and a 4-char suffix gives 31 chars, so the span is 27 to 31.
                                    marqueetext.setText(data.getObj().getBanner() + "       " + mInstance.getResources().getString(R.string.seenoticedetails));
                                    SpannableString spannableString = new SpannableString(marqueetext.getText());
                                    // The colour and underline mark only the suffix, so it looks
                                    // like a link inside the scrolling text.
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextUitls.getContext().getResources().getColor(R.color.marrgetext));
                                    UnderlineSpan spanOne = new UnderlineSpan();
                                    spannableString.setSpan(colorSpan, marqueetext.getText().length() - mInstance.getResources().getString(R.string.seenoticedetails).length(), marqueetext.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(spanOne, marqueetext.getText().length() - mInstance.getResources().getString(R.string.seenoticedetails).length(), marqueetext.getText().length(), 0);
                                    // No URLSpan is attached; opening the page is left to the
                                    // view's own click listener set in initListeners.
                                    marqueetext.setMovementMethod(LinkMovementMethod.getInstance());
                                    marqueetext.setText(spannableString);
                                }
                            }

                        } catch (Exception e) {
                            // A malformed body is only logged, and the bar keeps its earlier
                            // state.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network failure the bar is hidden.
                        ll_marquee.setVisibility(View.GONE);
                    }
                });


    }

    @Override
    public void initListeners() {
        // Load-more marks the gesture, moves to the next page and fetches; a successful response
        // appends to the list.
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                more = true;
                page++;
                getData();
            }
        });

        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the success path clear the list and decide the header
                // again.
                refresh = true;
                page = 1;
                getData();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the bar only for this view's lifetime; nothing is stored.
                ll_marquee.setVisibility(View.GONE);
            }
        });

        marqueetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the notice kept by getSysytemText and opens it in a web view only when a
                // link is present; a banner without a link does nothing when tapped.
                if (!TextUtils.isEmpty(data.getObj().getUrl())) {
                    Intent intent = new Intent(ContextUitls.getContext(), WebViewActivity.class);
                    intent.putExtra("title", mInstance.getResources().getString(R.string.gonggaoqx));
                    intent.putExtra("url", data.getObj().getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Last parsed notice response, shared between the notice callback and the bar's click
     * listener.
     */
    private MarqueeBean data;

    /**
     * 用于处理Fragment刷新
     */
    private boolean first = true;

    /**
     * 可见时刷新列表
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on return only after the first load has run and the list has rows; an empty
        // list is left to the loading state view.
        if (isVisibleToUser) {
            //可见时执行的操作
            if (!first && list.size() > 0) {
                //刷新
                page = 1;
                // Scrolls to the top first so the refresh header is in view. autoRefresh then
                // fires the OnRefreshListener, which sets the refresh flag and page 1 again.
                recyclerView.scrollToPosition(0);
                layout.autoRefresh();
            }
        }
    }

    @Override
    public void refresh() {
        // Reloads the first page behind the loading dialog, not the pull indicator, so the refresh
        // flag is not set here.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        getData();
    }

    @Override
    public void onAdapterClick(final int position, View view, int type) {

        // Type codes from the adapter: 0 detail, 1 follow, 2 unfollow, 3 author page, 4/5
        // like/unlike, 6/7 collect/uncollect, 8 copy link, 9 video, 22 open share link. Codes 1,
        // 4–7 and 9 need a login, else the login screen opens.
        switch (type) {
            case 0:
                //跳转详情
                Intent intent = new Intent(mInstance, DynamicDetailActivity.class);
                intent.putExtra("zone_id", list.get(position).getZone_id());
                intent.putExtra("position", position);
                // REFRESH lets onActivityResult merge what changed on the detail screen; the
                // position is sent along so the result can point back at this row.
                startActivityForResult(intent, REFRESH);
                break;
            case 1:
                //关注
                if (UserInfoUtils.isLogin(mInstance)) {
                    // Requires a logged-in user; otherwise the login screen opens and nothing is
                    // sent.
                    guanZhu(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 2:
                //取消关注
                qxPosition = position;
                if (dialog == null) {
                    dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.qu_xiao), mInstance.getResources().getString(R.string.ok), mInstance.getResources().getString(R.string.meseesee), new DialogClickListener() {
                        @Override
                        public void click(int n) {
                            // Only button index 0 unfollows; any other value does nothing here.
                            if (n == 0) {
                                qxGuanZhu(qxPosition);
                            }
                        }
                    });
                }
                dialog.show();
                break;
            case 3:
                //跳转到ta的主页
                DongTaiBean.DataBean dataBean = list.get(position);
                // A null row is skipped rather than opening an empty profile.
                if (dataBean != null) {
                    String userId = dataBean.getZone_imid();
                    Intent intent1 = new Intent(mInstance, DynamicActivity.class);
                    intent1.putExtra("id", userId);
                    // The same request code is used, so a profile screen can also return changes
                    // through onActivityResult.
                    startActivityForResult(intent1, REFRESH);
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
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxDianZan(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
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
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxShouCang(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 8:
                //复制链接
                ClipboardManager clipboardManager = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the row's share link to the system clipboard and confirms it with a
                // toast.
                clipboardManager.setText(list.get(position).getShareUrl());
                ToastUtils.showToast(mInstance, mInstance.getResources().getString(R.string.copyban));
                break;
            case 9:
                //查看视频
                if (UserInfoUtils.isLogin(mInstance)) {
                    // Access to a video also requires a login.
                    canLook(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 22:
                // Opens the share link in the web view titled with the author's nickname; a row
                // with no link is ignored.
                if (!TextUtils.isEmpty(list.get(position).getShareUrl())) {
                    Intent intent2 = new Intent(ContextUitls.getContext(), WebViewActivity.class);
                    intent2.putExtra("title", list.get(position).getMemb_nickname());
                    intent2.putExtra("url", list.get(position).getShareUrl());
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * 查看视频
     *
     * @param pos
     */
    private void canLook(final int pos) {
        // The viewer's own video opens at once. For anyone else a Subtraction request is sent with
        // the user id and video id, and the player opens only if the reply's success is "true".
        if (mInstance.userid.equals(list.get(pos).getZone_imid())) {
            //如果是自己的直接查看视频
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", list.get(pos).getVideo().getSmurl());
            intent.putExtra("img", list.get(pos).getVideo().getImgurl());
            startActivity(intent);
        } else {
            // Shown only on the request path; both callbacks dismiss it.
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            PostRequest request = OkGo.post("http://app-backend.example//api/member/Subtraction").params("id", mInstance.userid)
                    .params("sid", list.get(pos).getVideo().getId());
            request.execute(new StringCallback() {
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
                            // The server message is toasted whether or not the request succeeded.
                            ToastUtils.showToast(mInstance, bean.getMsg());
                            if ("true".equals(bean.getSuccess())) {
                                Intent intent = new Intent(mInstance, VideoActivity.class);
                                intent.putExtra("url", list.get(pos).getVideo().getSmurl());
                                intent.putExtra("img", list.get(pos).getVideo().getImgurl());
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

    private void getData() {
        // Sends the user id, the page as a string and the list type. The callbacks below decide
        // between replacing, appending and showing a state view, based on page and the response.
        PostRequest request = OkGo.post("http://app-backend.example//api/Zone/list")
                .params("id", mInstance.userid)
                .params("pageNum", "" + page)
                .params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();

                // Finishes only the indicator the user started; refresh() and the first load use
                // the dialog instead.
                if (refresh) {
                    refresh = false;
                    layout.finishRefresh();
                }
                if (more) {
                    more = false;
                    layout.finishLoadMore();
                }
                // A failed first page replaces the list with an error state. A failed later page
                // keeps the rows, undoes the page++ from load-more and only toasts.
                if (page == 1) {
                    setLoadShow(getString(R.string.request_server_fail), 3, 0);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (refresh) {
                    refresh = false;
                    layout.finishRefresh();
                }
                if (more) {
                    more = false;
                    layout.finishLoadMore();
                }
                try {
                    DongTaiBean bean = new Gson().fromJson(s, DongTaiBean.class);
                    if ("true".equals(bean.getSuccess())) {
                        if (bean.getObj().size() == 0) {
                            if (page == 1) {
                                setLoadShow(bean.getMsg(), 1, 0);
                            } else {
                                ToastUtils.showToast(mInstance, getString(R.string.has_no_more_data));
                                layout.setEnableLoadMore(false);
                            }
                        } else {
                            // Data arrived, so any state view from an earlier empty or failed load
                            // is hidden.
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            if (page == 1) {
                                // The header appears only for type "2" when the response's isNull
                                // attribute is not "1"; in every other case it is removed. This is
                                // decided only on page 1.
                                if ("2".equals(type) && !"1".equals(bean.getAttributes().getIsNull())) {
                                    Log.i("AAAA", "添加头？？？？？");
                                    adapter.setHeaderView(headView);
                                } else {
                                    adapter.removeHead();
                                }
                                layout.setEnableLoadMore(true);
                                // Clearing after the header choice and before addAll makes a
                                // page-1 load replace the list; other pages fall through to
                                // append.
                                list.clear();
                            }
                            list.addAll(bean.getObj());
                            // The image URL prefix comes with every page and is handed to the
                            // adapter before it redraws.
                            adapter.setStr(bean.getAttributes().getImgUrlPre());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // success other than "true": page 1 shows the message as an error state,
                        // while a later page undoes page++ and toasts it.
                        if (page == 1) {
                            setLoadShow(bean.getMsg(), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or null error shows a state view with an empty message, whatever
                    // the page.
                    setLoadShow("", 2, 0);
                }
            }
        });
    }

    /**
     * 关注
     *
     * @param position
     */
    private void guanZhu(final int position) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Follows the row's author (mid = zone_imid) on behalf of the current user.
        PostRequest request = OkGo.post("http://app-backend.example//api/Like/iliketo").params("id", mInstance.userid).params("mid", list.get(position).getZone_imid());
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // The row is edited only after a "true" reply; the server's message is toasted
                // either way.
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            // Only the clicked row's isLove changes here; a full reload or
                            // isChangeData updates other rows by the same author.
                            list.get(position).setIsLove("1");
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
     * 取消关注
     *
     * @param position
     */
    private void qxGuanZhu(final int position) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Reverses guanZhu with the same parameters; reached only through the confirmation dialog.
        PostRequest request = OkGo.post("http://app-backend.example//api/Like/delilike").params("id", mInstance.userid).params("mid", list.get(position).getZone_imid());
        request.execute(new StringCallback() {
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
                            // Marks the clicked row as not followed.
                            list.get(position).setIsLove("0");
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
     * 点赞
     *
     * @param position
     */
    private void dianZan(final int position) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Likes the post, identified by its zone id.
        PostRequest request = OkGo.post("http://app-backend.example//api/Zone/love").params("id", mInstance.userid).params("zoneId", list.get(position).getZone_id());
        request.execute(new StringCallback() {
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
                            list.get(position).setIsLike("1");
                            // Parses the like count with 0 as fallback and adds one, so "12"
                            // becomes "13" and the row redraws at once without a reload.
                            int dianZanShu = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                            list.get(position).setLike_count("" + (++dianZanShu));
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
     * 取消点赞
     *
     * @param position
     */
    private void qxDianZan(final int position) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Removes the like with the same parameters as dianZan.
        PostRequest request = OkGo.post("http://app-backend.example//api/Zone/cancelLove").params("id", mInstance.userid).params("zoneId", list.get(position).getZone_id());
        request.execute(new StringCallback() {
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
                            list.get(position).setIsLike("0");
                            int dianZanShu = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                            // Subtracts one from the parsed count: "13" becomes "12"; the value is
                            // not checked against zero here.
                            list.get(position).setLike_count("" + (--dianZanShu));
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
     * 收藏
     *
     * @param position
     */
    private void shouCang(final int position) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Collects the post, identified by zone_id.
        PostRequest request = OkGo.post("http://app-backend.example//api/Collect/add").params("id", mInstance.userid).params("zone_id", list.get(position).getZone_id());
        request.execute(new StringCallback() {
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
                            list.get(position).setIsCollect("1");
                            // Same count handling as likes: parse with fallback 0, add one, store
                            // as a string.
                            int shouCangShu = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                            list.get(position).setCollectcount("" + (++shouCangShu));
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
     * 取消收藏
     *
     * @param position
     */
    private void qxShouCang(final int position) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Removes the collect with the same parameters as shouCang.
        PostRequest request = OkGo.post("http://app-backend.example//api/Collect/del").params("id", mInstance.userid).params("zone_id", list.get(position).getZone_id());
        request.execute(new StringCallback() {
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
                            list.get(position).setIsCollect("0");
                            int shouCangShu = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                            // Subtracts one from the parsed collect count, for example "4" becomes
                            // "3".
                            list.get(position).setCollectcount("" + (--shouCangShu));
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
        // Picks up a login made on another screen. A stored id of "0" is skipped, leaving the
        // previous userid in place.
        String userId = UserInfoUtils.getUserId(mInstance);
        if (!userId.equals("0")) {
            mInstance.userid = userId;
            if (adapter != null) {
                // The adapter was built with the old id; it may be null if this runs before
                // initData.
                adapter.setUserId(userId);
            }
        }
    }

    /**
     * Request code shared by the detail and author-page screens so their results are merged here.
     */
    private final int REFRESH = 10094;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRESH) {
            //支持的刷新部分：评论数、点击的关注、点赞、收藏
            if (resultCode == 1001) {
                String zoneId = data.getStringExtra("zone_id");
                int position = data.getIntExtra("position", -1);
                if (!TextUtils.isEmpty(zoneId) && position > -1 && position < list.size() && zoneId.equals(list.get(position).getZone_id())) {
                    //表示可以刷新
                    int comment = data.getIntExtra("commentCount", -1000);
                    if (comment != -1000) {
                        //刷新评论数
                        int count = Integer.parseInt(CommonUtil.formatNum(list.get(position).getZone_commentcount())) + comment;
                        if (count >= 0) {
                            list.get(position).setZone_commentcount("" + count);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    String isLike = data.getStringExtra("isLike");
                    if (!TextUtils.isEmpty(isLike)) {
                        String oldIs = list.get(position).getIsLike();
                        // Applied only when the row has a known state that differs from the
                        // returned one. The count moves by one to match, for example isLike going
                        // from "0" to "1" with a count of "7" stores "8".
                        if (!TextUtils.isEmpty(oldIs) && !oldIs.equals(isLike)) {
                            //刷新点赞
                            list.get(position).setIsLike(isLike);
                            int likeNum = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                            if ("1".equals(isLike)) {
                                likeNum++;
                            } else if ("0".equals(isLike)) {
                                likeNum--;
                            }
                            list.get(position).setLike_count("" + likeNum);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    String isLove = data.getStringExtra("isLove");
                    if (!TextUtils.isEmpty(isLove)) {
                        String oldIs = list.get(position).getIsLove();
                        // Following has no count, so only the flag is copied.
                        if (!TextUtils.isEmpty(oldIs) && !oldIs.equals(isLove)) {
                            //刷新关注
                            list.get(position).setIsLove(isLove);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    String isCollect = data.getStringExtra("isCollect");
                    if (!TextUtils.isEmpty(isCollect)) {
                        String oldIs = list.get(position).getIsCollect();
                        // Same rule as likes: a changed, known collect flag moves the collect
                        // count by one in the matching direction.
                        if (!TextUtils.isEmpty(oldIs) && !oldIs.equals(isCollect)) {
                            //刷新收藏
                            list.get(position).setIsCollect(isCollect);
                            int sc = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                            if ("1".equals(isCollect)) {
                                sc++;
                            } else if ("0".equals(isCollect)) {
                                sc--;
                            }
                            list.get(position).setCollectcount("" + sc);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (resultCode == 1002) {
                // Result 1002 returns a list of changes that may touch several rows, merged by
                // isChangeData; a null or empty list is ignored.
                ArrayList<DynamicRefreshStorage> storages = data.getParcelableArrayListExtra("storages");
                if (storages != null && storages.size() > 0) {
                    isChangeData(storages);
                }
            }
        }
    }


    /**
     * 点击详情刷新
     *
     * @param storages
     */
    private void isChangeData(ArrayList<DynamicRefreshStorage> storages) {
        // Element 0 carries a follow state keyed by author id and is applied to every row by that
        // author. Later elements carry per-post like, collect and comment states keyed by zone id.
        for (int i = 0; i < storages.size(); i++) {
            if (i == 0) {
                //关注
                String zoneImId = storages.get(i).getZoneImid();
                String isLove = storages.get(i).getIsLove();
                if (!TextUtils.isEmpty(zoneImId) && !TextUtils.isEmpty(isLove)) {
                    int size = list.size();
                    for (int j = 0; j < size; j++) {
                        // Only rows whose follow flag differs are updated; the adapter is notified
                        // once at the end.
                        if (list.get(j).getZone_imid().equals(zoneImId) && !list.get(j).getIsLove().equals(isLove)) {
                            //是否本人并且关注情况不一致
                            list.get(j).setIsLove(isLove);
                        }
                    }
                }
            } else {
                //其他情况--点赞、收藏、评论数
                int size = list.size();
                for (int j = 0; j < size; j++) {
                    String zoneId = storages.get(i).getZoneId();
                    String isLike = storages.get(i).getIsLike();
                    String isCollect = storages.get(i).getIsCollect();
                    String commentCount = storages.get(i).getCommentCount();
                    if (!TextUtils.isEmpty(zoneId)) {
                        int size2 = list.size();
                        // Rows are matched by zone id, so the same post is updated wherever it
                        // appears in the list.
                        for (int k = 0; k < size2; k++) {
                            if (zoneId.equals(list.get(k).getZone_id())) {
                                //点赞
                                if (!TextUtils.isEmpty(isLike) && !isLike.equals(list.get(k).getIsLike())) {
                                    list.get(k).setIsLike(isLike);
                                    int likeNum = CommonUtil.getInt(list.get(k).getLike_count(), 0);
                                    if ("1".equals(isLike)) {
                                        likeNum++;
                                    } else if ("0".equals(isLike)) {
                                        likeNum--;
                                    }
                                    list.get(k).setLike_count("" + likeNum);
                                }
                                //收藏
                                if (!TextUtils.isEmpty(isCollect) && !isCollect.equals(list.get(k).getIsCollect())) {
                                    list.get(k).setIsCollect(isCollect);
                                    int isc = CommonUtil.getInt(list.get(k).getCollectcount(), 0);
                                    if ("1".equals(isCollect)) {
                                        isc++;
                                    } else if ("0".equals(isCollect)) {
                                        isc--;
                                    }
                                    list.get(k).setCollectcount("" + isc);
                                }

                                //评论数
                                if (!TextUtils.isEmpty(commentCount)) {
                                    // Here the comment count is a total and replaces the row's
                                    // value, unlike the delta handled in onActivityResult.
                                    list.get(k).setZone_commentcount(commentCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        // One redraw after all changes are merged.
        adapter.notifyDataSetChanged();
    }

}
