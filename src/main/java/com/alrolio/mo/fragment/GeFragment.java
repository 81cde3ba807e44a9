/*
 * Drives a user profile screen. initData first fills the name, portrait and level from the stored
 * user record, then getData posts a member-info request; the reply is parsed with Gson, saved
 * through UserInfoUtils and shown by refreshObj. setLevel turns a level string into a numeric
 * label plus a tier name, background and badge, and both the cached and the fresh path call it.
 * onResume repeats the request on every resume after the first, and onViewClicked opens a screen
 * for each tappable entry. URL carries the share link from the latest reply to the share entry.
 */
package com.alrolio.mo.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.CollectionActivity;
import com.alrolio.mo.activity.ge.CouponActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.ge.GuiZuActivity;
import com.alrolio.mo.activity.ge.LookRecoredActivity;
import com.alrolio.mo.activity.ge.MyManagerActivity;
import com.alrolio.mo.activity.ge.PersonalCenterActivity;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.activity.ge.SettingActivity;
import com.alrolio.mo.activity.ge.ShareActivity;
import com.alrolio.mo.activity.ge.TaskCenterActivity;
import com.alrolio.mo.activity.ge.UpgradeActivity;
import com.alrolio.mo.activity.ge.VisitorActivity;
import com.alrolio.mo.activity.msg.ContactsActivity;
import com.alrolio.mo.activity.user.MyLevelActivity;
import com.alrolio.mo.activity.user.MyPackageActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人中心
 */
public class GeFragment extends BaseFragment {
    // SDKAppID of the live service
    private static final int SDK_APP_ID = 0;

    /**
     * Stays false until the first onResume, which only sets it. From the second resume on, each
     * resume, for example after returning from a screen opened below, calls getData again.
     */
    private boolean isLoad = false;
    /**
     * Share link taken from html_spread in the latest successful member-info reply and handed to
     * ShareActivity; until such a reply arrives it keeps its initial value.
     */
    private String URL = "";

