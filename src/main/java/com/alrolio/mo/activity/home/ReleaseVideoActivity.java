/*
 * Publishes a text post with one video in three network steps. beginUpload fetches an upload
 * signature, upVideo sends the video and its cover through TXUGCPublish, and upServer posts the
 * returned URLs and file id together with the text and topic. The video comes either from
 * PaiSheActivity, which also returns a cover image, or from single-selection gallery picking, in
 * which case a thumbnail is extracted and saved as the cover. The fa flag guards each HTTP step,
 * and the disabled faText plus the visible iv_enable mark the screen busy until the chain finishes
 * or fails.
 */
package com.alrolio.mo.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.utils.videoupload.TXUGCPublish;
import com.alrolio.mo.utils.videoupload.TXUGCPublishTypeDef;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 视频动态
 */
public class ReleaseVideoActivity extends BaseActivity implements View.OnClickListener, AdapterClickListener {

    private LinearLayout huaLayout;
    private EditText editText;
    private ImageView shiImage, shanImage, iv_enable;
    private FrameLayout shiLayout;
    private TextView faText, huaText;
    private int type;
    /**
     * Sent to PaiSheActivity and used as the gallery's maximum video length in seconds. It
     * defaults to 10 through CommonUtil.getInt.
     */
    private int duration; // 最大录制时长
    private TXUGCPublish mVideoPublish;
    /**
     * video holds the local path of the chosen clip and coverPath the local cover image. An empty
     * video is what lets the add tile open the dialog again.
     */
    private String bitmap, video, coverPath, content, htId;
    private final int PAI_SHE = 10001;
    private final int HUA_TI = 10002;
    /**
     * Mode passed to the dialog and to PaiSheActivity as "type". This screen only ever sets it
     * back to 2.
     */
    private int photo = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fa_bu_video;
    }

    @Override
    public void initView() {
        faText = (TextView) getTopView(2);
        editText = findViewById(R.id.et_fa_quan);
        shiImage = findViewById(R.id.iv_fa_shi);
        shanImage = findViewById(R.id.iv_fa_del);
        shiLayout = findViewById(R.id.fl_fa_shi);
        huaLayout = findViewById(R.id.ll_fa_hua);
        huaText = findViewById(R.id.tv_fa_hua_ti);
        iv_enable = findViewById(R.id.iv_enable);
    }

    @Override
    public void initData() {
        setPageTitle("发布动态");
        faText.setText("发布");
        faText.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        shiLayout.setVisibility(View.VISIBLE);
        duration = CommonUtil.getInt(UserInfoUtils.getUserInfo(mInstance, "duration"), 10);
        // Makes the tile a third of the screen width after a 60dp margin. On a 1080px screen where
        // dis is 180px, (1080 - 180) / 3 = 300, which gives a 300x300 square.
        int w = ScreenUtils.getScreenWidth(mInstance);
        int dis = ScreenUtils.dip2px(mInstance, 60);
        int width = (w - dis) / 3;
        shiImage.setLayoutParams(new FrameLayout.LayoutParams(width, width));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        faText.setOnClickListener(this);
        shiImage.setOnClickListener(this);
        shanImage.setOnClickListener(this);
        huaLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        PictureFileUtils.deleteCacheDirFile(mInstance);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_base_menu:
                content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.shuruneirong));
                    return;
                }
                if (TextUtils.isEmpty(htId)) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.xuanhuati));
                    return;
                }
                faText.setEnabled(false);
                beginUpload();
                break;
            // Once a video is chosen, the tile ignores taps until the delete icon clears video.
            // This keeps each post to a single clip.
            case R.id.iv_fa_shi:
                if (!TextUtils.isEmpty(video)) {
                    return;
                }
                DialogUtils.faBuVideoDialog(mInstance, photo, new DialogClickListener() {
                    @Override
                    public void click(int id) {
                        switch (id) {
                            // Choice 0 records with PaiSheActivity, bounded by duration. Choice 1
                            // does nothing. Choice 2 picks one existing video no longer than
                            // duration seconds.
                            case 0:
                                Intent intent = new Intent(mInstance, PaiSheActivity.class);
                                intent.putExtra("type", photo);
                                intent.putExtra("duration", duration);
                                startActivityForResult(intent, PAI_SHE);
                                break;
                            case 1:
                                break;
                            case 2:
                                PictureSelector.create(mInstance)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .selectionMode(PictureConfig.SINGLE)
                                        .videoMaxSecond(duration)
                                        .isCamera(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                        }
                    }
                });
                break;
            // Clears the clip and captured image, restores the add icon and hides the delete icon,
            // so the tile can open the dialog again.
            case R.id.iv_fa_del:
                bitmap = "";
                video = "";
                photo = 2;
                shiImage.setImageResource(R.mipmap.add_photo);
                shanImage.setVisibility(View.GONE);
                break;
            case R.id.ll_fa_hua:
                startActivityForResult(new Intent(mInstance, TianJiaHuaTiActivity.class), HUA_TI);
                break;
        }

    }

    /**
     * True while one of the HTTP steps (signature or pushZone) is running. It is not held during
     * the TXUGCPublish upload between them.
     */
    private boolean fa = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Selection is single, so only the first item is used. Its path becomes the
                    // video, and a thumbnail taken from it is saved to a file so that coverPath
                    // points to an image file for the upload.
                    if (result != null) {
                        video = result.get(0).getPath();
                        Bitmap videoThumb = CommonUtil.getVideoThumb(result.get(0).getPath());
                        coverPath = CommonUtil.saveBitmapFile(videoThumb);
                        shiImage.setImageBitmap(videoThumb);
                        shanImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case PAI_SHE:
                    // The camera screen returns both the clip and a cover image path. The cover is
                    // shown with Glide and reused as coverPath.
                    bitmap = data.getStringExtra("bitmap");
                    video = data.getStringExtra("video");
                    coverPath = bitmap;
                    Glide.with(mInstance.getApplicationContext()).load(bitmap).apply(OptionsUtils.defaultOptions())
                            .into(shiImage);
                    shanImage.setVisibility(View.VISIBLE);
                    break;
                case HUA_TI:
                    htId = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    huaText.setText(name);
                    break;
            }
        }
    }

    /**
     * Required by AdapterClickListener. This screen registers no adapter listener itself.
     */
    @Override
    public void onAdapterClick(int from, View view, int position) {

    }

    /**
     * First step: asks the server for an upload signature. fa is cleared in onSuccess before
     * upVideo runs. This matters because upServer checks the same flag and would otherwise return
     * without posting.
     */
    private void beginUpload() {
        if (fa) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        fa = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // iv_enable stays visible for the whole chain. It is hidden by whichever step fails or by
        // the final pushZone response.
        iv_enable.setVisibility(View.VISIBLE);
        OkGo.<String>post("http://app.example//api/Live/uploadVideoSign")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fa = false;
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        iv_enable.setVisibility(View.GONE);
                        faText.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        fa = false;
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(s, BaseBean.class);
                                // On success the signature is read as the string under obj in the
                                // same response body, and it is passed straight to upVideo.
                                if ("true".equals(bean.getSuccess())) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String signature = jsonObject.getString("obj");
                                    upVideo(signature);
                                } else {
                                    ToastUtils.showToast(mInstance, bean.getMsg());
                                    iv_enable.setVisibility(View.GONE);
                                    faText.setEnabled(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Second step. The publisher is created once and then kept, so its listener is registered only
     * on the first call and later calls reuse it.
     */
    private void upVideo(String signature) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            // Tencent VOD app id
            mVideoPublish.setAppId(0);
            mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                public void onPublishProgress(long uploadBytes, long totalBytes) {

                }

                // Runs when the upload ends. retCode 0 passes the result to upServer. Any other
                // code shows descMsg and unlocks the screen.
                public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                    Log.d("pub", result.retCode == 0 ? (result.videoURL + "::" + result.coverURL) : result.descMsg);
                    ViewUtils.cancelLoadingDialog();
                    Log.i("AAAA", result.retCode == 0 ? (result.videoURL + "::" + result.coverURL) : result.descMsg);
                    Log.i("AAAA", "视频id " + result.videoId);
                    if (result.retCode == 0) {
                        upServer(result);
                    } else {
                        ToastUtils.showToast(result.descMsg);
                        iv_enable.setVisibility(View.GONE);
                        faText.setEnabled(true);
                    }
                }
            });
        }

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = video;
        // An empty coverPath leaves the parameter at its default instead of passing an empty path.
        if (!TextUtils.isEmpty(coverPath)) {
            param.coverPath = coverPath;
        }
        // A non-zero return is treated as a failed start. The code is appended to the adderror
        // text, and the screen is unlocked here.
        int publishCode = mVideoPublish.publishVideo(param);
        if (publishCode != 0) {
            ToastUtils.showToast(getResources().getString(R.string.adderror) + publishCode);
            ViewUtils.cancelLoadingDialog();
            iv_enable.setVisibility(View.GONE);
            faText.setEnabled(true);
        }
    }

    /**
     * Final step: posts the text, the topic, and the hosted video URL, cover URL and file id from
     * the upload to pushZone. The screen closes when the server reports success.
     */
    private void upServer(TXUGCPublishTypeDef.TXPublishResult result) {
        if (fa) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        fa = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        HttpParams params = new HttpParams();
        params.put("id", userid);
        // Uses text(editText) here, rather than the content value captured when the input was
        // checked.
        params.put("content", text(editText));
        params.put("topic", htId);
        params.put("videoUrl", result.videoURL);
        params.put("videoImgUrl", result.coverURL);
        params.put("videoFileId", result.videoId);
        OkGo.<String>post("http://app.example//api/pushZone")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fa = false;
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        iv_enable.setVisibility(View.GONE);
                        faText.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Every response unlocks the screen before parsing, and only a success
                        // value of "true" finishes the activity.
                        ViewUtils.cancelLoadingDialog();
                        iv_enable.setVisibility(View.GONE);
                        faText.setEnabled(true);
                        fa = false;
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
