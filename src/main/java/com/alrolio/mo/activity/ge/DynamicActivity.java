/*
 * Shows one user's profile page: a header with avatar, VIP frame, level, counts and two horizontal
 * lists, above a four-column grid filled with that user's gift wall. getData posts the user id and
 * page number, then fills the header, the gift wall, the follow state and the list of posts. Like,
 * collect, follow, video and delete actions each send one POST and, on success, update the
 * matching entry in list. Each confirmed change, and each change reported back by the detail
 * screen, is recorded through changeStorages. When the screen closes by the back key or the back
 * arrow, those records are returned to the caller as the activity result.
 */
package com.alrolio.mo.activity.ge;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.mylive.GiftActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.adapter.HuiAdapter;
import com.alrolio.mo.adapter.TagAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.bean.DynamicBean2;
import com.alrolio.mo.bean.DynamicRefreshStorage;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.sound.adapter.MyGiftWallAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//个人动态
public class DynamicActivity extends BaseActivity implements AdapterClickListener,View.OnClickListener {
    /**
     * Grid that initView fills with the gift wall adapter; the posts in list are not bound to it
     * here.
     */
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Page number sent as pageNum. It starts at 1, refresh resets it to 1, and getData steps it
     * back by one when a later page gets a failure reply. Whether page is 1 decides if failures
     * replace the screen or only toast, and whether list is cleared before new posts are appended.
     */
    private int page = 1;
    /**
     * Posts loaded so far. onAdapterClick and every per-post request look entries up by position,
     * so these indexes must match the positions the click callbacks report.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    /**
     * Both flags are only ever cleared in getData's callbacks.
     */
    private boolean refresh = false;
    private boolean more = false;
    /**
     * Member block from the last successful load. It stays null until then, so the ll_like click
     * and the chat entry check it before use.
     */
    private DynamicBean2.MemberBean info;//用户信息
    /**
     * Picks follow or unfollow in onViewClicked. It is set from the server in setHeaderData, by
     * the follow requests, and by onActivityResult.
     */
    private boolean isFocus = false;
    /**
     * Viewed user's id. initView replaces it with the "id" extra, which is null if the extra is
     * absent. It is sent as zoneImid and as mid, used as the chat peer, and stamped on every
     * storage record.
     */
    private String zone_imid = "";
    /**
     * Set when an action has to send the viewer to login first. onResume reloads while it is true,
     * and only a successful getData reply clears it.
     */
    private boolean isNeedRefresh = false;//是否需要刷新
    private boolean isDelShow = false;//是否显示删除
    private Dialog dialog;
    /**
     * Request code for the detail screen. onActivityResult acts only when this code arrives
     * together with result code 1001.
     */
    private final int REFRESH = 10093;
    /**
     * Change records sent back as "storages" with result 1002. Index 0 is reserved for the follow
     * state and later indexes hold per-post records. The list is created on first use.
     */
    private ArrayList<DynamicRefreshStorage> storages;
    /**
     * Maps a zone id to the index of its latest record in storages; the key "-1" always points at
     * slot 0.
     */
    private Map<String, Integer> indexs;
    MyGiftWallAdapter myGiftWallAdapter;

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        removeTitleView();
        // The same value decides ownership here and in addHeader, and it is the target for follow
        // and chat.
        zone_imid = getIntent().getStringExtra("id");
        Log.i("AAAAA","idddd  :  "+zone_imid);
        // The viewer is looking at their own profile, so the follow/chat bottom bar and its
        // divider are hidden. userid is not declared in this class and onResume refreshes it.
        if (!TextUtils.isEmpty(userid) && userid.equals(zone_imid)) {//个人中心
            line.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
        setPageTitle(getString(R.string.wode_dongtai));
        // Four gift-wall cells per row, scrolling vertically.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        myGiftWallAdapter=new MyGiftWallAdapter(R.layout.my_item_package_gift_user);
        recycler.setAdapter(myGiftWallAdapter);
        // The loading dialog opened here is closed by whichever getData callback runs.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        // addHeader must run before the request so that the header views and the fans/fots
        // adapters exist before any reply reaches setHeaderData.
        addHeader();
        getData();
    }

