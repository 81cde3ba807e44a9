/*
 * Earnings screen: it fetches the user's score and a hint text from the myMoney endpoint and shows
 * them, keeping the score in MyScore for the exchange screen. getData runs from initData, onResume
 * and refresh, and the isSave flag keeps a second request from starting while one is in flight.
 * tv_tixian opens MyLeftActivity, and the ll_huan row opens ExcahngeActivity with the last score
 * as the "Score" extra.
 */
package com.alrolio.mo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.mylive.ExcahngeActivity;
import com.alrolio.mo.activity.ge.mylive.MyLeftActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyLeftBean;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 收益Activity
 */
public class ShouYiActivity extends BaseActivity {
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_tixian)
    TextView tvTixian;
    @Bind(R.id.ll_zhuanzeng)
    LinearLayout llZhuanzeng;
    @Bind(R.id.ll_huan)
    LinearLayout llHuan;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    /**
     * True from the moment a request is sent until either callback runs; both callbacks reset it,
     * so a failed request does not block later refreshes.
     */
    private boolean   isSave = false;
    /**
     * Empty until the first successful response, so opening the ll_huan row before data arrives
     * passes an empty "Score".
     */
    private String  MyScore ="";

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shou_yi;
    }

    @Override
    public void initView() {

        setPageTitle(getString(R.string.my_shouyi));
    }
    @Override
    public void initData() {
        getData();
    }

    /**
     * When a request is already running, this only shows the loading dialog again and returns.
     * initData and onResume can both call it as the screen opens, so the later call usually ends
     * here.
     */
    private void getData(){
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            //请求中
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        OkGo.post("http://api.example//api/User/myMoney")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // With a null response nothing is drawn, but the dialog and flag were
                        // already cleared above.
                        if (response != null) {
                            try {
                                MyLeftBean bean = new Gson().fromJson(s, MyLeftBean.class);
                                // Only a success flag plus a non-null obj updates the views;
                                // otherwise the server's msg is shown with mode 3.
                                if (bean.isSuccess()&&bean.getObj()!=null) {
                                    if(isLoadShow){
                                        setLoadGone();
                                    }
                                     refreshData(bean.getObj());
                                } else {
                                    setLoadShow(bean.getMsg(), 3);
                                }
                            } catch (Exception e) {
                                // A body that Gson cannot parse ends here and shows an empty
                                // message with mode 2.
                                e.printStackTrace();
                                setLoadShow("", 2);
                            }
                        }
                    }
                });
    }

    /**
     * Writes score to tvMoney and to MyScore together, so the exchange screen gets the same value
     * that is displayed.
     */
    private void refreshData(MyLeftBean.ObjBean objBean) {
        tvMoney.setText(objBean.score + "");
        MyScore =objBean.score;
        tvDesc.setText(objBean.getTishiyu());
    }
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
    @Override
    public void refresh() {
        getData();
    }

    /**
     * tv_tixian opens MyLeftActivity; ll_huan opens ExcahngeActivity with MyScore as the "Score"
     * extra.
     */
    @OnClick({R.id.tv_tixian, R.id.ll_huan})
    public void onViewClicked(View  view) {
        switch (view.getId()){
            case R.id.tv_tixian://提现
                startActivity(new Intent(this , MyLeftActivity.class));
                break;
            case R.id.ll_huan://余额兑换
                Intent intent =new Intent(mInstance , ExcahngeActivity.class);
                intent.putExtra("Score" , MyScore);
                startActivity(intent);
                break;
        }
    }
}
