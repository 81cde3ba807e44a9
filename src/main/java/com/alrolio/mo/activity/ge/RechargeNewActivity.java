/*
 * Shows the gold packages the user can buy and the current gold balance, and starts a payment when
 * a package is tapped. initData builds the adapter over an empty list and calls getData, which
 * posts the user id to the goldPrice endpoint and swaps the parsed package list into the adapter.
 * The isSave flag keeps these requests from overlapping. Tapping an item child stores that
 * package's id in choseId and calls postALipay, which requests a type 5 payment and opens the
 * returned code_url in WebViewActivity. The balance is reread from stored user info on every
 * onResume, so it is current when the user comes back from the payment page.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.RechangeListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.RechargeBean;
import com.alrolio.mo.bean.ScanPayBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeNewActivity extends BaseActivity {


    /**
     * Header view obtained from BaseActivity's getTopView; it serves as the link to
     * AccountDetailActivity.
     */
    private TextView tvDetail;

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Last parsed goldPrice response, replaced on each successful load.
     */
    private RechargeBean rechargeBean;
    /**
     * Backing list for the adapter; the item click handler indexes into it, so it must be the same
     * list the adapter displays.
     */
    private List<RechargeBean.ObjBean> data;
    private RechangeListAdapter adapter;
    private String money="";
    /**
     * True while a goldPrice request is pending; it is set before sending and cleared in both
     * onError and onSuccess.
     */
    private boolean isSave=false;
    /**
     * Id of the tapped package, sent as gold_id by the pay request.
     */
    private String choseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_new;
    }

    @Override
    public void initView() {
        tvDetail=(TextView)getTopView(2);
        setPageTitle(getString(R.string.qingjiao_shi_chong_zhi));
        tvDetail.setText(getString(R.string.zhanghu_minxi));
        tvDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The adapter is built over this same empty list instance, so nothing is shown until
        // getData succeeds.
        data = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter=new RechangeListAdapter(R.layout.item_new_rechange,data);
        recycleview.setAdapter(adapter);
        getData();
    }

    @Override
    public void initListeners() {
        tvDetail.setOnClickListener(goDetail());
        // Only clicks on child views inside an item start a payment; position indexes data, which
        // getData keeps pointing at the adapter's list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                choseId=data.get(position).getId();
                postALipay();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the stored gold value on every resume means that whatever value is stored when
        // the user returns is shown, not just the value at creation.
        tvMoney.setText(UserInfoUtils.getUserInfo(mInstance, "gold"));
    }

    private void getData(){
        // If a request is already in flight, only the loading dialog is shown and no second
        // request is sent; for example, two quick refreshes produce a single goldPrice call.
        if(isSave){
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }else {
            isSave=true;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://api.example//api/Member/goldPrice")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave=false;
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave=false;
                        // The dialog and isSave are already reset above, so a null response simply
                        // leaves the list as it was.
                        if (response != null) {
                            try {
                                rechargeBean = new Gson().fromJson(body, RechargeBean.class);
                                if (rechargeBean.isSuccess()) {
                                    // A successful reply with a null or empty list is handled like
                                    // a failure: the server message is shown with code 1, and the
                                    // old list stays.
                                    if(rechargeBean.getObj()!=null && rechargeBean.getObj().size()>0){
                                        if (isLoadShow) {
                                            setLoadGone();
                                        }
                                        // Reassigning data as well as calling setNewData keeps the
                                        // click handler's data.get(position) reading the list the
                                        // adapter shows.
                                        data=rechargeBean.getObj();
                                        adapter.setNewData(data);
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        setLoadShow(rechargeBean.getMsg(), 1);
                                    }
                                } else {
                                    setLoadShow(rechargeBean.getMsg(), 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2);
                            }
                        }
                    }
                });
    }

    private AdapterClickListener itemClickListener(){
        return new AdapterClickListener() {
            @Override
            public void onAdapterClick(int position, View view, int type) {
                money=adapter.getData().get(position).getMoney();
                choseId=adapter.getData().get(position).getId();
            }
        };
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void postALipay() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        Integer.parseInt(CommonUtil.formatNum(money));
        // Sends type 5 with the chosen package id and the user id; ResultCallBack hands the parsed
        // BaseObjBean<ScanPayBean> to onResultData.
        OkGo.<BaseObjBean<ScanPayBean>>post("http://api.example//api/pay")
                .params("type", 5)
                .params("gold_id", choseId)
                .params("id", userid)
                .execute(new ResultCallBack<BaseObjBean<ScanPayBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<ScanPayBean> bean) {
                        // Payment is not completed in-app: the code_url is loaded in
                        // WebViewActivity through the url extra, along with a page title.
                        String code_url=bean.obj.getCode_url();
                        Intent intent=new Intent(mInstance,WebViewActivity.class);
                        intent.putExtra("url",code_url);
                        intent.putExtra("title", "充值");
                        startActivity(intent);
                    }
                });
    }

    private void postALipayOld() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        Integer.parseInt(CommonUtil.formatNum(money));
        OkGo.<BaseObjBean<String>>post("http://api.example//api/pay")
                .params("type", 2)
                .params("gold_id", choseId)
                .params("id", userid)
                .execute(new ResultCallBack<BaseObjBean<String>>() {
                    @Override
                    protected void onResultData(BaseObjBean<String> bean) {
                        doAlipay(bean.obj);
                    }
                });
    }

    private View.OnClickListener goDetail(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RechargeNewActivity.this,
                        AccountDetailActivity.class));
            }
        };
    }

    /**
     *
     * 支付宝
     *
     * */
    private void doAlipay(String orderInfo){
        // Hands the order string to the Alipay wrapper and reports each outcome with a toast; only
        // onSuccess reloads the package list through getData.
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
                // Error codes other than the three named constants fall through to a generic
                // failure toast.
                switch (error_code) {
                    case Alipay.ERROR_RESULT:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;

                    case Alipay.ERROR_NETWORK:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;

                    case Alipay.ERROR_PAY:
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
     *
     * 微信
     *
     * */
    private void doWXPay(String orderInfo){
        WXPay.init(getApplicationContext(),"");//要在支付前调用
        // Outcomes are reported only by toast; unlike doAlipay, a success here does not reload the
        // package list.
        WXPay.getInstance().doPay(orderInfo, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(RechargeNewActivity.this.getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Error codes other than the three listed constants produce no message at all.
                switch (error_code){
                    case WXPay.NO_OR_LOW_WX:
                        Toast.makeText(RechargeNewActivity.this.getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;

                    case WXPay.ERROR_PAY_PARAM:
                        Toast.makeText(RechargeNewActivity.this.getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;

                    case WXPay.ERROR_PAY:
                        Toast.makeText(RechargeNewActivity.this.getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(RechargeNewActivity.this.getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
