/*
 * Lets the user add a new account record or edit an existing one. The intent's pay_type picks a
 * bank card (3) or one of two other account kinds (2, 1), and an id extra marks an edit. initView
 * relabels the form for the kind, initData fetches the existing record only when id is set, and
 * the save button validates the fields and builds the parameters for editOrAdd. getData and
 * editOrAdd share the isSave flag, so only one of them can have a request pending. A successful
 * save returns result code 100 to the caller and closes the screen.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.bankcardutil.BankInfoUtil;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BankBean;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @描述 添加/编辑银行卡、支付宝、微信账户
 */

public class BankEditActivity extends BaseActivity {

    @Bind(R.id.tv_card)
    TextView tv_card;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_bank_num)
    EditText etBankNum;
    @Bind(R.id.et_user)
    EditText etUser;
    @Bind(R.id.ll_bank_name)
    LinearLayout ll_bank_name;
    private String id;
    private TextView tvSave;
    private int pay_type;
    /**
     * Set while getData or editOrAdd has a request pending; because the flag is shared, a pending
     * fetch blocks a save and the reverse.
     */
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_edit;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent or empty id means a new account; the same test later picks the add
            // endpoint and the card_name key.
            id = intent.getStringExtra("id");
            pay_type = intent.getIntExtra("pay_type", 0);

            // Only the bank-card kind keeps the bank-name row and the layout's own labels; the
            // other two hide that row and swap in account-style labels and hints.
            if (3 == pay_type) {
                setPageTitle(getString(TextUtils.isEmpty(id) ? R.string.add_bank_ka : R.string.edit_bank_ka));

            } else if (2 == pay_type) {
                setPageTitle("添加支付宝账户");
                ll_bank_name.setVisibility(View.GONE);
                tv_card.setText("支付宝账户");
                etBankNum.setHint("请输入支付宝账户/手机号");
                tv_user_name.setText("用户名称");
                etUser.setHint("请输入用户姓名");

            } else if (1 == pay_type) {
                setPageTitle("添加微信账户");
                ll_bank_name.setVisibility(View.GONE);
                tv_card.setText("微信账户");
                // Widens the label column to 120dp for this kind only, converted to pixels for the
                // screen density.
                tv_card.getLayoutParams().width = SizeUtils.dp2px(120);
                etBankNum.setHint("请输入微信账户/手机号");
                tv_user_name.setText("用户名称");
                etUser.setHint("请输入用户姓名");

            }
        }

        tvSave = (TextView) getTopView(2);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.only_save));
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(id)) {
            getData();
        }
    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first empty field and shows a toast; the bank-card kind
                // also needs a bank name, while the others need only the account and user name.
                if (3 == pay_type) {
                    if (TextUtils.isEmpty(text(etBankName))) {
                        ToastUtils.showToast(getString(R.string.ka_name_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(text(etBankNum))) {
                        ToastUtils.showToast(getString(R.string.ka_num_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(text(etUser))) {
                        ToastUtils.showToast(getString(R.string.ka_peple_name_empty));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(text(etBankNum))) {
                        ToastUtils.showToast("账户不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(text(etUser))) {
                        ToastUtils.showToast("用户名不能为空");
                        return;
                    }
                }

                HttpParams params = new HttpParams();
                params.put("id", userid);

                // type carries the typed bank name for kind 3 but a fixed label for kinds 2 and 1.
                // For those two kinds, whatever the watcher wrote into the hidden bank-name field
                // is never sent.
                if (3 == pay_type) {
                    params.put("type", text(etBankName));
                } else if (2 == pay_type) {
                    params.put("type", "支付宝");
                } else if (1 == pay_type) {
                    params.put("type", "微信");
                }

                params.put("number", text(etBankNum));
                params.put("class_id", pay_type);

                // Adding sends the name as card_name; editing sends it as user_name together with
                // bank_id, the record id from the intent.
                if (TextUtils.isEmpty(id)) {
                    params.put("card_name", text(etUser));
                } else {
                    params.put("bank_id", id);
                    params.put("user_name", text(etUser));
                }

                //调用接口
                editOrAdd(params);
            }
        });

        etBankNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including text set by getData, and looks the bank name up
                // from the trimmed number. A result equal to the wei_zhi string clears the
                // bank-name field instead of showing it.
                BankInfoUtil bankInfo = new BankInfoUtil(etBankNum.getText().toString().trim());
                String bankName = bankInfo.getBankName();// 根据卡号返回银行卡名称
                String bankId = bankInfo.getBankId();// 根据卡号读取银行卡id
                String bankCardType = bankInfo.getCardType();// 根据卡号读取银行卡信息类别:储蓄卡、信用卡
                if (getString(R.string.wei_zhi).equals(bankName)) {
                    etBankName.setText("");
                } else {
                    etBankName.setText(bankName);
                }
                Log.i("AAAAA", "转换后的内容  bankName ： " + bankName);
                Log.i("AAAAA", "转换后的内容  bankId ： " + bankId);
                Log.i("AAAAA", "转换后的内容  bankCardType ： " + bankCardType);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();

    }


    private void getData() {
        // A call while a fetch or save is pending only shows the loading dialog again; both
        // callbacks reset isSave.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest post = OkGo.post("http://app.example//api/bankCardAlone");
        post.params("id", userid).params("bank_id", id).params("class_id",pay_type).execute(new StringCallback() {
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
                if (null != response) {
                    try {
                        Gson gson = new Gson();
                        BankBean bankCardBean = gson.fromJson(s, BankBean.class);
                        // A success with a null record falls to the error branch with code 3, the
                        // same as a failure.
                        if (bankCardBean.isSuccess() && null != bankCardBean.getObj()) { //true成功
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            // Order matters here: setting the number fires the watcher, which
                            // overwrites the bank name, so the server's type must be written after
                            // it to stay.
                            etBankNum.setText(bankCardBean.getObj().getNumber());
                            etBankName.setText(bankCardBean.getObj().getType());
                            etUser.setText(bankCardBean.getObj().getCard_name());
                        } else {
                            setLoadShow(bankCardBean.getMsg(), 3);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        setLoadShow("", 2);

                    }
                }
            }
        });
    }

    private void editOrAdd(HttpParams params) {
        // Example: with id empty the request goes to bankCardAdd, and with a passed id it goes to
        // bankCardEdit; both are appended to the same api base path.
        String MethodName = TextUtils.isEmpty(id) ? "bankCardAdd" : "bankCardEdit";
        //调用接口
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest post = OkGo.post("http://app.example//api/" + MethodName);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_error));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (null != response) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        // The server message is shown whether or not the save succeeded. Success
                        // here is a string field that must equal true exactly, and only then does
                        // the screen return 100 and finish.
                        ToastUtils.showToast(baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            setResult(100);
                            finish();
                        }
                    } catch (Exception e) {
                        // A parse failure only logs the stack trace, leaving the form open with no
                        // toast.
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
