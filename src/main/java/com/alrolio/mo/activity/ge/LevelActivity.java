/*
 * Shows the user's level: the avatar and name come from locally stored user info, and a POST to
 * the level endpoint returns JSON that Gson parses into MyLevelBean and refreshData renders as
 * level names, a progress bar, a daily free video count and an allowed video duration.
 * initListeners makes the progress bar ignore touches, so only code sets its value. The upgrade
 * button opens UpgradeActivity. getData is started last in initData, after the header is filled.
 */
package com.alrolio.mo.activity.ge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.MyLevelBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LevelActivity extends BaseActivity {

    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_level_now)
    TextView tvLevelNow;
    @Bind(R.id.seek)
    SeekBar seek;
    @Bind(R.id.tv_level_next)
    TextView tvLevelNext;
    @Bind(R.id.tv_free_sum)
    TextView tvFreeSum;
    @Bind(R.id.tv_duration)
    TextView tvDuration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }


    @Override
    public void initView() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListeners() {
        // Returning true consumes every touch, so the user cannot drag the bar away from the value
        // set by refreshData.
        seek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void initData() {
        setPageTitle(getString(R.string.me_level));
        LoginBean.ObjBean userInfo = UserInfoUtils.getUserInfo(mInstance);
        String portrait = userInfo.getPortrait();
        // With no portrait, ivHeader keeps its drawable from the layout; Glide is given the
        // application context, so the load is not bound to this activity's lifecycle.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(mInstance.getApplicationContext()).load(CommonUtil.imageHttp(portrait, "http://app-server.example/")).apply(OptionsUtils.circleHeadCrop()).into(ivHeader);
        }
        tvName.setText(userInfo.getName());
        getData();
    }


    @Override
    public void refresh() {
    }

    @OnClick(R.id.tv_upgrade)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_upgrade is the only view wired to this method, so this case handles every click.
            case R.id.tv_upgrade:
                Intent intent = new Intent(mInstance, UpgradeActivity.class);
                startActivity(intent);
                break;
        }
    }

    //等级详情
    private void getData() {

        ((PostRequest) OkGo.post("http://app-server.example//api/myLevel")
                .params("id", userid))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any transport or server failure shows only a generic message, and the
                        // views keep their initial text.
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            // Parse errors, and errors thrown inside refreshData, are caught here,
                            // so the screen keeps whatever had been set before the error.
                            try {
                                MyLevelBean myLevelBean = new Gson().fromJson(body, MyLevelBean.class);
                                // A failed result shows the server's message; a success without
                                // obj changes nothing.
                                if (myLevelBean.isSuccess()) {
                                    if (myLevelBean.getObj() != null) {
                                        refreshData(myLevelBean.getObj());
                                    }
                                } else {
                                    ToastUtils.showToast(myLevelBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void refreshData(MyLevelBean.ObjBean objBean) {
        // An empty level name shows the wei_zhi text instead; the current level name fills two
        // views.
        tvLevel.setText(TextUtils.isEmpty(objBean.getLevelname()) ? getString(R.string.wei_zhi) : objBean.getLevelname());
        tvLevelNow.setText(TextUtils.isEmpty(objBean.getLevelname()) ? getString(R.string.wei_zhi) : objBean.getLevelname());
        tvLevelNext.setText(TextUtils.isEmpty(objBean.getNextLevelName()) ? getString(R.string.wei_zhi) : objBean.getNextLevelName());
        // The formatted text must parse as an int; if it does not, parseInt throws, and the catch
        // in onSuccess leaves the bar and the lines below unset.
        int nowExp = TextUtils.isEmpty(objBean.getExp()) ? 0 : Integer.parseInt(CommonUtil.formatNum(objBean.getExp()));
        int nextExp = TextUtils.isEmpty(objBean.getNextExp()) ? 0 : Integer.parseInt(CommonUtil.formatNum(objBean.getNextExp()));
        // Progress is a whole percentage: 350 of 1000 gives 350 * 100 / 1000 = 35. A missing or
        // zero next level fills the bar, which also avoids dividing by zero.
        if (nextExp > 0) {
            seek.setProgress(nowExp * 100 / nextExp);
        }else {
            seek.setProgress(100);
        }
        // Missing counts and durations show as 0, so the lines always render.
        String lookcount = TextUtils.isEmpty(objBean.getLookcount()) ? "0" : objBean.getLookcount();
        tvFreeSum.setText(getString(R.string.mei_tian_see_video) + lookcount + getString(R.string.tiao));
        String duration = TextUtils.isEmpty(objBean.getDuration()) ? "0" : objBean.getDuration();
        tvDuration.setText(getString(R.string.can_fa_chang_video) + duration + "s");
    }


}
