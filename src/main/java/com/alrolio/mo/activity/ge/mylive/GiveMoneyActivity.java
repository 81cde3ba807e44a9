/*
 * Transfers an amount of the user's balance to another member. The available balance arrives as
 * the intent extra "money", and the amount field is capped at it. Each edit of the ID field looks
 * up the recipient and keeps the result in toUser for display and validation. Pressing the give
 * button checks the amount and recipient, then shows a confirmation dialog, then the pay-password
 * fragment; only the password callback posts the transfer. isSave blocks a second transfer request
 * until the first one answers, and a successful reply closes the screen.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.InputPayPwdFragment;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GiveMoneyActivity extends BaseActivity {

    @Bind(R.id.et_sum)
    EditText etSum;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.ll_quato)
    LinearLayout llQuato;
    @Bind(R.id.et_id)
    EditText etId;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_give)
    Button btnGive;

    /**
     * Available balance as a string from the intent; controlMax and the quota click compare
     * against it and fill from it.
     */
    private String money;
    private boolean isSave;
    private final String mTag = "GiveMoneyActivity";
    /**
     * Recipient from the latest matching lookup; it is null when the ID field is empty, when the
     * lookup failed, or before any lookup has answered.
     */
    private VipInfoBean.ObjBean toUser;

    @Override
    public void initView() {
        setPageTitle("转赠青椒");
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            money = getIntent().getStringExtra("money");
        }
        tvLeft.setText(getString(R.string.ke_yong_yu_e) + CommonUtil.formatNum(money) + "青椒");
    }

    @Override
    public void initListeners() {
        etSum.addTextChangedListener(controlMax());
        etId.addTextChangedListener(idWatcher);
    }

    private void doWithDraw(final String sum) {
        // The message reads the amount field again, while sum is the value captured when the
        // button was pressed.
        DialogUtils.createDialog(mInstance, "",
                "是否确认转赠" + text(etSum) + "青椒给" + toUser.getName(), "", "", new DialogClickListener() {
                    @Override
                    public void click(int which) {
                        // Only button index 1 moves on to the password step; any other choice does
                        // nothing further.
                        if (which == 1) {
                            showInputPwd(sum);
                        }
                    }
                }).show();
    }

    private void showInputPwd(final String sum) {
        InputPayPwdFragment inputPwd = new InputPayPwdFragment();
        inputPwd.setOnInputFinishListener(new InputPayPwdFragment.OnInputFinishListener() {
            @Override
            public void onInputFinished(String pwd) {
                // The guard sits in this callback, so finishing the password again while a
                // transfer is pending sends nothing.
                if (isSave) return;
                isSave = true;
                ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", userid);
                params.put("money", sum);
                params.put("give_id", toUser.getId());
                params.put("code", pwd);
                // The id, amount, recipient id and password are passed through
                // ParamsUtils.genParams, and the map it returns is what gets posted.
                Map token = ParamsUtils.genParams(params);
                OkGo.<String>post("http://app.example//api/MemberAgent/giveGold")
                        .params(token)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                isSave = false;
                                ViewUtils.cancelLoadingDialog();
                                ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                ViewUtils.cancelLoadingDialog();
                                isSave = false;
                                if (response != null) {
                                    try {
                                        Gson gs = new Gson();
                                        BaseBean bean = gs.fromJson(s, BaseBean.class);
                                        // The server message is shown for every parsed reply, but
                                        // the screen closes only when success is the string
                                        // "true".
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                        if ("true".equals(bean.getSuccess())) {
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
        inputPwd.show(getSupportFragmentManager(), "InputPayPwdFragment");
    }

    public TextWatcher controlMax() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Both values are parsed as doubles, and an amount above the balance is replaced
                // by the balance; for example, with a balance of 50, typing 80 becomes 50.
                if (Double.parseDouble(CommonUtil.formatNum(
                        text(etSum))) > Double.parseDouble(money)) {
                    etSum.setText(money);
                    etSum.setSelection(text(etSum).length());
                }
            }
        };
    }

    //TextWatcher监听：输入ID后自动查询账户
    private TextWatcher idWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the ID drops the recipient and hides its avatar and name without sending a
            // request.
            if (TextUtils.isEmpty(text(etId))) {
                toUser = null;
                showToUserInfo();
            } else {
                //查账户是否存在
                searchUser(text(etId));
            }
        }
    };

    private void searchUser(final String id) {
        OkGo.<String>post("http://app.example//api/MemberAgent/getMember")
                .params("member_id", id)
                .execute(new ResultCallBack<BaseObjBean<VipInfoBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<VipInfoBean.ObjBean> info) {
                        // A lookup is sent for every edit, so replies can arrive out of order. A
                        // reply is used only if its id still matches the field: the reply for "12"
                        // is ignored once the field reads "123".
                        if (!id.equals(text(etId))) return;
                        toUser = info.obj;
                        showToUserInfo();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed lookup for the current id clears toUser, so the give button
                        // rejects it.
                        if (!id.equals(text(etId))) return;
                        toUser = null;
                        showToUserInfo();
                    }
                });
    }

    private void showToUserInfo() {
        if (toUser == null) {
            ivHeader.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        } else {
            // With a recipient, the avatar and name are shown only when non-empty; an empty value
            // leaves that view as it was.
            if (!TextUtils.isEmpty(toUser.getPortrait())) {
                ivHeader.setVisibility(View.VISIBLE);
                String url = CommonUtil.imageHttp(toUser.getPortrait(), "");
                Glide.with(ContextUitls.getContext()).load(url).into(ivHeader);
            }
            if (!TextUtils.isEmpty(toUser.getName())) {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(toUser.getName());
            }
        }
    }

    @OnClick({R.id.btn_give, R.id.ll_quato})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_quato:
                // Fills the amount field with the whole balance, formatted by
                // CommonUtil.formatNum, and puts the cursor at the end.
                etSum.setText(CommonUtil.formatNum(money));
                etSum.setSelection(text(etSum).length());
                break;
            case R.id.btn_give:
                // Checks run in order: a positive amount, then a recipient with an id, then a
                // recipient other than the current user. The first failure shows a toast and
                // stops.
                if (TextUtils.isEmpty(text(etSum)) ||
                        Double.parseDouble(CommonUtil.formatNum(text(etSum))) <= 0) {
                    ToastUtils.showToast("转赠的金额无效");
                    return;
                }
                if (toUser == null || toUser.getId() == null) {
                    ToastUtils.showToast("转赠的账户无效");
                    return;
                }
                if (userid.equals(toUser.getId())) {
                    ToastUtils.showToast("不能转赠金币给自己哦!");
                    return;
                }
                doWithDraw(text(etSum));
                break;
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_money;
    }
}
