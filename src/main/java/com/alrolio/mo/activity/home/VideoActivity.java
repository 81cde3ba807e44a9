/*
 * Plays the video named by the url intent extra full screen and lets the user save it. initData
 * loads the player and thumbnail and starts full-screen playback. A save click disables the button
 * and starts a background thread that calls DownLoadUtils.download, which reports back through
 * mHandle with message 12 on success or 11 on failure; the handler then re-enables the button and
 * shows a toast. onPause releases all players and onDestroy drops queued handler messages.
 */
package com.alrolio.mo.activity.home;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.DownLoadUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;

import java.io.File;

public class VideoActivity extends BaseActivity {
    @Bind(R.id.jz_video)
    JzvdStd jzvdStd;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    private String url;
    /**
     * Built with no Looper argument on the thread that creates the activity, so its messages run
     * on the UI thread, where tvSave may be touched even though the results come from the download
     * thread.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    tvSave.setEnabled(true);
                    Toast.makeText(VideoActivity.this, mInstance.getResources().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                    break;
                case 12:
                    tvSave.setEnabled(true);
                    Toast.makeText(VideoActivity.this, mInstance.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        removeTopView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initData() {
        // url is kept in a field so a later save click downloads the same address that is playing.
        url = getIntent().getStringExtra("url");
        String img = getIntent().getStringExtra("img");
        Log.i("AAAA", "下载地址  ： " + url);
        jzvdStd.setUp(url, "", 0);
        Glide.with(getApplicationContext()).load(img).apply(OptionsUtils.defaultOptions()).into(jzvdStd.thumbImageView);
        Jzvd.startFullscreenDirectly(this, JzvdStd.class, url, "");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The button stays disabled until the handler gets message 11 or 12.
                tvSave.setEnabled(false);
                ToastUtils.showToast(mInstance.getResources().getString(R.string.savingvideo));
                downLoad(url);
                break;
        }
    }

    private void downLoad(final String imagePath) {
        final String mDownLoadPath = Environment.getExternalStorageDirectory()
                .getPath() + "/hudie/";
        // Each save gets a new name from the current millisecond time, so repeated saves do not
        // share one name.
        final String fileName = System.currentTimeMillis() + ".mp4";
        Thread thread = new Thread() {
            public void run() {
                super.run();
                // A non-null return counts as success; a null return, or an exception inside the
                // try block, sends message 11.
                if (DownLoadUtils.download(imagePath, fileName) != null) {
                    try {
                        File kk = new File(mDownLoadPath + fileName);
                        if (!kk.exists()) {
                            new File(mDownLoadPath + fileName);
                        }
                        mHandle.sendEmptyMessage(12);

                        Log.i("AAAA", "下载后修改前:  》》》》》》》》》》/         " + mDownLoadPath + fileName);
                    } catch (Exception e) {
                        mHandle.sendEmptyMessage(11);
                        e.printStackTrace();
                    }
                } else {
                    mHandle.sendEmptyMessage(11);
                }
            }
        };
        thread.start();

    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true the press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player here stops playback once the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops result messages still queued, so the handler does not toast or touch tvSave after
        // the activity is destroyed.
        mHandle.removeCallbacksAndMessages(null);
    }
}
