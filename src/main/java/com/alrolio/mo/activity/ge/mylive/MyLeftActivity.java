/*
 * Shows the user's balance and, depending on the KEY_TYPE intent extra, offers either withdrawal
 * of money or gifting of gold. getData requests the money summary, and refreshData stores money,
 * gold and the minimum amount in fields and fills the views. onViewClicked parses those fields to
 * decide whether to open WithdrawActivity or GiveMoneyActivity. Both are started with the REFRESH
 * request code, so returning from either one reloads the data, whatever its result.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyLeftBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 余额 收益
 */
public class MyLeftActivity extends BaseActivity {

    @Bind(R.id.tv_left) // 余额
            TextView tvLeft;
    @Bind(R.id.tv_has_withdraw) // 累计提现
            TextView tvHasWithdraw;
    @Bind(R.id.tv_quota) // 最低额度
            TextView tvQuota;
    @Bind(R.id.btn_withdraw) // 提现
            Button btn_withdraw;

    /**
     * Raw amount strings from the last successful reply. onViewClicked reads them, and they stay
     * null until refreshData has run.
     */
    private String left;
    private String gold; // 金币
    private String quota;
    /**
     * True while a myMoney request is in flight; both response callbacks clear it.
     */
    private boolean isSave = false;
    /**
     * Any value other than TYPE_WITHDRAW, including TYPE_GIVE, is handled as gifting by initView,
     * refreshData and onViewClicked.
     */
    private String type = TYPE_WITHDRAW;
    public static final String TYPE_WITHDRAW = "1";
    public static final String TYPE_GIVE = "2";
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Request code shared by both child screens; onActivityResult reacts only to this code.
     */
    private final int REFRESH = 10090;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_left;
    }

    @Override
    public void initView() {
        // Without the extra, the mode stays TYPE_WITHDRAW.
        if (getIntent().hasExtra(KEY_TYPE)) {
            type = getIntent().getStringExtra(KEY_TYPE);
        }
        setPageTitle(getString(R.string.only_yu_e));

        if (TYPE_WITHDRAW.equals(type)) {
            btn_withdraw.setText(getString(R.string.tixian));
        } else {
            btn_withdraw.setText("转赠");
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        if (isSave) {
            // A request is already running, so only the dialog is shown again and nothing is sent.
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }

        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://api.example//api/User/myMoney")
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
                    public void onSuccess(String s, Call request, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (response != null) {
                            try {
                                MyLeftBean bean = new Gson().fromJson(s, MyLeftBean.class);
                                // A success flag without an obj object is handled like a
                                // server-reported failure.
                                if (bean.isSuccess() && bean.getObj() != null) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    refreshData(bean.getObj());
                                } else {
                                    setLoadShow(bean.getMsg(), 3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2);
                            }

                        }
                    }
                });
    }

    private void refreshData(MyLeftBean.ObjBean bean) {
        left = bean.getMoney();
        gold = bean.gold;
        quota = bean.getLeast_money();
        UserInfoUtils.setUserInfo(mInstance, left, 7);
        UserInfoUtils.setUserInfo(mInstance, gold, 10);
        // Withdraw mode shows the total withdrawn and the minimum amount next to the money
        // balance. Gift mode hides both lines and shows gold as the balance.
        if (TYPE_WITHDRAW.equals(type)) {
            tvHasWithdraw.setVisibility(View.VISIBLE);
            tvQuota.setVisibility(View.VISIBLE);

            tvHasWithdraw.setText(
                    getString(R.string.yi_lei_ji_ti_xian)
                            + " " + bean.getRefund() + " "
                            + getString(R.string.yuan));
            tvQuota.setText(getString(R.string.zui_di_ti_xian_e) + " "
                    + quota + " "
                    + getString(R.string.yuan));
            tvLeft.setText("￥" + left);
        } else {
            tvHasWithdraw.setVisibility(View.GONE);
            tvQuota.setVisibility(View.GONE);
            tvLeft.setText("￥" + gold);
        }
    }

    @OnClick(R.id.btn_withdraw)
    public void onViewClicked() {
        // All three amounts are parsed whichever mode is active, each first passed through
        // CommonUtil.formatNum.
        double dLeft = Double.parseDouble(CommonUtil.formatNum(left));
        double dQuota = Double.parseDouble(CommonUtil.formatNum(quota));

        double dGold = Double.parseDouble(CommonUtil.formatNum(gold));

        if (TYPE_WITHDRAW.equals(type)) { // 提现
            // Withdrawal needs a positive minimum and a balance at least that large. Example: a
            // balance of 50 with a minimum of 100 shows the tip toast, while a balance of 120
            // opens the withdraw screen with the raw balance string.
            if (dQuota > 0 && dLeft >= dQuota) {
                Intent intent = new Intent(mInstance, WithdrawActivity.class);
                intent.putExtra("money", left);
                startActivityForResult(intent, REFRESH);
            } else {
                ToastUtils.showToast(getString(R.string.tixian_tip_toast));
            }
        } else { // 转赠
            // Gifting only needs a positive gold amount; there is no minimum.
            if (dGold > 0) {
                Intent intent = new Intent(mInstance, GiveMoneyActivity.class);
                intent.putExtra("money", gold);
                startActivityForResult(intent, REFRESH);
            } else {
                ToastUtils.showToast("余额不足");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so leaving the child screen without completing also triggers
        // a reload.
        if (requestCode == REFRESH) {
            getData();
        }
    }
}
