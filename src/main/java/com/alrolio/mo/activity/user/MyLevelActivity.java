/*
 * Shows the user's level page. Views are bound by ButterKnife in onCreate, and initView sets the
 * title, a header text button that opens LevelInfoActivity, and the avatar. initData posts the
 * user id to fetch level data, and a successful response goes to setData. setData fills the
 * experience text, the progress bar and three level labels, using setLevel to turn each numeric
 * level string into a tier name. Parsing errors along this path, including non-numeric level or
 * progress strings, end in the catch of the request callback.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LevelInfoBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyLevelActivity extends BaseActivity {

    private TextView tvMyShare;

    @Bind(R.id.riv)
    RoundedImageView riv;
    @Bind(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @Bind(R.id.tv_level_left)
    TextView tvLevelLeft;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_level_right)
    TextView tvLevelRight;
    @Bind(R.id.ll_pro)
    LinearLayout llPro;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.ll_zhuanzeng)
    LinearLayout llZhuanzeng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate; until this line runs, every @Bind field is null.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.my_level));
        // Slot 2 of the top bar becomes a visible text button that opens LevelInfoActivity.
        tvMyShare = (TextView) getTopView(2);
        tvMyShare.setText(getString(R.string.bill));
        tvMyShare.setText("等级说明");
        tvMyShare.setVisibility(View.VISIBLE);
        tvMyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mInstance, LevelInfoActivity.class));
            }
        });

        // 设置头像
        String portrait = UserInfoUtils.getUserInfo(mInstance).getPortrait();
        // The avatar is loaded only when a portrait path is stored. CommonUtil.imageHttp combines
        // the path with the server base, and the options from OptionsUtils.circleHeadCrop are
        // applied. Using the application context ties the Glide request to the app rather than to
        // this activity.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(mInstance.getApplicationContext()).load(CommonUtil.imageHttp(portrait, "http://app-backend.example/")).apply(OptionsUtils.circleHeadCrop()).into(riv);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // The user id is the only parameter; the response decides everything shown below the
        // header.
        PostRequest postRequest = (PostRequest) OkGo.post("http://app-backend.example//api/member/getuserlevel")
                .params("id", UserInfoUtils.getUserId(mInstance));

        postRequest.execute(new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A request failure only shows a toast; the views keep whatever the layout gives
                // them.
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        Log.d("gefragment", s);
                        LevelInfoBean baseBean = new Gson().fromJson(s, LevelInfoBean.class);
                        // Only a successful response with a non-null obj updates the views. A
                        // failed one shows the server message, and a successful one without obj
                        // changes nothing.
                        if (baseBean.isSuccess()) {
                            LevelInfoBean.ObjBean obj = baseBean.getObj();
                            if (obj != null) {
                                // setData runs inside this try, so a NumberFormatException from
                                // its parsing is caught and printed, and the views that were
                                // already set stay filled.
                                setData(obj);
                            }
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * level: 用户当前等级
     * level_two: 右侧显示的等级
     * bf_exp: 进度条的进度
     * c_exp: 升级所需经验值
     * exp: 用户当前经验值
     */

    private void setData(LevelInfoBean.ObjBean objBean) {
        // The left label and the current label both come from level, and the right label comes
        // from level_two.
        String level = objBean.getLevel();
        String level_two = objBean.getLevel_two();

        // The experience text is set before any parsing, so it still shows even when a later parse
        // throws.
        tvProgress.setText("我的经验值：" + objBean.getExp() + "，升级所需经验值 ：" + objBean.getC_exp());


        setLevel(tvLevelLeft, level);
        setLevel(tvLevelRight, level_two);
        setLevel(tvCurrentLevel, level);
        // bf_exp arrives as a string and is parsed with Integer.valueOf; for example "45" sets
        // progress 45, and ProgressBar clamps values outside its range.
        Integer bf_exp = Integer.valueOf(objBean.getBf_exp());
        progressbar.setProgress(bf_exp.intValue());



    }

    private void setLevel(TextView tv, String str) {
        // parseInt throws on null or non-numeric input, which ends in the catch in getData. Within
        // each tier of four numbers, the suffix counts down as the number rises: 5 gives 白银4, 8
        // gives 白银1, and 9 starts 黄金4. Numbers 0 and 1 both show 青铜4, and 21, anything above it or
        // any negative number falls to the default 星耀.
        switch (Integer.parseInt(str)) {
            case 0:
                tv.setText("青铜4");
                break;

            case 1:
                tv.setText("青铜4");
                break;
            case 2:
                tv.setText("青铜3");
                break;
            case 3:
                tv.setText("青铜2");
                break;
            case 4:
                tv.setText("青铜1");
                break;

            case 5:
                tv.setText("白银4");
                break;
            case 6:
                tv.setText("白银3");
                break;
            case 7:
                tv.setText("白银2");
                break;
            case 8:
                tv.setText("白银1");
                break;

            case 9:
                tv.setText("黄金4");
                break;
            case 10:
                tv.setText("黄金3");
                break;
            case 11:
                tv.setText("黄金2");
                break;
            case 12:
                tv.setText("黄金1");
                break;

            case 13:
                tv.setText("铂金4");
                break;
            case 14:
                tv.setText("铂金3");
                break;
            case 15:
                tv.setText("铂金2");
                break;
            case 16:
                tv.setText("铂金1");
                break;

            case 17:
                tv.setText("青椒4");
                break;
            case 18:
                tv.setText("青椒3");
                break;
            case 19:
                tv.setText("青椒2");
                break;
            case 20:
                tv.setText("青椒1");
                break;

            case 21:
                tv.setText("星耀");
                break;
            default:
                tv.setText("星耀");

                break;
        }

    }

    @Override
    public void refresh() {
    }
}
