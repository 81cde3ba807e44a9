/*
 * Screen for buying a tier: it shows the current user's avatar, name and level badge and the tier
 * picked on the previous screen, and lets the user choose a payment row. initView requests member
 * info, and refreshObj draws the header from it. initData reads the "type" and "info" extras into
 * type and data, which the pay button later needs. The bank, Alipay and WeChat rows act as one
 * exclusive choice through onViewClicked, and the pay button starts PayBankActivity only when
 * neither Alipay nor WeChat is checked.
 */
package com.alrolio.mo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.personal.PayBankActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.JueBean;
import com.alrolio.mo.bean.LunPayBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.sound.paybean.WechatBean;

/**
 * 购买爵位的Activity
 */
public class PayJueActivity extends BaseActivity {
    /**
     * The views below are filled in by PayJueActivity$$ViewBinder from the matching ids and set
     * back to null by its unbind.
     */
    @Bind(R.id.riv)
    RadiusImageView riv;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_newlevel)
    ImageView ivNewlevel;
    @Bind(R.id.tv_newlevel)
    TextView tvNewlevel;
    @Bind(R.id.ll_new_userlevel)
    LinearLayout llNewUserlevel;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.cb_bank)
    CheckBox cbBank;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    @Bind(R.id.cb_alipay)
    CheckBox cbAlipay;
    @Bind(R.id.ll_alipay)
    LinearLayout llAlipay;
    @Bind(R.id.cb_wechat)
    CheckBox cbWechat;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.btn_pay)
    Button btnPay;
    /**
     * Tier code from the "type" extra; only "1" to "4" pick an icon and title, and any other value
     * or null leaves both untouched.
     */
    private String type;
    /**
     * Starts empty so tvType shows blank text when type matches none of the four codes.
     */
    private String title = "";
    /**
     * Tier item from the "info" extra; its id and is_pay are what the pay button passes on, so it
     * must be set before any click on btn_pay.
     */
    private JueBean.ObjBean data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_jue;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.pay_chong));
        // Header views keep their layout defaults until the member-info response arrives.
        getData();
    }




    /**
     * Posts the stored user id to the member-info endpoint and, when the response carries an
     * object, caches it and redraws the header; a null obj leaves everything as it was.
     */
    private void getData() {
        OkGo.post("http://api.example//api/memberInfo")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .execute(new ResultCallBack<BaseObjBean<VipInfoBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<VipInfoBean.ObjBean> result) {
                        final VipInfoBean.ObjBean obj = result.obj;
                        if (obj != null) {
                            // Interests are joined with commas and stored under index 6 only when
                            // the list is non-empty; e.g. ["music", "games"] builds "music,games,"
                            // and the cut below leaves "music,games".
                            if (obj.getInterest().size() > 0) {
                                String inter = "";
                                for (String s : obj.getInterest()) {
                                    inter += s + ",";
                                }
                                // Dropping the last character removes the trailing comma, and the
                                // size check above guarantees there is one.
                                String inter_new = inter.substring(0, inter.length() - 1);
                                UserInfoUtils.setUserInfo(mInstance, inter_new, 6);
                            }

                            // The whole object is saved after the interests, then the views are
                            // redrawn from it.
                            UserInfoUtils.saveUserInfo(mInstance, obj);
                            refreshObj(obj);
                        }
                    }

                });
    }

    /**
     * Redraws the header: the name, or the you_ke string when the name is empty; the avatar,
     * loaded into riv; and a level badge whose background and text color depend on the numeric
     * level.
     */
    private void refreshObj(VipInfoBean.ObjBean obj) {
        String user_header = obj.getPortrait();
        //名字
        tvName.setText(TextUtils.isEmpty(obj.getName()) ? getString(R.string.you_ke) : obj.getName());
        //等级
        String level = obj.getLevel();
        // substring(2) removes the first two characters, so "lv25" becomes "25"; a level without
        // "lv" is parsed as it is.
        if (level.contains("lv")) {
            level = level.substring(2);
        }
        UiUtils.setImageUseGild(user_header, riv);
        // The remaining text must be a whole number, since Integer.valueOf throws otherwise.
        Integer l = Integer.valueOf(level);
        // Bands are checked from highest down, so the first match wins. 40 and above use style 1,
        // 30 to 39 style 2, 20 to 29 style 3, 10 to 19 style 4, and anything lower style 5. A
        // level of 25 therefore gets c20_user_level3 and userlevel3.
        if (l >= 40) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_user_level1));
            tvNewlevel.setTextColor(getResources().getColor(R.color.userlevel1));
        } else if (l >= 30) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_user_level2));
            tvNewlevel.setTextColor(getResources().getColor(R.color.userlevel2));
        } else if (l >= 20) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_user_level3));
            tvNewlevel.setTextColor(getResources().getColor(R.color.userlevel3));
        } else if (l >= 10) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_user_level4));
            tvNewlevel.setTextColor(getResources().getColor(R.color.userlevel4));
        } else {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_user_level5));
            tvNewlevel.setTextColor(getResources().getColor(R.color.userlevel5));
        }

        // For level 25 this reads "LV25 . " followed by the sheng_ji string and " >".
        tvNewlevel.setText("LV" + l + " . " + getString(R.string.sheng_ji) + " >");

    }

    /**
     * Does nothing; the header is only loaded through getData.
     */
    @Override
    public void refresh() {

    }

    /**
     * Reads the launch extras and shows the chosen tier's icon and name.
     */
    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        data = (JueBean.ObjBean) getIntent().getSerializableExtra("info");
        // Dereferences data right away, so the "info" extra is required to open this screen.
        Log.i("AAAAA", "payjue里的 ：" + data.getId());
        // Constant-first equals keeps a missing "type" extra from throwing; it just matches no
        // branch.
        if ("1".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_jian, ivType);
            title = getString(R.string.jue_level1);
        } else if ("2".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_qi, ivType);
            title = getString(R.string.jue_level2);
        } else if ("3".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_jue, ivType);
            title = getString(R.string.jue_level3);
        } else if ("4".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_wang, ivType);
            title = getString(R.string.jue_level4);
        }

        tvType.setText(title);
    }

    @Override
    public void initListeners() {
        // Only these two boxes are disabled, so a direct tap cannot toggle them and they change
        // only through their rows; cbBank stays enabled and can also be toggled directly.
        cbAlipay.setEnabled(false);
        cbWechat.setEnabled(false);
    }


    /**
     * Each payment row checks its own box and clears the other two, so at most one box is checked
     * after a row click.
     */
    @OnClick({R.id.btn_pay, R.id.ll_alipay, R.id.ll_bank, R.id.ll_wechat, R.id.ll_new_userlevel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                cbAlipay.setChecked(true);
                cbBank.setChecked(false);
                cbWechat.setChecked(false);
                break;
            case R.id.ll_bank:
                cbAlipay.setChecked(false);
                cbBank.setChecked(true);
                cbWechat.setChecked(false);
                break;
            case R.id.ll_wechat:
                cbAlipay.setChecked(false);
                cbBank.setChecked(false);
                cbWechat.setChecked(true);
                break;
            case R.id.btn_pay:
                //只有银行卡支付会继续
                if (cbWechat.isChecked() || cbAlipay.isChecked()) {
                    break;
                }
                Intent intent = new Intent(mInstance, PayBankActivity.class);
                // The tier's id travels as the "money" extra and is_pay as "effect", both turned
                // into strings by the empty-string concatenation.
                intent.putExtra("money", "" + data.getId());
                intent.putExtra("effect", "" + data.getIs_pay());
                startActivity(intent);
                break;
        }
    }


    //微信支付
    private void postWxpay() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/pay")
                .params("type", 1)
                .params("gold_id", data.getId())
                .params("id", userid)
                .execute(new ResultCallBack<BaseObjBean<WechatBean.ObjBean>>() {

                    @Override
                    protected void onResultData(BaseObjBean<WechatBean.ObjBean> result) {
                    }
                });
    }

    //支付宝支付
    private void postALipay() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/pay")
                .params("type", 2)
                .params("gold_id", data.getId())
                .params("id", userid)
                .execute(new ResultCallBack<BaseObjBean<String>>() {
                    @Override
                    protected void onResultData(BaseObjBean<String> result) {
                        doAlipay(result.obj);
                    }
                });
    }


    private void doAlipay(String payinfo) {
        new Alipay(PayJueActivity.this, payinfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                getData();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();
    }

    private void doWXPay(String appid) {
        //支付sdk的appid
        WXPay.init(getApplicationContext(), "");//要在支付前调用
        WXPay.getInstance().doPay(appid, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void pay(int type) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://api.example//api/lun_pay")
                .params("id", userid)

                .params("type", type)

                .params("money", data.getId())
                .execute(new ResultCallBack<BaseObjBean<LunPayBean.ObjBean>>() {


                    @Override
                    protected void onResultData(BaseObjBean<LunPayBean.ObjBean> result) {
                        String url = result.obj.getPay_url();
                        Intent intent = new Intent(mInstance, WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.pay_ye_mian));
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
    }
}
