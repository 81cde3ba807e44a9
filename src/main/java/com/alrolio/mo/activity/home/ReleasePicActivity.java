/*
 * Collects text, a chosen topic and up to nine images, then sends them all in one multipart post.
 * Images come from the gallery picker (CHOOSE_REQUEST) or from PaiSheActivity (PAI_SHE), and both
 * are appended to list, which ImageDeleteAdapter shows in a three-column grid and trims through
 * its delete callback. The topic id comes back from TianJiaHuaTiActivity, and it must be set,
 * along with non-empty text, before the menu button calls faBuTu. The fa flag and the disabled
 * menu button stop a second post from starting while one is running.
 */
package com.alrolio.mo.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.alrolio.mo.adapter.ImageDeleteAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.utils.videoupload.TXUGCPublish;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图片动态
 */

public class ReleasePicActivity extends BaseActivity implements View.OnClickListener, AdapterClickListener {
    private LinearLayout huaLayout;
    private EditText editText;
    private ImageView iv_enable;
    private RecyclerView recyclerView;
    private TextView faText, huaText;
    /**
     * Shared by reference with ImageDeleteAdapter. Every entry must carry a compress path, because
     * faBuTu builds the upload files from getCompressPath.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private ImageDeleteAdapter adapter;
    /**
     * Limits both the grid and the gallery pick. The picker is asked for maxImgCount minus the
     * current size, so with 4 images held it allows 5 more.
     */
    private int maxImgCount = 9;
    private int type;
    private int duration; // 最大录制时长
    private TXUGCPublish mVideoPublish;
    private String bitmap, video, coverPath, content, htId;
    private final int PAI_SHE = 10001;
    private final int HUA_TI = 10002;
    /**
     * Mode passed to the pick dialog and to PaiSheActivity as "type". It starts at 2, becomes 0
     * once a camera photo is added, and goes back to 2 when the list empties or iv_fa_del is
     * clicked.
     */
    private int photo = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_pic;
    }

    @Override
    public void initView() {
        faText = (TextView) getTopView(2);
        editText = findViewById(R.id.et_fa_quan);
        recyclerView = findViewById(R.id.rv_fa_quan);
        huaLayout = findViewById(R.id.ll_fa_hua);
        huaText = findViewById(R.id.tv_fa_hua_ti);
        iv_enable = findViewById(R.id.iv_enable);
    }

    @Override
    public void initData() {
        setPageTitle(getResources().getString(R.string.releasrDyn));
        faText.setText(getResources().getString(R.string.release));
        faText.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        recyclerView.setVisibility(View.VISIBLE);
        // Stored value run through CommonUtil.getInt, with 10 passed as the default.
        duration = CommonUtil.getInt(UserInfoUtils.getUserInfo(mInstance, "duration"), 10);
        // The adapter gets maxImgCount so it can bound the grid. Because list is shared, later
        // edits here only need setImages and notifyDataSetChanged.
        adapter = new ImageDeleteAdapter(this, list, maxImgCount);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        faText.setOnClickListener(this);
        huaLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the picture library's cache directory when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(mInstance);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Menu button in the top bar (faText). It checks the text first, then the topic, and
            // stops with a toast at the first failure. The button is disabled before faBuTu so
            // repeated taps cannot queue posts, and both request callbacks enable it again.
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
                faBuTu();
                break;
            // Resets only the camera-capture strings and the mode. Images already in list stay
            // where they are.
            case R.id.iv_fa_del:
                bitmap = "";
                video = "";
                photo = 2;
                break;
            case R.id.ll_fa_hua:
                startActivityForResult(new Intent(mInstance, TianJiaHuaTiActivity.class), HUA_TI);
                break;
        }
    }

    /**
     * True while a pushZone request is running. It is set in faBuTu and cleared in both callbacks.
     */
    private boolean fa = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so list and the topic keep their
        // previous values.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Gallery results are added only after a pick started from the dialog. The new
                    // items are appended after the earlier ones instead of replacing them.
                    if (choosePic) {
                        if (result != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            list.addAll(result);
                            adapter.setImages(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case PAI_SHE:
                    bitmap = data.getStringExtra("bitmap");
                    video = data.getStringExtra("video");
                    coverPath = bitmap;
                    // A capture that returns no video path is treated as a photo. It is wrapped in
                    // a LocalMedia whose compress path is the returned image, so faBuTu uploads it
                    // like a gallery pick. Captures that include a video are not added to the
                    // grid.
                    if (video == null) {
                        LocalMedia media = new LocalMedia();
                        media.setCompressPath(bitmap);
                        list.add(media);
                        photo = 0;
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setImages(list);
                        adapter.notifyDataSetChanged();
                    }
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
     * Set when the gallery is opened from the pick dialog, and checked by the CHOOSE_REQUEST
     * branch.
     */
    private boolean choosePic;

    @Override
    public void onAdapterClick(int position, View view, int type) {
        // type 1 is the delete icon on a thumbnail, and position indexes list directly.
        if (type == 1) {//删除
            list.remove(position);
            adapter.setImages(list);
            adapter.notifyDataSetChanged();
            if (list.size() == 0) {
                photo = 2;
            }
            return;
        }
        // Only position -1, the add cell, opens the pick dialog. Taps on existing thumbnails do
        // nothing.
        if (position != -1) {//点的是已选的图片
            return;
        }
        // Choice 0 opens the camera screen. Choice 1 opens the gallery, limited to the remaining
        // slots and with compression on, so each item gets the compress path that faBuTu reads.
        DialogUtils.faBuPicDialog(mInstance, photo, new DialogClickListener() {
            @Override
            public void click(int id) {
                switch (id) {
                    case 0:
                        Intent intent = new Intent(mInstance, PaiSheActivity.class);
                        intent.putExtra("type", photo);
                        startActivityForResult(intent, PAI_SHE);
                        break;
                    case 1:
                        choosePic = true;
                        PictureSelector.create(mInstance)
                                .openGallery(PictureMimeType.ofImage())
                                .isCamera(false)
                                .maxSelectNum(maxImgCount - list.size())
                                .compress(true)
                                .minimumCompressSize(100)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
            }
        });
    }

    private void faBuTu() {
        // A repeated call while a post is running only shows the loading dialog again and sends
        // nothing.
        if (fa) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        fa = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        HttpParams params = new HttpParams();
        params.put("id", userid);
        params.put("content", content);
        params.put("topic", htId);
        // imgcount tells the server how many imgsN parts follow. Files are named in list order, so
        // three images give imgcount 3 and parts imgs0, imgs1 and imgs2.
        params.put("imgcount", list.size() + "");
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getCompressPath());
            params.put("imgs" + i, file);
        }
        OkGo.<String>post("http://app.example//api/pushZone")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fa = false;
                        faText.setEnabled(true);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any response clears the busy state before parsing, so after a server
                        // rejection the user can edit and send again.
                        ViewUtils.cancelLoadingDialog();
                        fa = false;
                        faText.setEnabled(true);
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                // The screen closes only when success is the string "true".
                                // Otherwise the server message in the toast is the only feedback.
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