    ImageView iv_back;
    private RadiusImageView iv_head;//头像
    private FrameLayout fl_img_bg;
    private TextView tv_name, tv_user_level, tv_age, tv_location, tv_sign, tv_atcount, tv_funs_count,tvId;
    private ImageView iv_sex,iv_jue_levle;
    private View view_commit;
    private LinearLayout ll_show;
    private HuiAdapter huiAdapter;
    private TagAdapter tagAdapter;
    /**
     * HuiAdapter and TagAdapter hold these exact list instances. setHeaderData therefore clears
     * and refills them in place instead of assigning new lists.
     */
    private List<DynamicBean2.MemberBean.FansBean> fans = new ArrayList<>();
    private List<DynamicBean2.MemberBean.FotenBean> fots = new ArrayList<>();
    /**
     * Looks up the header views with findViewById rather than binding them. It wires the two
     * clickable rows, and gives each horizontal list its adapter backed by fans or fots.
     */
    private void addHeader() {
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        fl_img_bg = findViewById(R.id.fl_img_bg);
        iv_head = findViewById(R.id.iv_head);
        iv_jue_levle=findViewById(R.id.iv_jue_levle);
        iv_sex = findViewById(R.id.iv_sex);
        tv_name = findViewById(R.id.tv_name);
        tv_user_level = findViewById(R.id.tv_user_level);
        tv_age = findViewById(R.id.tv_age);
        tv_location = findViewById(R.id.tv_location);
        tv_sign = findViewById(R.id.tv_sign);
        tv_atcount = findViewById(R.id.tv_atcount);
        tv_funs_count = findViewById(R.id.tv_funs_count);
        view_commit = findViewById(R.id.view_commit);
        ll_show = findViewById(R.id.ll_show);
        tvId = findViewById(R.id.tv_uid);
        RecyclerView recycleview_hui = findViewById(R.id.recycleview_hui);
        RecyclerView recycleview_tag = findViewById(R.id.recycleview_classtify);
        LinearLayout ll_commit = findViewById(R.id.ll_commit);
        LinearLayout ll_like = findViewById(R.id.ll_like);

        ll_commit.setOnClickListener(this);
        ll_like.setOnClickListener(this);

        LinearLayoutManager hui=new LinearLayoutManager(this);
        hui.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_hui.setLayoutManager(hui);

        LinearLayoutManager tag=new LinearLayoutManager(this);
        tag.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_tag.setLayoutManager(tag);

        huiAdapter=new HuiAdapter(this,fans);
        recycleview_hui.setAdapter(huiAdapter);
        tagAdapter=new TagAdapter(this,fots);
        recycleview_tag.setAdapter(tagAdapter);

        // Only the owner sees the ll_show block; it is never hidden again here.
        if (!TextUtils.isEmpty(userid) && userid.equals(zone_imid)) {//个人中心
            ll_show.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Resetting to page 1 makes getData clear list before adding the first page again.
        page = 1;
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic;
    }


    /**
     * 设置点击事件
     *
     * @param position
     * @param view
     * @param type
     */
    @Override
    public void onAdapterClick(int position, View view, int type) {
        // Type codes from the post adapter: 0 opens the detail screen, 4 to 7 like, unlike,
        // collect and uncollect, 8 copies the share link, 9 opens the video, and 10 asks to
        // delete. Every action that needs login marks isNeedRefresh and opens login, so the data
        // reloads in onResume once the viewer returns.
        switch (type) {
            case 0://点击
                Intent intent = new Intent(mInstance, DynamicDetailActivity.class);
                intent.putExtra("zone_id", list.get(position).getZone_id());
                intent.putExtra("position", position);
                // The position travels with the request so that onActivityResult can check the
                // post is still at that index before applying changes.
                startActivityForResult(intent, REFRESH);
                break;
            case 4://点赞
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan(position);
                } else {
                    isNeedRefresh = true;
                    GoActivityUtils. goLogin(mInstance);
                }
                break;
            case 5://取消点赞
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxDianZan(position);
                } else {
                    isNeedRefresh = true;
                    GoActivityUtils. goLogin(mInstance);
                }

                break;
            case 6://收藏
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(position);
                } else {
                    isNeedRefresh = true;
                    GoActivityUtils. goLogin(mInstance);
                }
                break;
            case 7://取消收藏
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxShouCang(position);
                } else {
                    isNeedRefresh = true;
                    GoActivityUtils. goLogin(mInstance);
                }
                break;
            case 8://复制
                // Puts the post's share URL on the system clipboard and confirms with a toast.
                ClipboardManager cbm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(list.get(position).getShareUrl());
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
                break;
            case 9://查看视频
                if (UserInfoUtils.isLogin(mInstance)) {
                    canLook(position);
                } else {
                    isNeedRefresh = true;
                    GoActivityUtils. goLogin(mInstance);
                }
                break;
            case 10://删除动态
                // Only the button reported as which == 1 deletes. position is captured by the
                // listener, so list is read when the button is pressed, not when the dialog opens.
                dialog = DialogUtils.createDialog(mInstance, "",
                        getString(R.string.del_dynamic), getString(R.string.tip_cacel), getString(R.string.ok), new DialogClickListener() {
                            @Override
                            public void click(int which) {
                                if (which==1){
                                    delDynamic(list.get(position).getZone_id());
                                }
                            }
                        });
                dialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * 删除我的动态
     * @param zone_id
     */
    private void delDynamic(String zone_id) {
        // Sends the viewer id and the post id. The server message is toasted for any reply that
        // parses; this method does not change list.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/Zone/delete")
                .params("id", userid)
                .params("zoneId", zone_id);

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                // Parse errors are only printed; the loading dialog has already been closed above.
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 是否可以查看视频
     * @param posi
     */
    private void canLook(int posi) {
        // The viewer's own post plays straight away with no server call, so this comparison needs
        // userid to be non-null.
        if(userid.equals(list.get(posi).getZone_imid())){
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", list.get(posi).getVideo().getSmurl());
            intent.putExtra("img", list.get(posi).getVideo().getImgurl());
            startActivity(intent);
            return;
        }
        // Other users' videos go through the server call first. VideoActivity opens only when
        // success is "true", using the same position captured when the call was made.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/member/Subtraction")
                .params("id", userid)
                .params("sid", list.get(posi).getVideo().getId());

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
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


    /**
     * 用户动态列表
     */
    private void getData() {
        // Loads one page of the viewed user's posts together with the member block that fills the
        // header and gift wall.
        PostRequest request = OkGo.<String>post("http://api.example//api/Zone/aloneList")
                .params("zoneImid", zone_imid)
                .params("pageNum", page + "");

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                // The busy flags are cleared on both paths so that a new refresh or load-more can
                // start.
                if (refresh) {
                    refresh = false;
                }
                if (more) {
                    more = false;
                }
                // A failed first page replaces the screen with load state 3; a failed later page
                // only shows a toast and leaves page as it is.
                if (page == 1) {
                    setLoadShow(mInstance.getString(R.string.request_server_fail), 3);
                } else {
                    ToastUtils.showToast(mInstance, mInstance.getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                // This is the only place that clears the reload request set when login was
                // required.
                if (isNeedRefresh) {
                    isNeedRefresh = false;
                }
                if (refresh) {
                    refresh = false;
                }
                if (more) {
                    more = false;
                }
                if (response != null) {
                    try {
                        DynamicBean2 bean = new Gson().fromJson(body, DynamicBean2.class);
                        if ("true".equals(bean.getSuccess())) {
                            // info is updated even when the page brings no posts, so the header
                            // actions still work for a user with no posts.
                            info = bean.getMember();
                            // An empty obj on page 1 shows the empty layout only when there is no
                            // member block. Otherwise the header is filled and list is emptied.
                            // The gift wall is replaced only when the new gift list is non-empty,
                            // so an empty one leaves the previous wall on screen.
                            if (bean.getObj().size() == 0) {//没有数据
                                if (page == 1) {
                                    if (bean.getMember()==null){
                                        setLoadShow(bean.getMsg(), 1);//空布局
                                    }else {
                                        setHeaderData(bean.getMember());
                                        list.clear();
                                        List<DynamicBean2.MemberBean.GiftWall> list1=bean.getMember().getGiftArr();
                                        if(list1!=null&&list1.size()>0){
                                            myGiftWallAdapter.setNewData(list1);
                                        }
                                    }

                                } else {
                                    // An empty later page means the end of the data, shown only as
                                    // a toast.
                                    ToastUtils.showToast(mInstance, mInstance.getString(R.string.has_no_more_data));
                                }
                            } else {
                                // isLoadShow is not declared in this class; any full-screen state
                                // left by an earlier failure is removed before showing data.
                                if (isLoadShow) {
                                    setLoadGone();
                                }
                                // Page 1 replaces the list and later pages append. For example, 10
                                // posts on page 1 and 10 on page 2 give 20 entries.
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(bean.getObj());
                                setHeaderData(bean.getMember());
                                // Here the gift wall is replaced with whatever getGiftArr returns,
                                // with no emptiness check.
                                myGiftWallAdapter.setNewData(bean.getMember().getGiftArr());

                            }
                        } else {//请求失败
                            // Failure reply: page 1 shows the server message as load state 3. A
                            // later page steps page back by one so that a retry asks for the same
                            // page again.
                            if (page == 1) {
                                setLoadShow(bean.getMsg(), 3);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance, bean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("SSSSS",e.toString());
                        // Any exception while parsing or binding shows load state 2 with an empty
                        // message. A null obj is one such case, because size() is called on it.
                        setLoadShow("", 2);
                    }
                }
            }
        });
    }


    /**
     * 关注
     */
    private void guanZhu(String mid) {
        // Follows the user given as mid. On success the button text flips and a follow record with
        // value "1" is stored. The null zone id is fine because type 5 never reads it.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/Like/iliketo")
                .params("id", userid)
                .params("mid", mid);

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        if ("true".equals(bean.getSuccess())) {
                            isFocus = true;
                            tvFocus.setText(getString(R.string.has_fouce));
                            changeStorages(null, 5, "1");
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
     */
    private void qxGuanZhu(String mid) {
        // Mirror of guanZhu: on success isFocus becomes false, the label returns to the follow
        // text, and a follow record with "0" is stored.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/Like/delilike")
                .params("id", userid)
                .params("mid", mid);

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        if ("true".equals(bean.getSuccess())) {
                            isFocus = false;
                            tvFocus.setText(getString(R.string.to_fouce));
                            changeStorages(null, 5, "0");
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
     * @param posi
     */
    private void dianZan(int posi) {
        // Likes the post at posi. On success the local flag becomes "1" and the count, parsed by
        // CommonUtil.getInt with 0 as the fallback argument, rises by one, for example "7" becomes
        // "8". A type 0 record is then kept for the caller.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/Zone/love")
                .params("id", userid)
                .params("zoneId", list.get(posi).getZone_id());

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            list.get(posi).setIsLike("1");
                            int count = CommonUtil.getInt(list.get(posi).getLike_count(), 0) + 1;
                            list.get(posi).setLike_count(count + "");
                            changeStorages(list.get(posi).getZone_id(), 0, "");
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
     */
    private void qxDianZan(int posi) {
        // On success the flag becomes "0" and the parsed count drops by one, for example "8"
        // becomes "7". A type 1 record is stored.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/Zone/cancelLove")
                .params("id", userid)
                .params("zoneId", list.get(posi).getZone_id());

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            list.get(posi).setIsLike("0");
                            int count = CommonUtil.getInt(list.get(posi).getLike_count(), 0) - 1;
                            list.get(posi).setLike_count(count + "");
                            changeStorages(list.get(posi).getZone_id(), 1, "");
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
     */
    private void shouCang(int posi) {
        // The collect endpoints take the post id as zone_id, not zoneId. On success the flag
        // becomes "1", collectcount rises by one, and a type 2 record is stored.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/Collect/add")
                .params("id", userid)
                .params("zone_id", list.get(posi).getZone_id());

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            list.get(posi).setIsCollect("1");
                            int count = CommonUtil.getInt(list.get(posi).getCollectcount(), 0) + 1;
                            list.get(posi).setCollectcount(count + "");
                            changeStorages(list.get(posi).getZone_id(), 2, "");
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
     */
    private void qxShouCang(int posi) {
        // On success the flag becomes "0", collectcount drops by one, and a type 3 record is
        // stored.
        ViewUtils. createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://api.example//api/Collect/del")
                .params("id", userid)
                .params("zone_id", list.get(posi).getZone_id());

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils. cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils. cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            list.get(posi).setIsCollect("0");
                            int count = CommonUtil.getInt(list.get(posi).getCollectcount(), 0) - 1;
                            list.get(posi).setCollectcount(count + "");
                            changeStorages(list.get(posi).getZone_id(), 3, "");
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
        // Picks up a login made on another screen; the id "0" leaves the current userid unchanged.
        // getUserId must not return null for this comparison to work.
        if(!UserInfoUtils.getUserId(mInstance).equals("0")){
            userid=UserInfoUtils.getUserId(mInstance);
        }
        // Reloads after a login redirect. The flag stays set until a load succeeds, so a failed
        // reload is tried again on the next resume.
        if (isNeedRefresh) {
            getData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only replies from the detail screen started in onAdapterClick with result 1001 are
        // handled; data is read without a null check.
        if (requestCode == REFRESH && resultCode == 1001) {
            String zoneId = data.getStringExtra("zone_id");
            int position = data.getIntExtra("position", -1);
            // The returned zone id must still match the post at the returned index, so that a list
            // reloaded in the meantime is not patched at the wrong row.
            if (!TextUtils.isEmpty(zoneId) && position > -1 && position < list.size() && zoneId.equals(list.get(position).getZone_id())) {//同一条数据
                //评论
                int comentCount = data.getIntExtra("commentCount", -1000);
                if (comentCount != -1000) {
                    int newC = Integer.parseInt(CommonUtil.formatNum(list.get(position).getZone_commentcount())) + comentCount;
                    if (newC >= 0) {
                        list.get(position).setZone_commentcount(newC + "");
                        changeStorages(zoneId, 4, newC + "");
                    }
                }

                //点赞
                String islike = data.getStringExtra("isLike");
                if (!TextUtils.isEmpty(islike)) {
                    // A change is applied only when the old state is known and differs, so that
                    // reporting the same state does not count twice. For example, old "0", new "1"
                    // and count "3" give "4" and a type 0 record.
                    String oldIsLike = list.get(position).getIsLike();
                    if (!TextUtils.isEmpty(oldIsLike) && !oldIsLike.equals(islike)) {
                        list.get(position).setIsLike(islike);

                        int count = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                        if ("1".equals(islike)) {
                            count++;
                        } else if ("0".equals(islike)) {
                            count--;
                        }
                        list.get(position).setLike_count(count + "");
                        // Maps "1" to record type 0 and "0" to type 1. Any other value becomes -1,
                        // which changeStorages stores as a record with only the zone id.
                        changeStorages(zoneId, "1".equals(islike) ? 0 : "0".equals(islike) ? 1 : -1, "");
                    }
                }

                //是否关注
                String isfova = data.getStringExtra("isLove");
                if (!TextUtils.isEmpty(isfova)) {
                    String oldIsfova = list.get(position).getIsLove();
                    if (!TextUtils.isEmpty(oldIsfova) && !oldIsfova.equals(isfova)) {
                        // Every post here belongs to the viewed user, so the follow state coming
                        // back from a post also updates the header button.
                        isFocus = "1".equals(isfova);
                        tvFocus.setText(getString(isFocus ? R.string.has_fouce : R.string.to_fouce));
                        list.get(position).setIsLove(isfova);
                        changeStorages(zoneId, 5, isfova);
                    }
                }

                //是否收藏
                String iscollect = data.getStringExtra("isCollect");
                if (!TextUtils.isEmpty(iscollect)) {
                    String oldIscoll = list.get(position).getIsCollect();
                    if (!TextUtils.isEmpty(oldIscoll) && !oldIscoll.equals(iscollect)) {
                        list.get(position).setIsCollect(iscollect);
                        int count = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                        if ("1".equals(iscollect)) {
                            count++;
                        } else if ("0".equals(iscollect)) {
                            count--;
                        }
                        list.get(position).setCollectcount(count + "");

                        // Same mapping as for likes: "1" gives 2, "0" gives 3, anything else -1.
                        changeStorages(zoneId, "1".equals(iscollect) ? 2 : "0".equals(iscollect) ? 3 : -1, "");
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there are records, they are returned under result 1002; with none, no result is
        // set. The activity then finishes, and the key event is reported as not consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {//按下的如果是返回键
            if (storages!=null&&storages.size()>0){
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("storages", storages);
                setResult(1002, intent);
            }
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 状态保存
     *
     * @param zone_id
     * @param type
     */
    private void changeStorages(String zone_id, int type, String value) {
        // Records one change for the caller. For type 5 it reuses slot 0 and writes the follow
        // value. For other types it reuses the record indexed for zone_id, or makes a new one,
        // writes the like, collect or comment field, and appends it. For example, starting empty,
        // a like on zone A inserts a blank slot 0, puts A's record at 1 and maps "-1" to 0 and A
        // to 1. A later follow with "1" then writes isLove into slot 0.
        if (storages == null) {
            storages = new ArrayList<>();
        }
        if (indexs == null) {
            indexs = new HashMap<>();
        }
        DynamicRefreshStorage storage = null;
        // Slot 0 can exist but be null, in which case a new follow record is created.
        if (type == 5) {
            if (storages.isEmpty() || storages.get(0) == null) {
                storage = new DynamicRefreshStorage();
            } else {
                storage = storages.get(0);
            }
        } else {
            if (indexs.get(zone_id) == null) {
                storage = new DynamicRefreshStorage();
            } else {
                storage = storages.get(indexs.get(zone_id));
            }
            storage.setZoneId(zone_id);
        }

        // Every record carries the viewed user's id, including the blank slot-0 placeholder only
        // once it is written through the type 5 path.
        storage.setZoneImid(zone_imid);

        switch (type) {
            case 5://关注 取消关注
                storage.setIsLove(value);
                break;
            case 0://点赞
                storage.setIsLike("1");
                break;
            case 1://取消点赞
                storage.setIsLike("0");
                break;
            case 4://评论
                storage.setCommentCount(value);
                break;
            case 2://收藏
                storage.setIsCollect("1");
                break;
            case 3://取消收藏
                storage.setIsCollect("0");
                break;
            default:
                break;
        }
        // Slot 0 is fixed for the follow state; it is either added as the first element or
        // replaced in place.
        if (type == 5) {//关注，固定放在第0位
            if (storages.isEmpty()) {
                storages.add(storage);
            } else {
                storages.set(0, storage);
            }
            indexs.put("-1", 0);
        } else {
            // The first per-post record also inserts a blank slot 0, so per-post records always
            // start at index 1.
            if (storages.isEmpty()) {
                indexs.put("-1", 0);
                storages.add(0, new DynamicRefreshStorage());
                storages.add(storage);
            } else {
                storages.add(storage);
            }
            // The zone now maps to the last index, which is where its record was just appended.
            indexs.put(zone_id, storages.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back arrow goes through the same onKeyDown path as the hardware back key, so
                // the result is set the same way.
                onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case R.id.ll_commit:
                startActivity(new Intent(mInstance, GiftActivity.class));
                break;
            case R.id.ll_like:
                // Before the first successful load there is no member id to open the list with, so
                // the click does nothing.
                if (info == null) {
                    break;
                }
                Intent intent = new Intent(ContextUitls.getContext(), LoveLookLiverActivity.class);
                intent.putExtra("id", ""+ info.getId());
                startActivity(intent);
                break;
        }
    }

    @Bind(R.id.line)
    View line;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_focus)
    TextView tvFocus;
    /**
     * Fills the header from the member block. It refills fans and fots in place and notifies their
     * adapters at the end, so bean and both of its lists must be non-null.
     */
    private void setHeaderData(DynamicBean2.MemberBean bean) {
        fans.clear();
        fots.clear();
        fans.addAll(bean.getFans());
        fots.addAll(bean.getFoten());
        // Hides the bottom bar once the loaded member turns out to be the stored user, even if
        // initView did not already hide it.
        if(UserInfoUtils.getUserId(mInstance).equals(bean.getId())){
            if(llBottom.getVisibility()== View.VISIBLE){
                llBottom.setVisibility(View.GONE);
            }
        }
        // The server reports follow state as an int, where 1 means followed.
        isFocus=1==bean.getIsLove();
        boolean b = llBottom.getVisibility() == View.VISIBLE;
        Log.i("AAAAA","是否关注 ： "+ isFocus);
        tvFocus.setText(getString(isFocus ? R.string.has_fouce : R.string.to_fouce));

        String portrait = bean.getPortrait();
        if (!TextUtils.isEmpty(portrait)) {
            // Glide is given the application context, and the portrait goes through
            // CommonUtil.imageHttp with a base URL. An empty portrait leaves the current image
            // unchanged.
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(portrait, "http://api.example/"))
                    .apply(OptionsUtils.defaultOptions()).into(iv_head);
        }

        //会员等级对应的图标和头像背景
        int increaseAre = bean.getMember_vip();
        // VIP values 1 to 4 each pick their own badge and avatar frame. Any other value gets a
        // transparent frame and hides the badge.
        if (1==increaseAre){
            iv_jue_levle.setVisibility(View.VISIBLE);
            fl_img_bg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_jian, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_jian));
        }else if (2==increaseAre){
            fl_img_bg.setVisibility(View.VISIBLE);
            iv_jue_levle.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_jue, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
        }else if (3==increaseAre){
            fl_img_bg.setVisibility(View.VISIBLE);
            iv_jue_levle.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_qi, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_purple));
        }else if (4==increaseAre){
            fl_img_bg.setVisibility(View.VISIBLE);
            iv_jue_levle.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_wang, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_wang));
        }else {
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_tran));
            iv_jue_levle.setVisibility(View.GONE);
        }

        int level = bean.getLevel();
        tv_user_level.setText("lv" + level);
        // Checks run from the highest threshold down, so the first match wins: level 35 gets the
        // level2 background and level 9 gets level5.
        if (level >= 40) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level1));
        } else if (level >= 30) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level2));
        } else if (level >= 20) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level3));
        } else if (level >= 10) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level4));
        } else {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level5));
        }

        tv_name.setText(bean.getUsername());
        tv_sign.setText(bean.getSign());
        tv_atcount.setText(bean.getMylove() + "");
        tvId.setText("ID  "+bean.getId());
        int fans = bean.getLoveme();
        // Above 10000 the follower count is shown in units of ten thousand with the wan suffix.
        // For example, 25000 shows 2.5 and 12345 shows 1.2345. Exactly 10000 is printed as-is.
        if (fans > 10000) {
            double wan = fans / 10000.0;
            tv_funs_count.setText(wan + getString(R.string.wan));
        } else {
            tv_funs_count.setText(bean.getLoveme() + "");
        }
        if (TextUtils.isEmpty(bean.getCountry())) {
            tv_location.setText(getString(R.string.wei_zhi));
        } else {
            tv_location.setText(bean.getCountry());
        }
        tv_age.setText(bean.getAge() + getString(R.string.sui));
        // Sex 1 shows the boy icon; every other value shows the girl icon.
        if (1 == bean.getSex()) {
            UiUtils.setImageUseGild(R.drawable.iv_sex_bog, iv_sex);
        } else {
            UiUtils.setImageUseGild(R.drawable.iv_sex_girl, iv_sex);
        }
        // Needed because fans and fots were changed in place above.
        huiAdapter.notifyDataSetChanged();
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * 关注-取消关注/私聊
     * @param view
     */
    @OnClick({R.id.fl_chat, R.id.fl_focus})
    public void onViewClicked(View view) {
        // Chat needs login and an IM login flag. When the flag is empty, the viewer sees a toast
        // and MainActivity is asked to fetch the signature. An empty zone_imid shows an error
        // toast. Without info the chat opens with no avatar or name.
        switch (view.getId()) {
            case R.id.fl_chat:
                if(UserInfoUtils.isLogin(mInstance)){
                    //跳转到私聊界面
                    if (TextUtils.isEmpty(UserInfoUtils.getUserInfo(mInstance, "im_login"))) {//im 未登录
                        ToastUtils.showToast(mInstance, getString(R.string.lian_jie_chat));
                        MainActivity.getInstance().onRecvUserSig();
                    } else {
                        if (TextUtils.isEmpty(zone_imid)) {
                            ToastUtils.showToast(getString(R.string.hui_yuan_yi_chang));
                        } else {
                            if(info==null){
                                ChatActivity.startC2CChat(mInstance, zone_imid,"","");
                            }else {
                                ChatActivity.startC2CChat(mInstance, zone_imid,CommonUtil.getImgPath(info.getPortrait()),info.getUsername());
                            }
                        }
                    }
                }else {
                    GoActivityUtils. goLogin(mInstance);
                }
                break;
            case R.id.fl_focus:
                if (UserInfoUtils.isLogin(mInstance)) {
                    // Toggles following based on the current isFocus; the request callbacks update
                    // the button text only after the server confirms.
                    if (isFocus) {
                        qxGuanZhu(zone_imid);
                    } else {
                        guanZhu(zone_imid);
                    }
                } else {
                    GoActivityUtils. goLogin(mInstance);
                }
                break;
        }
    }
}
