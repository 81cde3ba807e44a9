/*
 * Collects a live-streaming anchor's verification details and ID card photos, validates them and
 * posts them to the server as a multipart form. On start it fetches the guild list into two
 * parallel arrays that the guild chooser uses. Taps on the bound views all arrive in
 * onViewClicked, which requests an SMS code, opens the image picker, shows a chooser or submits.
 * Picked photos come back through onActivityResult and are kept as local file paths until upload.
 * The isSave flag, the chosen guild index and the photo paths are state shared between these
 * steps, and a successful submit stores the new status and closes the screen.
 */
package com.alrolio.mo.activity.ge.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.GuildsBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.bottomdialog.BottomDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AuthenticationingActivity extends BaseActivity {

    @Bind(R.id.tv_anchor_type)
    TextView tvAnchorType;
    @Bind(R.id.tv_guild)
    TextView tvGuild;
    @Bind(R.id.ll_guild)
    LinearLayout llGuild;
    @Bind(R.id.line_guild)
    View lineGuild;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_identify)
    EditText etIdentify;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.iv_behind)
    ImageView ivBehind;
    /**
     * Countdown bound to tvCode; it is created in initData and started only after the server
     * accepts a code request.
     */
    private TimeCountUtil timer = null;
    /**
     * Local paths of the compressed ID card photos. They stay empty until a pick succeeds and are
     * checked before upload.
     */
    private String frontUrl = "";
    private String behindUrl = "";
    /**
     * Position in guildIds of the selected guild; -1 means no guild has been chosen.
     */
    private int guildId = -1;
    /**
     * refreshData fills both arrays together, so guilds[i] is the display name for guildIds[i].
     * Both stay null until the guild request succeeds with a non-empty list.
     */
    private String[] guilds = null;
    private String[] guildIds = null;
    /**
     * Request codes that let onActivityResult tell the front-side pick from the back-side pick.
     */
    private final int IMG_FRONT = 10090;
    private final int IMG_BEHIND = 10091;
    /**
     * True while a submit request is in flight. uploadData sets it, and both of its callbacks
     * clear it.
     */
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authenticationing;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.zhi_bo_ren_zheng));
    }

    @Override
    public void initData() {
        // The guild list is requested as soon as data is initialised, and until it arrives the
        // guild row reports no data.
        timer = new TimeCountUtil(this, 60000, 1000, tvCode);
        getGuilds();
    }

    @Override
    public void initListeners() {
    }

    @OnClick({R.id.tv_code, R.id.iv_behind, R.id.iv_front, R.id.ll_guild, R.id.ll_anchor_type, R.id.btn_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Entries shorter than 11 characters are refused before any request, so a
                // 10-character number only shows the error toast.
                if (TextUtils.isEmpty(text(etPhone)) || text(etPhone).length() < 11) {
                    ToastUtils.showToast(getString(R.string.phone_num_error));
                    return;
                }
                getCode();
                break;
            case R.id.iv_behind:
                // Single-image pick with compression on; onActivityResult keeps the compressed
                // file path for upload.
                PictureSelector.create(mInstance)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .maxSelectNum(1)
                        .cropCompressQuality(70)
                        .minimumCompressSize(50)
                        .forResult(IMG_BEHIND);
                break;
            case R.id.iv_front:
                PictureSelector.create(mInstance)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .maxSelectNum(1)
                        .cropCompressQuality(70)
                        .minimumCompressSize(50)
                        .forResult(IMG_FRONT);
                break;
            case R.id.ll_guild:
                // guilds stays null when the list request failed or returned nothing, so the
                // chooser is not opened without entries.
                if (guilds == null) {
                    ToastUtils.showToast(getString(R.string.no_xiang_guan_data));
                    return;
                }
                // The chooser receives tvGuild and the choseGuild listener, which records the
                // picked index in guildId.
                DialogUtils.choseItem(this, guilds, getString(R.string.select_gong_hui), tvGuild, choseGuild());
                break;
            case R.id.ll_anchor_type:
                // authenticaiton and uploadData compare against these same two anchor type labels,
                // so the strings must stay in step.
                DialogUtils.choseItem(this, new String[]{getString(R.string.gong_hui_zhu_bo), getString(R.string.du_li_zhu_bo)}, getString(R.string.zhu_bo_type), tvAnchorType, choseFinish());
                break;
            case R.id.btn_authentication:
                authenticaiton();
                break;
        }
    }

    /**
     * Validates the form in screen order and stops at the first missing value with a toast. It
     * calls uploadData only when every check passes.
     */
    private void authenticaiton() {
        if (TextUtils.isEmpty(text(tvAnchorType))) {
            ToastUtils.showToast(getString(R.string.zhu_bo_type));
            return;
        } else if (getString(R.string.gong_hui_zhu_bo).equals(text(tvAnchorType))) {//工会主播
            if (TextUtils.isEmpty(text(tvGuild))) {
                ToastUtils.showToast(getString(R.string.select_suo_gong_hui));
                return;
            }
        }
        if (TextUtils.isEmpty(text(etName))) {
            ToastUtils.showToast(getString(R.string.please_input_name));
            return;
        }
        if (TextUtils.isEmpty(text(etIdentify))) {
            ToastUtils.showToast(getString(R.string.please_input_id_card));
            return;
        }
        if (TextUtils.isEmpty(text(etPhone))) {
            ToastUtils.showToast(getString(R.string.qsr_shou_ji_hao));
            return;
        }
        if (TextUtils.isEmpty(text(etCode))) {
            ToastUtils.showToast(getString(R.string.bint_input_phone));
            return;
        }
        // The photo paths stay empty until onActivityResult stores a usable compressed path.
        if (TextUtils.isEmpty(frontUrl)) {
            ToastUtils.showToast(getString(R.string.select_id_card_zm));
            return;
        }
        if (TextUtils.isEmpty(behindUrl)) {
            ToastUtils.showToast(getString(R.string.select_id_card_fm));
            return;
        } else {
            uploadData();
        }
    }

    /**
     * Builds the multipart request from the form and the photo files and posts it. It refuses to
     * send a second submit while one is pending.
     */
    private void uploadData() {
        // Maps the anchor type label to the server code: the guild label gives 1 and the
        // independent label gives 0. Any other text leaves -1, which aborts with an error toast.
        String liveType = "-1";
        if (getString(R.string.gong_hui_zhu_bo).equals(text(tvAnchorType))) {
            liveType = "1";
        } else if (getString(R.string.du_li_zhu_bo).equals(text(tvAnchorType))) {
            liveType = "0";
        }
        if ("-1".equals(liveType)) {
            ToastUtils.showToast(getString(R.string.select_zhu_bo_error));
            return;
        }
        // A tap while a submit is pending shows the loading dialog again and returns without
        // sending.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // liveTypeId stays 0 unless guildId indexes into guildIds. For example, guildId 2 with
        // three ids sends guildIds[2], while guildId -1 sends 0.
        String liveTypeId = "0";
        if (guildId > -1 && guildIds != null && guildIds.length > guildId) {
            liveTypeId = guildIds[guildId];
        }
        Log.i("AAAAA", "上传参数liveTypeId ：" + liveTypeId);
        Log.i("AAAAA", "liveType ：" + liveType);
        HttpParams params = new HttpParams();
        params.put("id", userid, new boolean[0]);
        params.put("live_type", liveType, new boolean[0]);//直播类型：0:不属于任何公会 1：公会直播
        params.put("live_type_id", liveTypeId, new boolean[0]);//所属公会 id
        params.put("name", text(etName), new boolean[0]);
        params.put("cardno", text(etIdentify), new boolean[0]);
        params.put("phone", text(etPhone), new boolean[0]);
        params.put("code", text(etCode), new boolean[0]);
        // The two photos go as file parts built from the stored paths.
        params.put("identity_front", new File(frontUrl));
        params.put("identity_back", new File(behindUrl));
        OkGo.post("http://server.example//api/Live/check")
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Both callbacks dismiss the loading dialog and clear isSave, so the button works
                // again after any reply.
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(s);
                        // A missing key or invalid JSON throws, and the exception is only printed,
                        // so the user sees no message in that case.
                        boolean success = json.getBoolean("success");
                        String msg = json.getString("msg");
                        if (success) {
                            String obj = json.getJSONObject("obj").getString("islive");
                            // The returned islive value is cached through UserInfoUtils before the
                            // confirmation dialog appears; the dialog's only button closes the
                            // screen.
                            UserInfoUtils.setUserInfo(mInstance, obj, 5);
                            //"islive"  0未认证  1认证中  2已认证
                            DialogUtils.dialogOnlyConfirm(mInstance, "", getString(R.string.zi_liao_dai_shen_he), new DialogClickListener() {
                                @Override
                                public void click(int index) {
                                    finish();
                                }
                            }).show();
                        } else {
                            // When the server refuses the submit, its msg is shown and the form
                            // stays as filled.
                            ToastUtils.showToast(msg);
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
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }

    /**
     * Requests an SMS code for the phone field. The countdown starts only when the reply's success
     * field is the string true.
     */
    private void getCode() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("http://server.example//api/msm")
                .params("phone", text(etPhone), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    timer.start();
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
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Shows the guild row and its divider only for the guild anchor label; any other choice hides
     * both.
     */
    private BottomDialog.OnChoseFinishListener choseFinish() {
        return new BottomDialog.OnChoseFinishListener() {
            @Override
            public void onFinished(String item, int index) {
                if (getString(R.string.gong_hui_zhu_bo).equals(item)) {//公会主播
                    llGuild.setVisibility(View.VISIBLE);
                    lineGuild.setVisibility(View.VISIBLE);
                } else {//独立主播
                    llGuild.setVisibility(View.GONE);
                    lineGuild.setVisibility(View.GONE);
                }
            }
        };
    }

    private BottomDialog.OnChoseFinishListener choseGuild() {
        return new BottomDialog.OnChoseFinishListener() {
            @Override
            public void onFinished(String item, int index) {
                // Stores the chooser index shifted down by one. Index 3 gives guildId 2, and index
                // 0 gives -1, which uploadData treats as no guild.
                guildId = index - 1;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving any earlier path in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_FRONT) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    // The compressed path replaces the earlier one even when it is empty. A pick
                    // without a compressed path therefore clears the previous photo path, and
                    // authenticaiton will ask for it again.
                    frontUrl = selectList.get(0).getCompressPath();
                    if (!TextUtils.isEmpty(frontUrl)) {
                        Glide.with(mInstance.getApplicationContext())
                                .load(frontUrl)
                                .apply(OptionsUtils.defaultOptions())
                                .into(ivFront);
                    } else {
                        ToastUtils.showToast(getString(R.string.tupian_selct_error));
                    }
                }
            } else if (requestCode == IMG_BEHIND) {
                // Handled the same way as the front photo, but writing behindUrl and ivBehind.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    behindUrl = selectList.get(0).getCompressPath();
                    if (!TextUtils.isEmpty(behindUrl)) {
                        Glide.with(mInstance.getApplicationContext())
                                .load(behindUrl)
                                .apply(OptionsUtils.defaultOptions())
                                .into(ivBehind);
                    } else {
                        ToastUtils.showToast(getString(R.string.tupian_selct_error));
                    }
                }
            }
        }
    }

    @Override
    public void refresh() {
    }

    /**
     * Fetches the guild list for this user. Failures are silent and leave guilds null.
     */
    private void getGuilds() {
        OkGo.post("http://server.example//api/Live/typeName")
                .params("id", userid, new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        GuildsBean guildsBean = new Gson().fromJson(s, GuildsBean.class);
                        // Only a successful reply with at least one guild replaces the arrays.
                        if (guildsBean.isSuccess()) {
                            if (guildsBean.getObj() != null && guildsBean.getObj().size() > 0) {
                                refreshData(guildsBean.getObj());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Rebuilds both arrays at the list's size and fills the same index in each from one entry.
     */
    private void refreshData(List<GuildsBean.ObjBean> list) {
        guilds = new String[list.size()];
        guildIds = new String[list.size()];
        for (int i = 0, count = list.size(); i < count; i++) {
            guildIds[i] = list.get(i).getLive_type_id();
            guilds[i] = list.get(i).getName();
        }
    }
}
