/*
 * Collects an amount and a payout account and posts a withdrawal request. The balance string from
 * the caller caps the amount both while typing (controlMax) and on submit. The radio group sets
 * payType, which decides how the chosen account is shown and is passed on to BankListActivity.
 * Changing the kind drops the chosen account, so a new one must be picked for that kind. isSave
 * blocks a second request while one is running.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BankListBean;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.PayType;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现: withdraws part of the balance (extra "money", from MyLeftActivity) to an account that the
 * user picks in BankListActivity (type "1" = choose; it returns the account as "chose_account").
 * The account kind (bank card, Alipay, WeChat) is one of the PayType values, sent as class_id.
 * On success the screen closes with RESULT_OK; the right-hand title text opens the withdrawal list.
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    TextView tvLeft;
    EditText etMoney;
    TextView tvAll;
    RadioGroup rgType;
    LinearLayout llAccount;
    TextView tvAccount;
    Button btnWithdraw;

    /**
     * Request code for the BankListActivity pick, matched in onActivityResult.
     */
    private final int CHOSE_ACCOUNT = 10091;
    /**
     * Formatted once in initData and then used as the upper limit for the amount.
     */
    private String money; // 可提现余额
    /**
     * Starts as the card kind, matching the card button checked in initData. That check therefore
     * changes nothing, even if the listener sees it.
     */
    private int payType = PayType.TYPE_CARD;
    /**
     * Null until an account is picked, and set back to null when the kind changes.
     */
    private BankListBean.ObjBean account;
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.tixian));
        TextView tvMenu = (TextView) getTopView(2);
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText(getString(R.string.ti_xian_min_xi));
        tvMenu.setOnClickListener(this);

        tvLeft = (TextView) findViewById(R.id.tv_left);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvAll = (TextView) findViewById(R.id.tv_all);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        llAccount = (LinearLayout) findViewById(R.id.ll_account);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        btnWithdraw = (Button) findViewById(R.id.btn_withdraw);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            money = getIntent().getStringExtra("money");
        }
        // Formatting runs after the extra is read, so the label and all later comparisons use the
        // same string.
        money = CommonUtil.formatNum(money);
        tvLeft.setText(getString(R.string.ke_ti_xian_yu_e) + "￥" + money);
        rgType.check(R.id.rb_card);
        showAccount();
    }

    @Override
    public void initListeners() {
        tvAll.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
        etMoney.addTextChangedListener(controlMax);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int type;
                if (checkedId == R.id.rb_alipay) {
                    type = PayType.TYPE_ALIPAY;
                } else if (checkedId == R.id.rb_wx) {
                    type = PayType.TYPE_WX;
                } else {
                    type = PayType.TYPE_CARD;
                }
                if (type != payType) {
                    // an account of another kind no longer fits
                    payType = type;
                    account = null;
                    showAccount();
                }
            }
        });
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
    }

    /**
     * The amount cannot be more than the balance.
     */
    private TextWatcher controlMax = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Empty or non-numeric text throws NumberFormatException and is left as it is.
                // Example: with a balance of 50.00, typing 60 puts 50.00 in the box. setText calls
                // this watcher again, and since 50.00 is not greater than the balance, it stops
                // there.
                if (Double.parseDouble(CommonUtil.formatNum(text(etMoney))) > Double.parseDouble(money)) {
                    etMoney.setText(money);
                    // Puts the cursor after the replaced text so typing continues at the end.
                    etMoney.setSelection(text(etMoney).length());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    private void showAccount() {
        if (account == null) {
            tvAccount.setText(getString(R.string.qing_xuan_ze_ti_xian_zhang_hu));
        } else if (PayType.TYPE_CARD == payType) {
            // Card accounts show only the last four digits, so a number ending 1234 shows as
            // "(1234)". A number of four or fewer digits is shown whole, and a null number as
            // empty.
            String num = account.getNumber() == null ? "" : account.getNumber();
            if (num.length() > 4) {
                num = num.substring(num.length() - 4);
            }
            tvAccount.setText(account.getType() + " (" + num + ")");
        } else {
            // The other kinds show the full number after the type.
            tvAccount.setText(account.getType() + " " + account.getNumber());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_base_menu) {
            startActivity(new Intent(mInstance, WithdrawListActivity.class));
        } else if (id == R.id.tv_all) {
            etMoney.setText(money);
            etMoney.setSelection(text(etMoney).length());
        } else if (id == R.id.ll_account) {
            Intent intent = new Intent(mInstance, BankListActivity.class);
            intent.putExtra("type", "1");
            // BankListActivity receives the current kind as pay_type and type "1"; the chosen
            // account comes back through onActivityResult.
            intent.putExtra("pay_type", payType);
            startActivityForResult(intent, CHOSE_ACCOUNT);
        } else if (id == R.id.btn_withdraw) {
            String sum = text(etMoney);
            double dSum;
            try {
                // Text that cannot be parsed counts as 0 and so fails the first check below.
                dSum = Double.parseDouble(CommonUtil.formatNum(sum));
            } catch (NumberFormatException e) {
                dSum = 0;
            }
            if (TextUtils.isEmpty(sum) || dSum <= 0) {
                ToastUtils.showToast(mInstance, getString(R.string.qsr_ti_xian_jin_e));
                return;
            }
            // The balance check is repeated on submit rather than left to the watcher alone.
            if (dSum > Double.parseDouble(money)) {
                ToastUtils.showToast(mInstance, getString(R.string.ti_xian_chao_guo_yu_e));
                return;
            }
            // An account without an id cannot be sent as bank_id, so it counts as none chosen.
            if (account == null || TextUtils.isEmpty(account.getId())) {
                ToastUtils.showToast(mInstance, getString(R.string.qing_xuan_ze_ti_xian_zhang_hu));
                return;
            }
            // The text as typed is sent, not the parsed number.
            withdraw(sum);
        }
    }

    /**
     * 提现申请
     */
    private void withdraw(String sum) {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://api.example//api/User/withdraw")
                .params("id", userid)
                .params("money", sum)
                .params("bank_id", account.getId())
                .params("class_id", payType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (response == null) {
                            return;
                        }
                        try {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            ToastUtils.showToast(mInstance, bean.getMsg());
                            // Only a reply whose success is the string "true" closes the screen
                            // with RESULT_OK. Any other reply leaves the form as it is after the
                            // message.
                            if ("true".equals(bean.getSuccess())) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing extra keeps the account chosen before.
        if (requestCode == CHOSE_ACCOUNT && resultCode == RESULT_OK && data != null) {
            BankListBean.ObjBean bean = (BankListBean.ObjBean) data.getSerializableExtra("chose_account");
            if (bean != null) {
                account = bean;
                showAccount();
            }
        }
    }
}
