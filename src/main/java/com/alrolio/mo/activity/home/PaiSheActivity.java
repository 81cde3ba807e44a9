/*
 * Hands photo or video capture to the system camera and returns file paths to the caller.
 * takePhoto reserves a MediaStore image entry for the camera to write into. onActivityResult
 * copies the result into the app cache, falls back to the thumbnail bitmap when nothing usable was
 * copied, and then deletes the reserved entry. photoUri is kept in the saved instance state, since
 * the activity may be recreated while the camera is in front. With a single mode the camera opens
 * at once, and a cancel or a missing camera closes this screen.
 */
package com.alrolio.mo.activity.home;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍摄：拍照或录像（通过系统相机）。
 * <p>
 * 传入 "type"：0 只能拍照，1 只能录像，2 都可以（默认）；"duration"：录像最长秒数。
 * 拍好后 RESULT_OK 返回 "bitmap"（照片路径，录像时为视频封面路径）和 "video"（视频路径，拍照时为 null）。
 */
public class PaiSheActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the two camera intents; onActivityResult ignores any other code.
     */
    private final int TAKE_PHOTO = 10011;
    private final int TAKE_VIDEO = 10012;

    private int type;
    private int duration;
    private TextView photoText, videoText;
    //相机保存照片的位置（没有时相机返回缩略图）
    private Uri photoUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_she;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 2);
        // An explicit "duration" extra wins. Otherwise the user's stored duration is used, or 10
        // when that cannot be read.
        duration = getIntent().getIntExtra("duration", CommonUtil.getInt(UserInfoUtils.getUserInfo(mInstance, "duration"), 10));
        setPageTitle(getString(R.string.pai_she));
        photoText = findViewById(R.id.tv_pai_photo);
        videoText = findViewById(R.id.tv_pai_video);
        photoText.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        videoText.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        //只有一种方式时直接打开相机
        if (type == 0) {
            takePhoto();
        } else if (type == 1) {
            takeVideo();
        }
    }

    @Override
    public void initListeners() {
        photoText.setOnClickListener(this);
        videoText.setOnClickListener(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pai_photo) {
            takePhoto();
        } else if (v.getId() == R.id.tv_pai_video) {
            takeVideo();
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so a failed insert leaves no earlier entry in use.
        photoUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "pai_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without EXTRA_OUTPUT the camera returns only a small bitmap in the "data" extra, which
        // onActivityResult uses as the fallback.
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The camera app needs write access to the reserved entry.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startCamera(intent, TAKE_PHOTO);
    }

    /**
     * 录像
     */
    private void takeVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration);
        startCamera(intent, TAKE_VIDEO);
    }

    private void startCamera(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(mInstance, getString(R.string.no_camera));
            // In mode 2 the screen stays open so the other choice can still be tried. In a single
            // mode there is nothing left to do, so the screen closes.
            if (type != 2) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO && requestCode != TAKE_VIDEO) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // The reserved entry is removed so a cancelled shot leaves no empty image behind.
            deletePhotoUri();
            //只有一种方式时取消即返回
            if (type != 2) {
                finish();
            }
            return;
        }
        if (requestCode == TAKE_PHOTO) {
            String path = null;
            Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (photoUri != null) {
                path = copyToFile(photoUri, ".jpg");
            }
            // Falls back to the thumbnail when the copy failed or produced an empty file.
            if ((path == null || new File(path).length() == 0) && bitmap != null) {
                path = CommonUtil.saveBitmapFile(bitmap);
            }
            // The photo now lives in its own file, so the MediaStore entry is deleted whether or
            // not a path was found.
            deletePhotoUri();
            if (path == null || path.isEmpty()) {
                ToastUtils.showToast(mInstance, getString(R.string.pai_she_fail));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("bitmap", path);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The video comes back as data.getData() and is copied like the photo; no reserved
            // entry is involved.
            String video = data == null || data.getData() == null ? null : copyToFile(data.getData(), ".mp4");
            if (video == null) {
                ToastUtils.showToast(mInstance, getString(R.string.pai_she_fail));
                return;
            }
            Intent intent = new Intent();
            // The cover frame is taken from the copied video and saved as a file, so both extras
            // carry file paths.
            intent.putExtra("bitmap", CommonUtil.saveBitmapFile(CommonUtil.getVideoThumb(video)));
            intent.putExtra("video", video);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 删除为相机预留的照片记录（照片已复制或未拍）
     */
    private void deletePhotoUri() {
        if (photoUri != null) {
            try {
                getContentResolver().delete(photoUri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoUri = null;
        }
    }

    /**
     * 相机返回的文件放到本应用缓存目录，返回路径；file 地址直接用其路径
     */
    private String copyToFile(Uri uri, String suffix) {
        if ("file".equals(uri.getScheme())) {
            // A file URI already names a path, so it is returned without copying.
            return uri.getPath();
        }
        // Uses the external cache when available and the internal cache otherwise; the time in the
        // name keeps files apart.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "pai_" + System.currentTimeMillis() + suffix);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null, which the callers treat as a failed capture.
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
