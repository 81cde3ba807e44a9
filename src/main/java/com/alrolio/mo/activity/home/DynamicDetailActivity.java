/*
 * Shows one post with its comment list and lets the user follow its author, like it, collect it,
 * copy its share link, open its video, and publish, delete or reply to comments. initView builds a
 * RecyclerView whose header is inflated by addHeader and fills it through getData, which posts a
 * request and passes the result to setHeaderData and the adapter. Header taps become numeric codes
 * that headerViewClick dispatches to one request method per action. Each request method marks
 * isChanged on success, records the new flag or comment delta, and calls getData again to redraw
 * from the server's answer. Leaving the screen, by the back icon or the back key, returns those
 * flags to the caller under result code 1001 when something changed.
 */
package com.alrolio.mo.activity.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.TalkChoseWindow;
import com.alrolio.mo.adapter.DynamicDetailAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DynamicDetailBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.SoftHideKeyBoardUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.tag.EvaluateAdapter;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.TagModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 动态详情即动态评论
 */
public class DynamicDetailActivity extends BaseActivity {
    /**
     * The generated binder assigns these four fields directly, so they must not be private, and
     * they are null after unbind.
     */
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.iv_left)
    ImageView ivBaseBack;
    @Bind(R.id.tv_title)
    TextView tvBaseTitle;

    /**
     * These header views are looked up in addHeader on the inflated header layout, not by the
     * binder, so they stay null until addHeader has run.
     */
    private TextView tvTheme,   //话题
            tvContent,          //内容
            tvName,             //用户名称
            tvFocus,            //关注
            tvAdmire,           //点赞
            tvComment,          //评论
            tvCollection,       //收藏
            tvShare,            //分享
            useLevel;         //等级
    /**
     * rlVideo and ivVideo are shown for video posts, and ngvImgs is shown for image posts.
     * setHeaderData hides whichever of the two does not apply.
     */
    private RelativeLayout rlVideo; //视频布局
    private ImageView ivVideo;  //视频封面
    private NineGridView ngvImgs;
    private ImageView ivHeader;
    private FlowTagView ftvTags;
    /**
     * The adapter holds the comments as its data and the header and footer views added in
     * initView.
     */
    private DynamicDetailAdapter adapter;
    /**
     * shareUrl and zoneImid are copied from the last loaded post. Follow and copy-share actions
     * read them, so they are null until a load succeeds. isLike, isLove and isCollect stay empty
     * until an action succeeds, which sets them to "1" or "0". They are returned to the caller on
     * exit.
     */
    private String  shareUrl,   //分享地址
                    zone_id,   //动态id
                    zoneImid,   //发布者id
                    admireCount="0",//点赞数
                    collectCount = "0",//收藏数
                    isLike = "",
                    isLove = "",
                    isCollect = ""; //点赞、关注、收藏判断
    /**
     * position is the caller's list index from the intent, or -1 when absent, and only a value
     * above -1 lets a result be sent back. commentCount is a net delta, not a total: two published
     * comments and one deletion give 1.
     */
    private int position,
            commentCount = 0;
    /**
     * popList is rebuilt for each popup in showWindow, which clears it first so old entries never
     * carry over.
     */
    private List<String> popList = new ArrayList<>();
    /**
     * isSave is true while a detail request is in flight. It is set before the request and cleared
     * in both callbacks, so a failed load can still be retried.
     */
    private boolean isSave = false;
    /**
     * isChanged turns true after any successful follow, like, collect, comment or delete call. It
     * never turns back to false while the screen is open.
     */
    private boolean isChanged = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * The order here matters. The adapter must exist before the header and footer are added, and
     * addHeader must run before getData so the header fields are set when the response arrives. A
     * missing zone_id extra leaves the screen empty except for a toast from getData.
     */
    @Override
    public void initView() {
        //输入框调整布局 顶起
        SoftHideKeyBoardUtil.assistActivity(this);
        removeTitleView();
        zone_id = getIntent().getStringExtra("zone_id");
        position = getIntent().getIntExtra("position", -1);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items; the comment list arrives later through setNewData.
        adapter = new DynamicDetailAdapter(R.layout.item_dynamic_detail, null);
        recycler.setAdapter(adapter);
        adapter.addHeaderView(addHeader());
        // footerView calls adapter.removeAllFooterView, so it can only run after the adapter has
        // been created.
        adapter.addFooterView(footerView());

        getData();
    }

    @Override
    public void initData() {
        setPageTitle(getResources().getString(R.string.dongtaideails));
        tvBaseTitle.setText(getResources().getString(R.string.dongtaideails));
    }

    @Override
    public void initListeners() {
        // The adapter reports a tapped comment's id and its author's id, and both go to the popup.
        adapter.setCommentListener(new DynamicDetailAdapter.CommentListener() {
            @Override
            public void clickComment(String zocoId, String imId) {
                showWindow(zocoId, imId);
            }
        });
    }

    //评论  删除、回复
    private void showWindow(final String zocoId, String imId){
        // When the comment's author is the current user, the popup offers delete and reply;
        // otherwise it offers reply only. The labels come from string resources.
        popList.clear();
        if(UserInfoUtils.getUserId(this).equals(imId)){
            popList.add(mInstance.getResources().getString(R.string.delete));
            popList.add(mInstance.getResources().getString(R.string.hui_fu));
        }else{
            popList.add(mInstance.getResources().getString(R.string.hui_fu));
        }
        TalkChoseWindow window = new TalkChoseWindow(this, recycler, popList);
        window.setMyPopResultListener(new MyPopResultListener() {
            @Override
            public void setPopText(String text, int position) {
                // The chosen label, not its index, picks the action, so each label is matched in
                // both languages the switch lists. A label outside them does nothing.
                switch (text){
                    case "删除":
                    case "Delete":
                        delComment(zocoId);
                        break;
                    case "回复":
                    case "Reply":
                        // Reply does not post anything from here; it opens TalkDetailsActivity
                        // with the comment id under the key zonId.
                        Intent intent1 = new Intent(ContextUitls.getContext(), TalkDetailsActivity.class);
                        intent1.putExtra("zonId", zocoId);
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Any error layout from an earlier failed load is hidden before the details are requested
        // again.
        if(isLoadShow) setLoadGone();//取消错误布局
        getData();
    }

    //详情
    private void getData() {
        // Without a post id no request is made, and only a toast is shown.
        if (TextUtils.isEmpty(zone_id)) {
            ToastUtils.showToast(mInstance.getResources().getString(R.string.dataerror));
            return;
        }
        // While a load is already running, this call only shows the loading dialog again and
        // returns. The running request's callbacks then close the dialog and deliver the data, so
        // no second request starts.
        if(isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The request sends the current user id and the post id. The response carries the post,
        // its comments, and attributes that hold the image URL prefix.
        OkGo.<String>post("http://server.example//api/Zone/details")
                .params("id", userid)
                .params("zone_id", zone_id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // onError closes the dialog and clears the guard before showing the error
                        // layout with code 3, the same code used when the server reports failure.
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // With a null response nothing is shown, though the dialog is already
                        // closed and the guard cleared.
                        if (response != null) {
                            try {
                                DynamicDetailBean mBean = new Gson().fromJson(s, DynamicDetailBean.class);
                                if (mBean.isSuccess()) {
                                    if(isLoadShow) setLoadGone();//取消错误布局
                                    DynamicDetailBean.ObjBean objBean = mBean.getObj();
                                    if (objBean != null) {
                                        if (objBean.getZone() != null){
                                            // The post is kept in the zone field because canLook
                                            // reads its video later, outside this callback.
                                            zone = objBean.getZone();
                                            setHeaderData(objBean.getZone(), mBean.getAttributes());
                                        }
                                        if (objBean.getComment() != null){
                                            // setNewData replaces the whole comment list, so
                                            // deleted comments vanish and new ones appear after
                                            // each reload.
                                            adapter.setNewData(objBean.getComment());
                                        }
                                    }else {
                                        // A successful reply without an obj shows the error layout
                                        // with code 1 and the server message.
                                        setLoadShow(mBean.getMsg(),1);
                                    }
                                } else {
                                    setLoadShow(mBean.getMsg(), 3);
                                }
                            } catch (Exception e) {
                                // A parse failure or any exception thrown while filling the header
                                // lands here and shows the error layout with code 2.
                                e.printStackTrace();
                                Log.i("AAAAA", "详情获取数据 异常 ：" + e.toString());
                                setLoadShow("", 2);//解析异常
                            }
                        }
                    }
                });
    }

    /**
     * zone holds the last loaded post. It is null until the first successful load, which is why
     * canLook checks it.
     */
    private DynamicDetailBean.ObjBean.ZoneBean zone;
    /**
     * 赋值
     * @param zone      内容
     * @param headBean  图片地址
     */
    private void setHeaderData(final DynamicDetailBean.ObjBean.ZoneBean zone, DynamicDetailBean.HeadBean headBean) {
        // setHeaderData runs after every reload. setOnClickListener replaces a view's previous
        // listener, so repeated calls do not stack handlers, and each new listener captures the
        // latest post.
        shareUrl = zone.getShareUrl();
        zoneImid = zone.getZone_imid();
        admireCount = zone.getLike_count();
        collectCount = zone.getCollectcount();
        tvTheme.setText(zone.getTopic());
        tvContent.setText(zone.getZone_content());

        // The level text picks one of five badge backgrounds in steps of ten. 40 and up gives
        // level1, 30 to 39 level2, 20 to 29 level3, 10 to 19 level4, and anything lower level5.
        // For example, "25" shows "lv25" on the level3 background.
        String level = zone.getMember_level();
        useLevel.setText("lv"+level);
        Integer l = Integer.valueOf(level);
        if(l>=40){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level1));
        }else if(l>= 30){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level2));
        }else if(l>=20){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level3));
        }else if(l>=10){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level4));
        }else{
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level5));
        }

        // imgs is the URL prefix from the response attributes, and CommonUtil.imageHttp combines
        // it with each image path. It stays empty when the attributes are absent.
        String imgs = "";
        if (headBean != null) {
            imgs = headBean.getImgUrlPre();
        }

        // Type "2" selects the video layout; any other type, including null, is treated as an
        // image post.
        if("2".equals(zone.getType())){
            ngvImgs.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            String img = zone.getVideo().getImgurl();
            // An empty cover path loads the nopic placeholder resource instead of a URL.
            Glide.with(mInstance).load(TextUtils.isEmpty(img) ? R.mipmap.nopic : CommonUtil.imageHttp(img, imgs))
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The cover is sized to half the screen width and keeps its aspect
                            // ratio. On a 1080 px wide screen, a 400 by 300 drawable gets scale
                            // 540 / 400 = 1.35 and height round(1.35 * 300) = 405, so its box is
                            // 540 by 405.
                            float scalex = ScreenUtils.getScreenWidth(mInstance)/2f/resource.getIntrinsicWidth();

                            int height = Math.round(scalex * resource.getIntrinsicHeight());
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mInstance)/2, height);
                            ivVideo.setLayoutParams(layoutParams);
                            // FIT_XY stretches the image to fill that box, and because the box
                            // already matches the aspect ratio, nothing is distorted.
                            if (ivVideo.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                ivVideo.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            // Returning false in both listener methods leaves Glide's normal
                            // handling in place, so the drawable is still set into ivVideo.
                            return false;
                        }
                    })
                    .into(ivVideo);
            // Tapping the cover sends code 9, which leads to canLook.
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerViewClick(9);
                }
            });
        } else {
            rlVideo.setVisibility(View.GONE);
            // The grid is shown only for a non-empty image list. Each image uses the same resolved
            // URL for both the thumbnail and the large preview.
            if(zone.getImg() != null && zone.getImg().size()>0){
                ngvImgs.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                List<DynamicDetailBean.ObjBean.ZoneBean.ImgBean> allImg = zone.getImg();
                if (allImg != null) {
                    for (DynamicDetailBean.ObjBean.ZoneBean.ImgBean itemUrl : allImg) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(CommonUtil.imageHttp(itemUrl.getZoimImgurl(), imgs));
                        info.setBigImageUrl(CommonUtil.imageHttp(itemUrl.getZoimImgurl(), imgs));
                        imageInfo.add(info);
                    }
                }
                ngvImgs.setAdapter(new NineGridViewClickAdapter(mInstance, imageInfo));
            }else{
                ngvImgs.setVisibility(View.GONE);
            }
        }

        // The avatar path is resolved against a fixed base address instead of the response prefix,
        // and the image is cropped to a circle.
        Glide.with(mInstance).load(CommonUtil.imageHttp(zone.getMemb_bigimg(), "http://server.example/")).apply(OptionsUtils.circleHeadCrop()).into(ivHeader);
        tvName.setText(zone.getMemb_nickname());

        // The follow button is hidden on the user's own posts. Otherwise its text, colour and
        // background show isLove "1" as followed and any other value as not followed.
        if (userid.equals(zone.getZone_imid())) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            if ("1".equals(zone.getIsLove())) {
                tvFocus.setText(mInstance.getResources().getString(R.string.unat));
                tvFocus.setTextColor(ContextCompat.getColor(mInstance, R.color.gray));
                tvFocus.setBackgroundResource(R.drawable.shape_round_tr_gray_50);
            } else {
                tvFocus.setText(mInstance.getResources().getString(R.string.at));
                tvFocus.setBackgroundResource(R.drawable.shape_round_rou_50);
                tvFocus.setTextColor(ContextCompat.getColor(mInstance, R.color.theme));
            }
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is chosen at tap time from the post captured in this call: 2
                    // (unfollow after confirmation) when isLove is "1", otherwise 1 (follow).
                    headerViewClick("1".equals(zone.getIsLove()) ? 2 : 1);
                }
            });
        }

        //标签
        if(zone.getInterest().size()>0){
            // Each interest string becomes one TagModel in the flow tag view; with no interests
            // the view is hidden.
            ftvTags.setVisibility(View.VISIBLE);
            List<TagModel> talkTags = new ArrayList<>();
            for(String inr: zone.getInterest()){
                TagModel talkTag = new TagModel();
                talkTag.setName(inr);
                talkTags.add(talkTag);
            }

            EvaluateAdapter tagAdapter = new EvaluateAdapter(mInstance, talkTags);
            ftvTags.setAdapter(tagAdapter);
        }else{
            ftvTags.setVisibility(View.GONE);
        }

        // The like icon shows the liked star only when isLike is exactly "1".
        if ("1".equals(zone.getIsLike())){
            tvAdmire.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.yi_zan,0,0,0);
        }else {
            tvAdmire.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.zan,0,0,0);
        }
        tvAdmire.setText(zone.getLike_count());
        tvAdmire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on like sends 5 (unlike) when the post is already liked and 4 (like)
                // otherwise.
                headerViewClick("1".equals(zone.getIsLike()) ? 5 : 4);
            }
        });

        // The counts shown come straight from the server strings and are never incremented
        // locally; they change only when a reload arrives.
        tvComment.setText(zone.getZone_commentcount());

        // The filled collection star is shown only when isCollect is "1".
        if ("1".equals(zone.getIsCollect())){
            tvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.bg_collection_star1,0,0,0);
        }else {
            tvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.shoucang,0,0,0);
        }
        tvCollection.setText(zone.getCollectcount());
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已收藏 1
                headerViewClick("1".equals(zone.getIsCollect()) ? 7 : 6);
            }
        });

        // Share shows the server's share count; a tap sends code 8, which copies the link.
        tvShare.setText(zone.getSharecount());
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerViewClick(8);
            }
        });
    }

    /**
     * onViewClicked serves both the back icon and the send view. Back builds a result only when
     * something changed and the caller passed a position. That result holds the post id, the three
     * flags, the comment delta and the position under code 1001, so the caller can update its row
     * without reloading.
     */
    @OnClick({R.id.iv_left, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if(isChanged && position > -1){
                    Intent intent = new Intent();
                    intent.putExtra("zone_id", zone_id);
                    intent.putExtra("isLike", isLike);
                    intent.putExtra("isLove", isLove);
                    intent.putExtra("isCollect", isCollect);
                    intent.putExtra("commentCount", commentCount);
                    intent.putExtra("position", position);
                    setResult(1001, intent);
                }
                // finish runs whether or not a result was set; without one, the caller receives no
                // data.
                finish();
                break;
            case R.id.tv_comment:
                // Sending a comment requires login, non-empty text and a post id, checked in that
                // order, and a user who is not logged in is sent to the login screen.
                if (UserInfoUtils.isLogin(mInstance)) {
                    if (TextUtils.isEmpty(text(etComment))) {
                        ToastUtils.showToast(mInstance.getResources().getString(R.string.comment_notempty));
                        return;
                    }

                    if (TextUtils.isEmpty(zone_id)) {
                        ToastUtils.showToast(mInstance.getResources().getString(R.string.dataerror));
                        return;
                    }
                    comment();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
        }
    }

    /**
     * 头部加载
     */
    private View addHeader() {
        // The header is inflated without a parent and its child views are cached into fields that
        // setHeaderData later fills.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_dynamic_detail, null);
        tvTheme = headerView.findViewById(R.id.tv_theme);
        tvContent = headerView.findViewById(R.id.tv_content);
        rlVideo = headerView.findViewById(R.id.rl_video);
        ivVideo = headerView.findViewById(R.id.iv_video);
        ngvImgs = headerView.findViewById(R.id.ngv_imgs);

        ivHeader = headerView.findViewById(R.id.iv_header);
        tvName = headerView.findViewById(R.id.tv_name);
        tvFocus = headerView.findViewById(R.id.tv_focus);
        ftvTags = headerView.findViewById(R.id.ftv_tags);
        tvAdmire = headerView.findViewById(R.id.tv_admire);
        tvComment = headerView.findViewById(R.id.tv_comment);
        tvCollection = headerView.findViewById(R.id.tv_collection);
        tvShare = headerView.findViewById(R.id.tv_share);
        useLevel = headerView.findViewById(R.id.tv_user_level);
        return headerView;
    }

    /**
     * 底部加载
     */
    private View footerView() {
        // Existing footers are removed first, so calling this again does not stack footers. The
        // layout is inflated with the recycler's parent for layout parameters but not attached
        // (false), because the adapter adds it.
        adapter.removeAllFooterView();
        return getLayoutInflater().inflate(R.layout.footer_dynamic, (ViewGroup) recycler.getParent(), false);
    }

    /**
     * Header actions are dispatched by code: 1 and 2 follow and unfollow, 4 and 5 like and unlike,
     * 6 and 7 collect and uncollect, 8 copies the share link, and 9 opens the video. No code 3 is
     * used, and an unknown code does nothing. Every action except 8 requires login and otherwise
     * opens the login screen.
     */
    private void headerViewClick(int type) {
        switch (type) {
            case 1:             //关注
                if (UserInfoUtils.isLogin(mInstance)) {
                    guanZhu();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 2:             //取消 关注
                if(UserInfoUtils.isLogin(mInstance)){
                    // Unfollow asks for confirmation first; only a callback value of 0 calls
                    // qxGuanZhu, and any other value does nothing.
                    DialogUtils.createDialog(mInstance, "",
                            getString(R.string.qu_xiao),
                            mInstance.getResources().getString(R.string.ok),
                            mInstance.getResources().getString(R.string.letmesee),
                            new DialogClickListener() {
                                @Override
                                public void click(int what) {
                                    if (what == 0) {
                                        qxGuanZhu();
                                    }
                                }
                            }).show();
                }else{
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 4:             //点赞
                if(UserInfoUtils.isLogin(mInstance)){
                    dianZan();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 5:             //取消点赞
                if(UserInfoUtils.isLogin(mInstance)){
                    qxDianZan();
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 6:             //收藏
                if(UserInfoUtils.isLogin(mInstance)){
                    shouCang();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 7:             //收藏取消
                if(UserInfoUtils.isLogin(mInstance)){
                    qxShouCang();
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 8:             //分享
                //复制 分享地址
                ClipboardManager cmb = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                ToastUtils.showToast(mInstance, mInstance.getResources().getString(R.string.copyban));
                break;
            case 9:
                if(UserInfoUtils.isLogin(mInstance)){
                    canLook();
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
        }
    }

    //查看
    private void canLook() {
        // canLook does nothing unless a post with a video has loaded. The post's author opens the
        // player at once. Anyone else first posts the video id to the server, and the player opens
        // only if the server answers success, while its message is toasted either way.
        if(zone!= null && zone.getVideo() != null){
            if(userid.equals(zone.getZone_imid())){
                Intent intent = new Intent(mInstance, VideoActivity.class);
                intent.putExtra("url", zone.getVideo().getSmurl());
                intent.putExtra("img", zone.getVideo().getImgurl());
                startActivity(intent);
                return;
            }
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.<String>post("http://server.example//api/member/Subtraction")
                    .params("id", userid)
                    .params("sid", zone.getVideo().getId())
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
                                    BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                    ToastUtils.showToast(mInstance, mBean.getMsg());
                                    // Success is compared as the string "true", so any other
                                    // value, including null, counts as failure.
                                    if ("true".equals(mBean.getSuccess())) {
                                        Intent intent = new Intent(mInstance, VideoActivity.class);
                                        intent.putExtra("url", zone.getVideo().getSmurl());
                                        intent.putExtra("img", zone.getVideo().getImgurl());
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
    private void guanZhu() {
        // guanZhu follows the author stored in zoneImid by the last load. On success it marks the
        // screen as changed, sets isLove to "1" and reloads, so the button state comes from the
        // server rather than from a local toggle. Network errors only show a toast.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Like/iliketo")
                .params("id", userid)
                .params("mid", zoneImid)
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mBean.getMsg());
                                // The flag is set before getData, so the value returned on exit
                                // reflects this action even if the reload later fails.
                                if ("true".equals(mBean.getSuccess())) {
                                    if(!isChanged)isChanged = true;
                                    isLove = "1";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消关注
    private void qxGuanZhu() {
        // qxGuanZhu mirrors guanZhu with the unfollow endpoint and sets isLove to "0" on success.
        // It is reached only after the confirmation dialog accepts.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Like/delilike")
                .params("id", userid)
                .params("mid", zoneImid)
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mBean.getMsg());
                                if ("true".equals(mBean.getSuccess())) {
                                    if(!isChanged)isChanged = true;
                                    isLove = "0";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //点赞
    private void dianZan() {
        // dianZan likes the post by zone_id. On success it sets isLike to "1" and reloads, which
        // refreshes the icon and the count shown.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Zone/love")
                .params("id", userid)
                .params("zoneId", zone_id)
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, mBean.getMsg());
                                if ("true".equals(mBean.getSuccess())) {
                                    if(!isChanged)isChanged = true;
                                    isLike = "1";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消点赞
    private void qxDianZan() {
        // qxDianZan removes the like, sets isLike to "0" on success and reloads; the server
        // message is toasted in both outcomes.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Zone/cancelLove")
                .params("id", userid)
                .params("zoneId", zone_id)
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, mBean.getMsg());
                                if ("true".equals(mBean.getSuccess())) {
                                    if(!isChanged)isChanged = true;
                                    isLike = "0";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //收藏
    private void shouCang() {
        // shouCang collects the post. On success it sets isCollect to "1", marks the screen as
        // changed and reloads, which swaps the star icon.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Collect/add")
                .params("id", userid)
                .params("zone_id", zone_id)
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, mBean.getMsg());
                                if ("true".equals(mBean.getSuccess())) {
                                    isCollect = "1";
                                    if(!isChanged)isChanged = true;
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消收藏
    private void qxShouCang() {
        // qxShouCang uncollects the post, sets isCollect to "0" on success and reloads.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/Collect/del")
                .params("id", userid)
                .params("zone_id", zone_id)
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, mBean.getMsg());
                                if ("true".equals(mBean.getSuccess())) {
                                    if(!isChanged)isChanged = true;
                                    isCollect = "0";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //评论
    private void comment() {
        // comment sends the text currently in etComment. On success the delta grows by one, and
        // the field is cleared before the reload, so after a failure the text stays in place for
        // another try.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/ZoneComment/publish")
                .params("id", userid)
                .params("zoneId", zone_id)
                .params("content", text(etComment))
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, mBean.getMsg());
                                if ("true".equals(mBean.getSuccess())) {
                                    if(!isChanged)isChanged = true;
                                    commentCount ++;
                                    etComment.setText("");
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //删除评论
    private void delComment(String zocoId){
        // delComment deletes the comment by its id. Unlike the other actions, the server message
        // is toasted only on failure, and success lowers the comment delta by one before
        // reloading.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://server.example//api/ZoneComment/delete")
                .params("id", userid)
                .params("zocoId", zocoId)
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
                                BaseBean mBean = new Gson().fromJson(s, BaseBean.class);
                                if ("true".equals(mBean.getSuccess())) {
                                    if(!isChanged)isChanged = true;
                                    commentCount --;
                                    getData();
                                }else {
                                    ToastUtils.showToast(mBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isChanged && position > -1){
                Intent intent = new Intent();
                intent.putExtra("zone_id", zone_id);
                intent.putExtra("isLike", isLike);
                intent.putExtra("isLove", isLove);
                intent.putExtra("isCollect", isCollect);
                intent.putExtra("commentCount", commentCount);
                intent.putExtra("position", position);
                setResult(1001, intent);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
