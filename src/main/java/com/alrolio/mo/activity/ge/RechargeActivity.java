/*
 * Lets the user buy account gold. initData fetches price tiers from the server into a three-column
 * grid, and tapping a tier records its amount and id in money and choseId. The bank, Alipay and
 * WeChat rows work as a single-choice group; the pay button reads the recorded tier and dispatches
 * on which box is checked. The bank choice opens PayBankActivity, while the Alipay choice posts an
 * order request and hands the returned order string to the Alipay SDK, which reloads the tier list
 * on success. onResume refreshes the gold balance label each time the screen returns to the front.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.mylive.MyLeftActivity;
import com.alrolio.mo.activity.ge.personal.PayBankActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.RechargeListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.RechargeBean;
import com.alrolio.mo.bean.ScanPayBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.paybean.WechatBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeActivity extends BaseActivity {
    /**
     * Shows the gold balance read from cached user info in onResume.
     */
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.btn_wx)
    Button btnWx;
    @Bind(R.id.btn_zfb)
    Button btnZfb;
    @Bind(R.id.btn_ti_xian)
    Button btT;
    @Bind(R.id.btn_give)
    Button btn_give;

    private TextView tvDetail;

    /**
     * Stays empty until a grid item is tapped; the pay button refuses to proceed unless this
     * parses to a positive int.
     */
    private String money = ""; //选择的充值金额
    /**
     * Null until a tier is tapped; sent as gold_id in order requests and as the "money" extra to
     * the bank screen.
     */
    private String choseId; //选择的充值金额id

    private List<RechargeBean.ObjBean> data;
    private RechargeListAdapter adapter;
    /**
     * True while a goldPrice request is in flight; both callbacks reset it so refresh can fetch
     * again.
     */
    private boolean isSave = false;

    private RechargeBean rechargeBean;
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

    @Override
    public void initView() {
        // Top-bar text view that initListeners wires to the account-detail screen, so it must be
        // assigned here first.
        tvDetail = (TextView) getTopView(2);
        setPageTitle(getString(R.string.zhuan_shi_chong_zhi));
        tvDetail.setText(getString(R.string.zhanghu_minxi));
        tvDetail.setVisibility(View.VISIBLE);
        UserInfoUtils.getUserInfo(mInstance);
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        // The adapter is created before getData runs, because onSuccess calls adapter.setData.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(adapter = new RechargeListAdapter(mInstance, data, itemClickListener()));
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the balance reflects purchases made on screens opened from
        // here.
        tvLeft.setText(UserInfoUtils.getUserInfo(mInstance, "gold"));
    }

    /**
     * 获取金额列表
     */
    private void getData() {
        // While a request is running, a second call only shows the loading dialog and sends no
        // duplicate request.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.post("https://pay.example//api/Member/goldPrice")
                .params("id", userid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Dismisses the dialog and clears the in-flight flag before showing the failure
                // state, so a later refresh is not blocked.
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                setLoadShow(getString(R.string.request_server_fail), 3);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response == null) {
                    return;
                }
                try {
                    rechargeBean = new Gson().fromJson(s, RechargeBean.class);
                    // Only a successful, non-empty list replaces the grid; otherwise the server's
                    // message is shown with state 1 and the old items stay.
                    if (rechargeBean.isSuccess() && rechargeBean.getObj() != null && rechargeBean.getObj().size() > 0) {
                        if (isLoadShow) setLoadGone();
                        // The field now points to the parsed list, and the click handler reads
                        // tiers through adapter.getData() so it matches what is displayed.
                        data = rechargeBean.getObj();
                        adapter.setData(data);
                    } else {
                        setLoadShow(rechargeBean.getMsg(), 1);
                    }
                } catch (Exception e) {
                    // Malformed JSON lands here and shows load state 2 with no message.
                    e.printStackTrace();
                    setLoadShow("", 2);
                }
            }
        });

    }

    /**
     * A nonzero flag enables a payment row and its checkbox; zero disables both, so tapping that
     * row no longer reaches onViewClicked.
     */
    private void setPayStatus(int alipay, int wchat) {
        if (alipay != 0) {//开启
            llAlipay.setEnabled(true);
            cbAlipay.setEnabled(true);
        } else {
            llAlipay.setEnabled(false);
            cbAlipay.setEnabled(false);
        }
        if (wchat != 0) {//开启
            llWechat.setEnabled(true);
            cbWechat.setEnabled(true);
        } else {
            llWechat.setEnabled(false);
            cbWechat.setEnabled(false);
        }
    }

    /**
     * Tapping position 2 stores the third tier's money and id; nothing else changes until the pay
     * button is pressed.
     */
    private AdapterClickListener itemClickListener() {
        return new AdapterClickListener() {
            @Override
            public void onAdapterClick(int pos, View view, int id) {
                money = adapter.getData().get(pos).getMoney();
                choseId = adapter.getData().get(pos).getId();
            }
        };
    }

    @Override
    public void initListeners() {
        tvDetail.setOnClickListener(goDetail());
    }

    @Override
    public void refresh() {
        // Hides any error/empty view before refetching, so the grid is visible while loading.
        if (isLoadShow) setLoadGone();
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Every bound clickable id arrives here through the view binder.
     */
    @OnClick({R.id.btn_give, R.id.btn_pay, R.id.btn_wx, R.id.btn_zfb, R.id.btn_ti_xian, R.id.ll_bank, R.id.ll_alipay, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_give:
                Intent intent = new Intent(this, MyLeftActivity.class);
                // The give button opens MyLeftActivity with KEY_TYPE "2", while btn_ti_xian opens
                // the same screen without that extra.
                intent.putExtra("KEY_TYPE", "2");
                startActivity(intent);
                break;
            case R.id.btn_pay://立即支付
                // Blocks payment until a tier with a positive amount is chosen; the amount string
                // is passed through CommonUtil.formatNum before parsing.
                if (Integer.parseInt(CommonUtil.formatNum(money)) <= 0) {
                    ToastUtils.showToast(getString(R.string.select_chong_zhi_jin_e));
                    return;
                }
                //选中银行卡
                if (cbBank.isChecked()) {
                    // Passes the tier id, not the amount, under the extra key "money", with effect
                    // "5".
                    Intent intent1 = new Intent(mInstance, PayBankActivity.class);
                    intent1.putExtra("money", choseId);
                    intent1.putExtra("effect", "5");
                    startActivity(intent1);
                }
                //选中支付宝
                else if (cbAlipay.isChecked()) {
                    postALipayOld();
                }
                //选中微信
                else if (cbWechat.isChecked()) {
                }
                break;
            case R.id.btn_ti_xian:
                startActivity(new Intent(this, MyLeftActivity.class));
                break;
            case R.id.ll_bank:
                // Each row checks its own box and clears the other two, keeping at most one
                // payment method selected.
                cbAlipay.setChecked(false);
                cbBank.setChecked(true);
                cbWechat.setChecked(false);
                break;
            case R.id.ll_alipay:
                cbAlipay.setChecked(true);
                cbBank.setChecked(false);
                cbWechat.setChecked(false);
                break;
            case R.id.ll_wechat:
                cbAlipay.setChecked(false);
                cbBank.setChecked(false);
                cbWechat.setChecked(true);
                break;
        }
    }

    /**
     * Requests a WeChat order (type 1) for the chosen tier from the pay endpoint.
     */
    private void postWxpay() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        int p = Integer.parseInt(CommonUtil.formatNum(money));
        PostRequest request = OkGo.post("https://pay.example//api/pay")
                .params("type", 1)
                .params("gold_id", choseId)
                .params("id", userid);
        request.execute(new ResultCallBack<BaseObjBean<WechatBean.ObjBean>>() {
            @Override
            protected void onResultData(BaseObjBean<WechatBean.ObjBean> objBaseObjBean) {
            }
        });
    }

    /**
     * Requests a scan-to-pay order (type 4); the returned code_url is opened in WebViewActivity
     * titled "recharge".
     */
    private void postALipay() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        int p = Integer.parseInt(CommonUtil.formatNum(money));
        PostRequest request = OkGo.post("https://pay.example//api/pay")
                .params("type", 4)
                .params("gold_id", choseId)
                .params("id", userid);
        request.execute(new ResultCallBack<BaseObjBean<ScanPayBean>>() {
            @Override
            protected void onResultData(BaseObjBean<ScanPayBean> objBaseObjBean) {
                String code_url = objBaseObjBean.obj.getCode_url();
                Intent intent = new Intent(mInstance, WebViewActivity.class);
                intent.putExtra("url", code_url);
                intent.putExtra("title", "充值");
                startActivity(intent);
            }
        });
    }

    /**
     * Requests an Alipay order (type 2); the response's obj is the order string passed unchanged
     * to doAlipay.
     */
    private void postALipayOld() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        int p = Integer.parseInt(CommonUtil.formatNum(money));
        PostRequest request = OkGo.post("https://pay.example//api/pay")
                .params("type", 2)
                .params("gold_id", choseId)
                .params("id", userid);
        request.execute(new ResultCallBack<BaseObjBean<String>>() {
            @Override
            protected void onResultData(BaseObjBean<String> objBaseObjBean) {
                doAlipay(objBaseObjBean.obj);
            }
        });
    }

    /**
     * Opens AccountDetailActivity from the top-bar detail link.
     */
    private View.OnClickListener goDetail() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeActivity.this, AccountDetailActivity.class);
                startActivity(intent);
            }
        };
    }

    /**
     * 支付（支付宝）
     *
     * @param orderInfo 订单信息
     */
    private void doAlipay(String orderInfo) {
        // Each SDK outcome is shown as a toast; only success calls getData, reloading the tier
        // list.
        new Alipay(this, orderInfo, new Alipay.AlipayResultCallBack() {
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
                // Code 1 means the payment result could not be parsed, 3 a network error, 2 a
                // pay-code failure; any other code shows a generic error.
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

    /**
     * 支付（微信）
     *
     * @param payInfo 支付参数
     */
    private void doWXPay(String payInfo) {
        WXPay.init(getApplicationContext(), "");//要在支付前调用
        // Code 1 means WeChat is missing or too old, 2 bad parameters, 3 payment failed; any other
        // error code shows no toast.
        WXPay.getInstance().doPay(payInfo, new WXPay.WXPayResultCallBack() {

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

}
