/*
 * Shows one comment with its replies and lets the user post a reply. initView reads the comment id
 * from the intent, builds the list with a header view for the parent comment and calls getData.
 * getData posts the id and the current page, then fills the header and the reply list from the
 * response. Pull-to-refresh resets page to 1 and load-more advances it, both going through
 * getData, whose isSave flag keeps only one request in flight. A successful load also stores
 * zoneId and zocoParentid, which comment sends when publishing; a successful publish reloads page
 * 1.
 */
package com.alrolio.mo.activity.home;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.alrolio.mo.adapter.TalkDetailsAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.TalkDetailsBean;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.mo.view.popup.SendMessagePopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TalkDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left_title)
    TextView tvLeftTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_base_sou_suo)
    LinearLayout llBaseSouSuo;
    @Bind(R.id.iv_base_menu)
    ImageView ivBaseMenu;
    @Bind(R.id.tv_base_menu)
    TextView tvBaseMenu;
    @Bind(R.id.view_top_line)
    View viewTopLine;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swip)
    SmartRefreshLayout swip;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.et_input_pop)
    EditText etInputPop;
    @Bind(R.id.bt_input_pop)
    TextView btInputPop;
    @Bind(R.id.ll_comment_input)
    LinearLayout llCommentInput;
    private boolean isMore = false;//用于判断是否是点击加载更多
    /**
     * 1-based page of replies sent with each request. It is raised before a load-more and lowered
     * again when that load fails, so a failed load-more leaves it where it was before.
     */
    private int page = 1;
    /**
     * True while a details request is in flight. It is set in getData and cleared in both
     * callbacks, and it makes later getData, refresh and load-more calls return without starting a
     * second request.
     */
    private boolean isSave = false;
    /**
     * Id of the comment whose details are shown, taken from the intent extra "zonId". While it is
     * empty, getData only shows an error toast.
     */
    private String zone_id;
    /**
     * 评论内容和自定义的textview
     */
    private TextView tv_content, tv_time, tv_name, tv_olddata;
    private RadiusImageView riv;

    /**
     * Reply rows shown by the adapter. The same instance is cleared and refilled, so the adapter
     * keeps seeing it.
     */
    private List<TalkDetailsBean.ObjBean.CommentsBean> list = new ArrayList<>();
    private TalkDetailsAdapter adapter;
    /**
     * Ids copied from the last detail response that had a non-null comment. comment sends them, so
     * they stay null until such a response arrives.
     */
    private String zoneId, zocoParentid;
    private TalkDetailsBean.ObjBean.CommentBean info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_details;
    }

    @Override
    public void initView() {
        removeTitleView();
        tvTitle.setText(getResources().getString(R.string.talkdetail));
        zone_id = getIntent().getStringExtra("zonId");
        Log.i("Scaro", "评论的id  :  " + zone_id);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TalkDetailsAdapter(R.layout.item_talk, list);
        recycler.setAdapter(adapter);

        // Inflated against the content view only so layout params resolve. attachToRoot is false
        // because the adapter adds the view as a header above the reply rows.
        View view = LayoutInflater.from(this).inflate(R.layout.head_takl_details, (ViewGroup) findViewById(android.R.id.content), false);
        riv = (RadiusImageView) view.findViewById(R.id.riv);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_olddata = (TextView) view.findViewById(R.id.tv_olddata);
        // All five header views send clicks to onClick, but only tv_olddata has a case there; taps
        // on the others do nothing.
        riv.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        tv_olddata.setOnClickListener(this);
        adapter.addHeaderView(view);
        // The first page is requested as soon as the views exist.
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        swip.setOnRefreshListener(this);
        swip.setOnLoadMoreListener(this);
        btInputPop.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        // Hides the load-state view and reloads the current page; page is not reset here.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        if (TextUtils.isEmpty(zone_id)) {
            ToastUtils.showToast(getResources().getString(R.string.dataerror));
            return;
        }
        // A call made while a request is running only shows the loading dialog again and returns,
        // so replies are never fetched twice at once.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Posts the user id, the comment id and the page number; the callbacks below handle the
        // answer.
        PostRequest request = (PostRequest) OkGo.post("http://api.example//api/ZoneComment/CommentDetails")
                .params("id", userid)
                .params("com_id", zone_id)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A failed first page replaces the screen with the load-state view. A failed later
                // page only shows a toast and steps page back, e.g. 3 back to 2, so the next
                // load-more asks for page 3 again.
                if (page == 1) {
                    setLoadShow(getString(R.string.request_server_fail), 3);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A null response is ignored; isSave was already cleared, so the next call can
                // retry.
                if (response == null) {
                    return;
                }
                try {
                    TalkDetailsBean talkDetailsBean = new Gson().fromJson(s, TalkDetailsBean.class);
                    /**
                     * 数据请求成功
                     */
                    if (talkDetailsBean.isSuccess()) {
                        info = talkDetailsBean.getObj().getComment();
                        if (info != null) {
                            zoneId = info.getZoco_zoneid();
                            zocoParentid = info.getZoco_id();
                        }
                        // An empty reply page is handled by page number. On page 1 with no parent
                        // comment, the message replaces the screen. On page 1 with a parent
                        // comment, the header is filled and the list emptied. On a later page,
                        // load-more is switched off.
                        if (talkDetailsBean.getObj().getComments().size() == 0) {
                            if (page == 1) {
                                if (talkDetailsBean.getObj().getComment() == null) {
                                    setLoadShow(talkDetailsBean.getMsg(),1);
                                } else {
                                    setHeaderData(talkDetailsBean.getObj().getComment());
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // page stays at the empty page's number. Only a pull-to-refresh
                                // recovers from this: it sets page to 1 and re-enables load-more
                                // once replies come back.
                                ToastUtils.showToast(mInstance,getResources().getString(R.string.no_more_data));
                                swip.setEnableLoadMore(false);
                            }

                        } else {
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            // Page 1 replaces the list and turns load-more back on. Later pages
                            // append, so page 2's rows follow page 1's.
                            if (page == 1) {
                                swip.setEnableLoadMore(true);
                                list.clear();
                            }
                            list.addAll(talkDetailsBean.getObj().getComments());
                            adapter.notifyDataSetChanged();
                            setHeaderData(talkDetailsBean.getObj().getComment());
                        }

                    } else {
                        // A response marked unsuccessful follows the same split as onError, using
                        // the server's message.
                        if (page == 1) {
                            setLoadShow(talkDetailsBean.getMsg(),3);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, talkDetailsBean.getMsg());
                        }

                    }
                } catch (Exception e) {
                    // Any parse failure or null value ends here and shows the load-state view with
                    // an empty message. This includes a missing obj or a null comment passed to
                    // setHeaderData.
                    e.printStackTrace();
                    setLoadShow("",2);
                }
            }

        });
    }

    /**
     * Fills the header from the parent comment: the avatar through UiUtils, then the nickname,
     * time and text. data must not be null.
     */
    private void setHeaderData(TalkDetailsBean.ObjBean.CommentBean data) {
        UiUtils.setImageUseGild(data.getMemb_bigimg(), riv);
        tv_name.setText(data.getMemb_nickname());
        tv_time.setText(data.getZoco_time());
        tv_content.setText(data.getZoco_content());

    }

    /**
     * Back icon; the generated binder wires this handler through a debouncing listener.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * SwipeRefreshLayout variant. Like refresh, it hides the load-state view and reloads the
     * current page without resetting it.
     */
    @Override
    public void onRefresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // While a request runs, the pull is closed and ignored, so page and list stay untouched.
        if (isSave) {
            refreshLayout.finishRefresh();
            return;
        }
        // Starts over: page 1 and an empty list shown at once, then a fresh fetch that re-enables
        // load-more if replies come back.
        page=1;
        list.clear();
        adapter.notifyDataSetChanged();
        if (isMore) {
            isMore = false;
        }
        getData();
        // The refresh indicator closes right after the request starts, not when the answer
        // arrives; the loading dialog covers the wait.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isSave) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Advances to the next page before fetching, e.g. 1 to 2; onError or an unsuccessful
        // response steps it back.
        page++;
        if (!isMore) {
            isMore = true;
        }
        getData();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_input_pop:
                // getComments trims the input, so text made only of spaces counts as empty and is
                // rejected with a toast.
                if (TextUtils.isEmpty(getComments())) {
                    ToastUtils.showToast(getResources().getString(R.string.comment_notempty));
                } else {
                    comment(getComments());
                }
                break;
            case R.id.tv_olddata:
                finish();
                break;

        }
    }

    /**
     * Trimmed input text, used both for the empty check and as the text that is sent.
     */
    public String getComments() {
        return etInputPop.getText().toString().trim();
    }

    private void showTalk() {
        new SendMessagePopupWindow(this, tv_content).setMyPopResultListener(new MyPopResultListener() {
            @Override
            public void setPopText(String comment, int len) {
                Log.i("AAAAA", "评论输入框的内容  ：  " + comment);
                comment(comment);
            }
        });
    }

    /**
     * content	评论内容
     * zoneId	专栏主键id
     * zocoParentid	父评论主键ID
     */
    private void comment(String content) {
        // Publishes the reply under zoneId with zocoParentid as parent. No isSave check applies
        // here, so each tap sends its own request.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = (PostRequest) OkGo.post("http://api.example//api/ZoneComment/publish")
                .params("id", userid)
                .params("content", content)
                .params("zoneId", zoneId)
                .params("zocoParentid", zocoParentid);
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
                if (response == null) {
                    return;
                }
                try {
                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                    ToastUtils.showToast(mInstance, baseBean.getMsg());
                    // success is compared as the string "true". On success, page 1 is reloaded so
                    // the new reply appears, and the input is cleared. The input is cleared only
                    // then, so a failed post keeps the text for another try.
                    if ("true".equals(baseBean.getSuccess())) {
                        page = 1;
                        getData();
                        etInputPop.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
