/*
 * Shows a bank-transfer payment screen. It requests an order and the receiving bank details from
 * the server, fills the views with them, lets the user copy each detail to the clipboard, and
 * reports the transfer as made. initData reads the intent extras and starts getData, whose parsed
 * response goes to setInfo; setInfo records orderId, which confirm needs before it will post.
 * isNet is shared by getData and confirm so that only one of their requests runs at a time, and a
 * successful confirm calls resetView(true) to lock the screen into its paid state.
 */
package com.alrolio.mo.activity.ge.personal;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.PayBankBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PayBankActivity extends BaseActivity {

    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_diamond)
    TextView tvOrderDiamond;
    @Bind(R.id.tv_order_pay)
    TextView tvOrderPay;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_copy1)
    TextView tvCopy1;
    @Bind(R.id.tv_account_name)
    TextView tvAccountName;
    @Bind(R.id.tv_copy2)
    TextView tvCopy2;
    @Bind(R.id.tv_account_num)
    TextView tvAccountNum;
    @Bind(R.id.tv_copy3)
    TextView tvCopy3;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_copy4)
    TextView tvCopy4;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    @Bind(R.id.ll_has_pay)
    LinearLayout llHasPay;

    /**
     * choseId comes from the "money" extra and is sent as gold_id. When it is empty, initData
     * stops before any request is made.
     */
    private String choseId;
    private String effect;
    /**
     * isNet is true while a getData or confirm request is in flight. Each callback resets it, on
     * error and on success alike.
     */
    private boolean isNet=false;
    /**
     * orderId stays empty until setInfo receives an order, and confirm refuses to post while it is
     * empty.
     */
    private String orderId="";
    /**
     * leixing is sent as the effect parameter. Its default equals the value chosen when effect is
     * "0".
     */
    private String leixing="3";

    @Override
    public void initView() {
        setPageTitle(getString(R.string.bank_pay));

    }

    @Override
    public void initData() {
        choseId = getIntent().getStringExtra("money");
        effect = getIntent().getStringExtra("effect");

        // map the incoming effect to the server-side order type
        if ("0".equals(effect)){
            leixing="3";
        }else  if ("1".equals(effect)){
            leixing="4";
        }else {
            leixing="5";
        }
        Log.i("AAAAA", "dadsasd :  choseId   "+choseId);
        Log.i("AAAAA", "dadsasd : effect     "+effect);
        Log.i("AAAAA", "dadsasd : leixing     "+leixing);
        // Without a chosen amount the screen stays unfilled: a toast is shown and getData is not
        // called from here.
        if (TextUtils.isEmpty(choseId)){
            ToastUtils.showToast(getString(R.string.bank_chong_error));
            return;
        }
        getData();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_bank;
    }

    @Override
    public void refresh() {
        // refresh requests again unconditionally; the isNet guard in getData keeps it from
        // overlapping a request already running.
        getData();
    }

    @OnClick({R.id.tv_copy1, R.id.tv_copy2, R.id.tv_copy3, R.id.tv_copy4, R.id.tv_has_pay})
    public void onViewClicked(View view) {
        // Each copy button puts the current text of its paired view on the clipboard, so whatever
        // is displayed at the moment of the tap is what gets copied.
        switch (view.getId()) {
            case R.id.tv_copy1:
                ClipboardManager cm1 = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cm1.setText(text(tvBankName));
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
                break;
            case R.id.tv_copy2:
                ClipboardManager cm2 = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cm2.setText(text(tvAccountName));
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
                break;
            case R.id.tv_copy3:
                ClipboardManager cm3 = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cm3.setText(text(tvAccountNum));
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
                break;
            case R.id.tv_copy4:
                // The remark field is editable and can be cleared by the user; an empty remark
                // gets a toast instead of a copy.
                if (TextUtils.isEmpty(text(etRemark))){
                    ToastUtils.showToast(getString(R.string.tip_bei_zhu_empty));
                    return;
                }
                ClipboardManager cm4 = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cm4.setText(text(etRemark));
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
                break;
            case R.id.tv_has_pay:
                DialogUtils.createDialog(mInstance, getString(R.string.tip),
                        getString(R.string.que_ren_have_pay), getString(R.string.tip_cacel),
                        getString(R.string.ok), new DialogClickListener() {
                            @Override
                            public void click(int type) {
                                // Only type 1 leads to confirm; any other value passed to click
                                // leaves the order as it is.
                                if (type == 1) {
                                    confirm();
                                }
                            }
                        }).show();
                break;
        }
    }


    private void confirm() {
        // orderId is filled only by setInfo, so tapping before getData has succeeded ends here
        // with a toast.
        if (TextUtils.isEmpty(orderId)){
            ToastUtils.showToast(getString(R.string.dingdan_error));
            return;
        }

        // While another request is running, the loading dialog is shown again and no second post
        // is made.
        if (isNet){
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isNet=true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));

        // The server confirms by the user id and the order id recorded by setInfo.
        OkGo.post("http://api.example//api/sure_pay_Back")
                .params("id",userid)
                .params("order_id",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isNet=false;
                        ViewUtils.cancelLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isNet=false;
                        // The status text and the locked view change only when the body parses and
                        // its success field equals the string "true". A parse failure is only
                        // logged and leaves the screen as it was.
                        if (null != response) {
                            try {
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(s, BaseBean.class);
                                if ("true".equals(bean.getSuccess())){
                                    tvPayStatus.setText(getString(R.string.state_dai_queren));
                                    resetView(true);
                                }else {
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


    }



    /**
     * resetView(true) hides the copy buttons but keeps their space, removes the tip and the
     * has-pay row entirely, and makes the remark read-only. Passing false restores visibility but
     * does not re-enable the remark.
     */
    private void resetView(boolean isPayed) {

        tvCopy1.setVisibility(isPayed?View.INVISIBLE:View.VISIBLE);
        tvCopy2.setVisibility(isPayed?View.INVISIBLE:View.VISIBLE);
        tvCopy3.setVisibility(isPayed?View.INVISIBLE:View.VISIBLE);
        tvCopy4.setVisibility(isPayed?View.INVISIBLE:View.VISIBLE);
        tvTip.setVisibility(isPayed?View.GONE:View.VISIBLE);
        llHasPay.setVisibility(isPayed?View.GONE:View.VISIBLE);


        if (isPayed){
            etRemark.setEnabled(false);
            etRemark.setFocusable(false);
            etRemark.setFocusableInTouchMode(false);
        }


    }

    private void getData() {
        if (isNet){
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isNet=true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));

        // type is always 3 here. gold_id carries the chosen amount and effect carries the mapped
        // leixing value.
        OkGo.post("http://api.example//api/pay_Back")
                .params("id",userid)
                .params("type",3)
                .params("gold_id",choseId)
                .params("effect",leixing)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isNet=false;
                        ViewUtils.cancelLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isNet=false;
                        if (null != response) {
                            try {
                                Gson gson = new Gson();
                                PayBankBean bean = gson.fromJson(s, PayBankBean.class);
                                // A success flag without obj counts as a failure. In that case the
                                // fields stay unfilled, the loading dialog is opened with the
                                // load-error text, and orderId stays empty so confirm remains
                                // blocked.
                                if (bean.isSuccess()&&bean.getObj()!=null){
                                    setInfo(bean.getObj());
                                }else {
                                    ViewUtils.createLoadingDialog(mInstance, getString(R.string.str_load_error));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void setInfo(PayBankBean.ObjBean obj) {
        PayBankBean.ObjBean.OrderBean order = obj.getOrder();
        PayBankBean.ObjBean.InfoBean info = obj.getInfo();
        // Order and bank info are applied independently, so a response carrying only one of them
        // fills only its own views.
        if (order!=null){
            orderId = order.getOrder_id();
            tvOrderNum.setText(getString(R.string.ding_dan_hao)+"："+order.getNo());
            tvOrderDiamond.setText(getString(R.string.only_zhuanshi_chongzhi)+"："+order.getGold());
            tvOrderPay.setText(order.getMoney()+getString(R.string.yuan));
            // The order number is also placed in the remark field, with the cursor at its end, so
            // tv_copy4 copies it unless the user edits it.
            etRemark.setText(order.getNo());
            etRemark.setSelection(text(etRemark).length());
        }

        if (info!=null){
            // The views receive values from differently named getters: tvBankName shows
            // getBank_address and tvAccountName shows getBank_name, so tv_copy1 and tv_copy2 copy
            // exactly those values.
            tvBankName.setText(info.getBank_address());
            tvAccountName.setText(info.getBank_name());
            tvAccountNum.setText(info.getBank_num());
        }

    }
}