    /**
     * Package-private so the binder class in this package can assign it; like every bound field
     * here, it is null after onDestroyView until the next bind.
     */
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_count_left)
    TextView tvCountLeft;
    @Bind(R.id.tv_count_sum)
    TextView tvCountSum;
    @Bind(R.id.tv_rechrange)
    LinearLayout llTvRecharge;
    @Bind(R.id.ll_new_userlevel)
    LinearLayout llUserlevel;
    @Bind(R.id.iv_newlevel)
    ImageView ivNewlevel;
    @Bind(R.id.iv_person_info)
    ImageView ivPersonInfo;
    @Bind(R.id.tv_newlevel)
    TextView tvNewlevel;
    @Bind(R.id.ll_focus)
    LinearLayout llFocus;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.ll_release)
    LinearLayout llRelease;
    @Bind(R.id.ll_extension)
    LinearLayout llExtension;
    @Bind(R.id.tv_live_broadcast)
    LinearLayout tvLiveBroadcast;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_dynamic)
    TextView tvDynamic;
    @Bind(R.id.tv_collection)
    TextView tvCollection;
    @Bind(R.id.tv_visitor)
    TextView tvVisitor;
    @Bind(R.id.tv_share)
    LinearLayout tvShare;
    @Bind(R.id.tv_setting)
    LinearLayout tvSetting;
    @Bind(R.id.tv_manager)
    LinearLayout tvManager;
    @Bind(R.id.tv_guizu)
    LinearLayout tvGuizu;
    @Bind(R.id.tv_see_recored)
    TextView tvSeeRecored;
    @Bind(R.id.tv_aboutus)
    LinearLayout tvAboutus;
    @Bind(R.id.iv_renwu)
    ImageView ivRenwu;
    @Bind(R.id.tv_moeny)
    LinearLayout tvMoeny;
    @Bind(R.id.tv_mylevel)
    LinearLayout tvMyLevel;
    @Bind(R.id.tv_levell)
    TextView tvLevell;
    @Bind(R.id.tv_id)
    TextView tvId;


    @Override
    public void initView(View container) {
        removeTopView();
    }

    /**
     * Parses the level and restyles the tier views. Empty or null input returns at once, so
     * whatever an earlier call showed stays on screen. A string containing lv has its first two
     * characters cut, which assumes lv is the prefix: lv12 becomes 12, while 12lv becomes lv and
     * fails to parse. The check is case-sensitive, so LV5 is parsed as is, fails, and shows as
     * level 0.
     */
    public void setLevel(String lv) {
        if (TextUtils.isEmpty(lv)) {
            return;
        }
        if (lv.contains("lv")) {
            lv = lv.substring(2);
        }
        int level = 0;
        try {
            // A parse failure is only printed. level stays 0, so bad input shows Lv0 with the
            // first tier's look rather than skipping the update.
            level = Integer.valueOf(lv);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The label always shows the parsed number, for example input lv7 gives Lv7, whichever
        // tier text is chosen below.
        tvLevell.setText("Lv" + level);
        // Levels run in blocks of four per tier: 1 to 4 use the qingtong drawables, 5 to 8 baiyin,
        // 9 to 12 huangjin, 13 to 16 bojin and 17 to 20 zuanshi. In the first four blocks the
        // label's trailing digit counts down from 4 to 1; for example, level 10 is second in its
        // block, so it ends in 3 with the huangjin background. Level 0 looks the same as level 1.
        // Each case sets the text, background and badge together, so a new tier needs all three.
        switch (level) {
            case 0:
                tvNewlevel.setText("青铜4");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_qingtong));
                ivNewlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 1:
                tvNewlevel.setText("青铜4");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_qingtong));
                ivNewlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 2:
                tvNewlevel.setText("青铜3");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_qingtong));
                ivNewlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 3:
                tvNewlevel.setText("青铜2");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_qingtong));
                ivNewlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 4:
                tvNewlevel.setText("青铜1");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_qingtong));
                ivNewlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 5:
                tvNewlevel.setText("白银4");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_baiyin));
                ivNewlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            case 6:
                tvNewlevel.setText("白银3");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_baiyin));
                ivNewlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            case 7:
                tvNewlevel.setText("白银2");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_baiyin));
                ivNewlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            case 8:
                tvNewlevel.setText("白银1");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_baiyin));
                ivNewlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            case 9:
                tvNewlevel.setText("黄金4");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_huangjin));
                ivNewlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            case 10:
                tvNewlevel.setText("黄金3");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_huangjin));
                ivNewlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            case 11:
                tvNewlevel.setText("黄金2");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_huangjin));
                ivNewlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            case 12:
                tvNewlevel.setText("黄金1");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_huangjin));
                ivNewlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            case 13:
                tvNewlevel.setText("铂金4");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_bojin));
                ivNewlevel.setImageResource(R.drawable.iv_bojin);
                break;
            case 14:
                tvNewlevel.setText("铂金3");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_bojin));
                ivNewlevel.setImageResource(R.drawable.iv_bojin);
                break;
            case 15:
                tvNewlevel.setText("铂金2");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_bojin));
                ivNewlevel.setImageResource(R.drawable.iv_bojin);
                break;
            case 16:
                tvNewlevel.setText("铂金1");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_bojin));
                ivNewlevel.setImageResource(R.drawable.iv_bojin);
                break;
            case 17:
                tvNewlevel.setText("\u9752\u69124");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                ivNewlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 18:
                tvNewlevel.setText("\u9752\u69123");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                ivNewlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 19:
                tvNewlevel.setText("\u9752\u69122");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                ivNewlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 20:
                tvNewlevel.setText("\u9752\u69121");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                ivNewlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            // Level 21 and the default share the xingyao background and the iv_wangzhe badge. Any
            // value outside 0 to 21, including a negative one such as from input -3, therefore
            // gets the same look as 21.
            case 21:
                tvNewlevel.setText("星耀");
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_xingyao));
                ivNewlevel.setImageResource(R.drawable.iv_wangzhe);
                break;
            default:
                llUserlevel.setBackground(this.getResources().getDrawable(R.drawable.c20_level_xingyao));
                tvNewlevel.setText("星耀");
                ivNewlevel.setImageResource(R.drawable.iv_wangzhe);
                break;
        }
    }

    /**
     * Order matters: loadCache paints the stored profile synchronously so the screen is filled at
     * once. getData then starts the network request whose reply later overwrites those views.
     */
    @Override
    public void initData() {
        loadCache();
        getData();
    }

    /**
     * No work on refresh; within this class, data is fetched only from initData and from later
     * resumes.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Trace: the first resume sees false, skips the request and sets the flag. The second and
     * later resumes see true and call getData. The second check can only change a false flag, so
     * in effect it acts only on the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoad) {
            getData();
        }
        if (!isLoad) {
            isLoad = true;
        }
    }

    /**
     * The inflated layout must contain every id the binder looks up, since each of those lookups
     * is required.
     */
    @Override
    public int getLayout() {
        return R.layout.fragment_ge2;
    }

    /**
     * These ids match the listeners the binder attaches. The handler dispatches on view.getId(),
     * and an id without a case below does nothing.
     */
    @OnClick({R.id.iv_header, R.id.iv_renwu, R.id.ll_extension, R.id.ll_fans, R.id.ll_focus, R.id.ll_release
            , R.id.tv_collection, R.id.tv_coupon, R.id.tv_dynamic, R.id.tv_guizu, R.id.tv_rechrange
            , R.id.tv_manager, R.id.tv_moeny, R.id.tv_mylevel, R.id.tv_see_recored, R.id.tv_setting, R.id.tv_share
            , R.id.tv_live_broadcast, R.id.tv_visitor, R.id.tv_aboutus, R.id.iv_person_info, R.id.tv_upgrade})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // iv_header has no body and falls through, so the portrait and the info icon both open
            // PersonalCenterActivity.
            case R.id.iv_header:
            case R.id.iv_person_info://跳转到个人信息界面
                startActivity(new Intent(mInstance, PersonalCenterActivity.class));
                break;
            case R.id.iv_renwu://跳转到任务界面
                // The Intent's context here is ContextUitls.getContext() rather than mInstance. It
                // only supplies the package for the target class, and the launch itself goes
                // through the fragment's startActivity, so both forms reach the same activity.
                startActivity(new Intent(ContextUitls.getContext(), TaskCenterActivity.class));
                break;
            case R.id.tv_rechrange://充值
                startActivity(new Intent(mInstance, RechargeNewActivity.class));
                break;
            // Four entries open ContactsActivity and differ only in the change extra: ll_focus
            // sends normal, ll_fans sends focus, and ll_release and ll_extension both send fans.
            // Those last two therefore pass identical intents.
            case R.id.ll_focus:
                intent = new Intent(mInstance, ContactsActivity.class);
                intent.putExtra("change", "normal");
                startActivity(intent);
                break;
            case R.id.ll_fans:
                intent = new Intent(mInstance, ContactsActivity.class);
                intent.putExtra("change", "focus");
                startActivity(intent);
                break;
            case R.id.ll_release:
                intent = new Intent(mInstance, ContactsActivity.class);
                intent.putExtra("change", "fans");
                startActivity(intent);
                break;
            case R.id.ll_extension:
                intent = new Intent(mInstance, ContactsActivity.class);
                intent.putExtra("change", "fans");
                startActivity(intent);
                break;
            case R.id.tv_collection://跳转到我的收藏
                startActivity(new Intent(mInstance, CollectionActivity.class));
                break;
            case R.id.tv_manager://跳转到管理
                startActivity(new Intent(ContextUitls.getContext(), MyManagerActivity.class));
                break;
            case R.id.tv_coupon://优惠券
                startActivity(new Intent(mInstance, CouponActivity.class));
                break;
            case R.id.tv_dynamic://动态
                intent = new Intent(mInstance, DynamicActivity.class);
                intent.putExtra("id", mInstance.userid);
                startActivity(intent);
                break;
            case R.id.tv_guizu://贵族
                startActivity(new Intent(ContextUitls.getContext(), GuiZuActivity.class));
                break;
            case R.id.tv_live_broadcast: {//直播
                // The user's own id doubles as the room id, so a stored id of 1024 gives room_id
                // 1024. Integer.valueOf runs outside any try, so an empty or non-numeric id throws
                // NumberFormatException from this click handler. The signature is read from stored
                // user info under UserSig and sent with SDK_APP_ID; app_scene, role and first are
                // fixed values.
                final String userId = UserInfoUtils.getUserId(getActivity());
                intent = new Intent(mInstance, SoundLiveOnLineActivity.class);
                String sig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
                intent.putExtra("sdk_app_id", SDK_APP_ID);
                intent.putExtra("user_sig", sig);
                intent.putExtra("app_scene", 1);
                intent.putExtra("role", 20);
                intent.putExtra("user_id", UserInfoUtils.getUserId(getActivity()));
                intent.putExtra("room_id", Integer.valueOf(userId));
                intent.putExtra("first", true);
                startActivity(intent);
                break;
            }
            case R.id.tv_moeny://我的钱包
                startActivity(new Intent(mInstance, MyPackageActivity.class));
                break;
            case R.id.tv_mylevel://等级
                startActivity(new Intent(mInstance, MyLevelActivity.class));
                break;
            case R.id.tv_see_recored:
                startActivity(new Intent(ContextUitls.getContext(), LookRecoredActivity.class));
                break;
            case R.id.tv_setting://设置
                startActivity(new Intent(mInstance, SettingActivity.class));
                break;
            case R.id.tv_share://分享
                intent = new Intent(mInstance, ShareActivity.class);
                // Sends URL as last set by getData's reply, so the link reflects the most recent
                // successful request.
                intent.putExtra("url", URL);
                startActivity(intent);
                break;
            case R.id.tv_visitor://谁看过我
                startActivity(new Intent(mInstance, VisitorActivity.class));
                break;
            case R.id.tv_aboutus://联系客服
                // Opens a fixed article address in WebViewActivity under a fixed title; nothing
                // from the user record is added.
                intent = new Intent(mInstance, WebViewActivity.class);
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", "http://app.example//api/article");
                startActivity(intent);
                break;
            case R.id.tv_upgrade://升级vip
                startActivity(new Intent(mInstance, UpgradeActivity.class));
                break;
        }
    }

    /**
     * 缓存数据
     */
    private void loadCache() {
        // Reads the stored login record. The record itself is used without a null check, so this
        // needs a saved user before the screen's data is initialised.
        LoginBean.ObjBean obj = UserInfoUtils.getUserInfo(mInstance);
        tvName.setText(obj.getName());
        String str = obj.getPortrait();
        // An empty portrait skips Glide, leaving the header's existing image. Loading with the
        // application context ties the request to the app rather than the fragment, so leaving the
        // screen does not cancel it.
        if (!TextUtils.isEmpty(str)) {
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(str, "http://app.example/"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(ivHeader);
        }

        // Only the name, portrait and level come from the cache; the view counts and the ID label
        // keep their layout values until refreshObj runs.
        setLevel(obj.getLevel());
    }

    /**
     * 更新数据
     *
     * @param obj
     */
    private void refreshObj(VipInfoBean.ObjBean obj) {
        // Applies a member-info reply with fallbacks: an empty name shows a fixed placeholder,
        // empty counts show 0, and an empty id blanks the label. The slash is appended to the
        // first count, so lookcount 3 and lookmaxcount 10 give 3/ and 10, which together read as a
        // fraction. An id of 1024 gives ID:1024.
        String str = obj.getPortrait();
        if (!TextUtils.isEmpty(str)) {
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(str, "http://app.example/"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(ivHeader);
        }
        tvName.setText(TextUtils.isEmpty(obj.getName()) ? "游客" : obj.getName());

        tvCountLeft.setText((TextUtils.isEmpty(obj.getLookcount()) ? "0" : obj.getLookcount()) + "/");
        tvCountSum.setText(TextUtils.isEmpty(obj.getLookmaxcount()) ? "0" : obj.getLookmaxcount());
        setLevel(obj.getLevel());
        tvId.setText(TextUtils.isEmpty(obj.getId()) ? "" : "ID:" + obj.getId());

    }

    /**
     * 会员信息
     */
    private void getData() {
        // Posts the stored user id as id to the member-info endpoint. The result arrives in the
        // callbacks below after this method has returned, by which time the user may have left the
        // screen.
        PostRequest request = OkGo.post("http://app.example//api/memberInfo")
                .params("id", UserInfoUtils.getUserId(mInstance));
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure, the cached values already on screen stay; the user only sees a toast
                // with request_server_fail.
                super.onError(call, response, e);
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Any exception while parsing or applying the reply, including views already
                // unbound, is caught and logged so the callback never
                // crashes the screen.
                if (response != null) {
                    try {
                        Log.d("gefragment", s);
                        // Malformed JSON makes Gson throw. A null body makes fromJson return null,
                        // so bean.isSuccess() throws. Both end in the catch below, with nothing
                        // saved or shown.
                        VipInfoBean bean = new Gson().fromJson(s, VipInfoBean.class);
                        // A reply marked unsuccessful shows its msg and changes neither storage
                        // nor views.
                        if (bean.isSuccess()) {
                            VipInfoBean.ObjBean obj = bean.getObj();
                            if (obj != null) {
                                // Because URL is assigned first, it is updated even if a later
                                // step in this block throws.
                                URL = obj.getHtml_spread();
                                // The interests are joined with commas and the trailing comma is
                                // cut, so ["a","b"] becomes "a,b"; an empty or missing list skips
                                // the step and keeps the stored value.
                                if (obj.getInterest() != null && obj.getInterest().size() > 0) {
                                    String s1 = "";
                                    for (String m : obj.getInterest()) {
                                        s1 = s1 + m + ",";
                                    }
                                    s1 = s1.substring(0, s1.length() - 1);
                                    // The joined string is stored through setUserInfo with the
                                    // index 6 before the full object is saved.
                                    UserInfoUtils.setUserInfo(mInstance, s1, 6);
                                }
                                // Saving comes before refreshObj, so if updating the views throws,
                                // the stored data has already been updated.
                                UserInfoUtils.saveUserInfo(mInstance, obj);
                                refreshObj(obj);
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // super runs first, then ButterKnife.unbind runs the binder's unbind and clears every
        // bound field. A member-info reply that arrives after this relies on its catch.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
