/*
 * Shows a full-screen start image, runs the sign check, then waits three seconds and opens the
 * main screen if a user is logged in or the login screen otherwise. The countdown started in
 * initData reports back through the TickListener callbacks, and done picks the next screen and
 * closes this one. onDestroy cancels the countdown.
 */
package com.alrolio.mo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.interfaces.TickListener;
import com.alrolio.mo.utils.CountDownUtils;
import com.alrolio.mo.utils.SignTool;
import com.alrolio.mo.utils.UserInfoUtils;

public class StartPageActivity extends BaseActivity implements TickListener{


    private ImageView imageView;
    private CountDownUtils downUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        removeTopView();
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SignTool.CheckSign(StartPageActivity.this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    public void initView() {
        imageView = (ImageView) findViewById(R.id.iv_start_image);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The arguments are 3000 ms in total and 1000 ms per step, and this activity receives the
        // callbacks; tick is empty, so only done has any effect.
        downUtils = new CountDownUtils(3000,1000,this);
        downUtils.start();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void tick(long second) {
    }

    @Override
    public void done() {
        Intent intent = null;

        // Login state is read only when the countdown ends, not when the page opens.
        if (UserInfoUtils.isLogin(mInstance)) {
            intent = new Intent(mInstance,MainActivity.class);
        } else {
            intent = new Intent(mInstance,LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the start page, so pressing Back on the next screen does not return
        // here.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a countdown that is still running keeps done from opening another screen
        // after this page is destroyed.
        downUtils.cancel();
    }

}
