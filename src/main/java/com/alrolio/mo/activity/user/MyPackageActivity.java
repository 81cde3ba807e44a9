/*
 * Shows the user's wallet balance and links to the recharge, transfer and earnings screens.
 * initData fetches the balance through getData, whose POST callback parses a MyLeftBean and hands
 * its obj to refreshData; refresh repeats the same fetch. getData and its callbacks share the
 * isSave flag, so only one request runs at a time. The transfer row is hidden in initView and the
 * agent check is repeated in onViewClicked, so only users whose is_agent is "1" reach
 * MyLeftActivity.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ShouYiActivity;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.activity.ge.mylive.MyLeftActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.MyLeftBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyPackageActivity extends BaseActivity {
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @Bind(R.id.ll_zhuanzeng)
    LinearLayout llZhuanzeng;
    @Bind(R.id.ll_shouyi)
    LinearLayout llShouyi;
    /**
     * True while a balance request is in flight; it is set before sending and cleared in both
     * callbacks.
     */
    private boolean isSave = false;
    private TextView tvMyShare;

    @Override
    public void initView() {

        setPageTitle(getString(R.string.my_money_package));
        tvMyShare = (TextView) getTopView(2);
        tvMyShare.setText(getString(R.string.bill));
        tvMyShare.setText("");
        tvMyShare.setVisibility(View.VISIBLE);


        LoginBean.ObjBean userInfo = UserInfoUtils.getUserInfo(mInstance);
        // The agent check is case-insensitive against "1": is_agent "1" shows the transfer row,
        // while "0", a null flag or no stored user hides it with GONE so it takes no space.
        if (userInfo != null && "1".equalsIgnoreCase(userInfo.is_agent)) {
            llZhuanzeng.setVisibility(View.VISIBLE);
        } else {
            llZhuanzeng.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // A second call while one is pending only reopens the loading dialog and sends nothing;
        // the pending callback closes the dialog and clears the flag.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/User/myMoney";
        PostRequest request = OkGo.post(url)
                .params("id", userid);
        request.execute(new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                // The flag is reset before the failure is shown, so a later refresh can retry.
                isSave = false;

                setLoadShow(getString(R.string.request_server_fail), 3);

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        MyLeftBean bean = gson.fromJson(s, MyLeftBean.class);
                        // Both a success flag and a non-null obj are required; otherwise the
                        // server's msg is passed to setLoadShow with mode 3.
                        if (bean.isSuccess() && bean.getObj() != null) {
                            // Hides the load-state view left by an earlier failure, but only when
                            // one is showing.
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            refreshData(bean.getObj());
                        } else {
                            setLoadShow(bean.getMsg(), 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse error or missing field lands here and shows the load state
                        // with mode 2 and no message.
                        setLoadShow("", 2);
                    }
                }
            }
        });

    }

    private void refreshData(MyLeftBean.ObjBean objBeanList) {
        // Concatenating with an empty string turns gold into text whatever its field type.
        tvMoney.setText("" + objBeanList.gold);
    }

    @Override
    public void initListeners() {
        tvMyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void refresh() {
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_package;
    }


    @OnClick({R.id.tv_chongzhi, R.id.ll_zhuanzeng, R.id.ll_shouyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chongzhi:
                //充值
                startActivity(new Intent(mInstance, RechargeNewActivity.class));
                break;
            case R.id.ll_zhuanzeng:
                //转增
                LoginBean.ObjBean userInfo = UserInfoUtils.getUserInfo(mInstance);
                // The agent check is repeated at click time, so a non-agent tap does nothing;
                // KEY_TYPE "2" is passed as an extra for MyLeftActivity to read.
                if (userInfo != null && "1".equalsIgnoreCase(userInfo.is_agent)) {
                    Intent intent = new Intent(MyPackageActivity.this, MyLeftActivity.class);
                    intent.putExtra("KEY_TYPE", "2");
                    startActivity(intent);
                }
                break;
            case R.id.ll_shouyi:
                //收益
                startActivity(new Intent(mInstance, ShouYiActivity.class));
                break;
        }
    }
}
