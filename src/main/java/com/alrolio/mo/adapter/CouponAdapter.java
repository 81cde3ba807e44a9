/*
 * Shows a list of coupons whose action button depends on a type code shared by every row. Type 1
 * claims the coupon on the server, type 2 opens RechargeNewActivity, and types 3 and 4 only change
 * the button's look. A claim is posted through OkGo, and a loading dialog stays up until a
 * response or error comes back. On a "true" success the code builds a popup with the coupon's
 * amount, threshold and end time, whose button also opens RechargeNewActivity. The isSave flag
 * allows at most one claim request in flight across all rows.
 */
package com.alrolio.mo.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.CouponBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.ObjBean, BaseViewHolder> {

    /**
     * Read at bind time for the button look and at click time for the action.
     */
    private int type; //1立即领取 2立即使用 3已使用 4不能使用

    public CouponAdapter(int layoutResId, List<CouponBean.ObjBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean.ObjBean item) {
        // A null item leaves the whole row unbound.
        if (item != null) {
            helper.setText(R.id.tv_amount, item.getMoney())
                    .setText(R.id.tv_num, item.getMoney() + mContext.getString(R.string.yuan) + mContext.getString(R.string.you_hui_quan))
                    .setText(R.id.tv_reach, mContext.getString(R.string.man_only) + item.getFull_money() + mContext.getString(R.string.ke_yong))
                    .setText(R.id.tv_reac, mContext.getString(R.string.only_zhuanshi_chongzhi) + mContext.getString(R.string.man_only) + item.getFull_money() + mContext.getString(R.string.yuan) + mContext.getString(R.string.ke_yong))
                    .setText(R.id.tv_term, item.getStart_time() + "-" + item.getOver_time());
            helper.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (type) {
                        case 1:
                            // The ticket id is looked up in getData() at the holder's current
                            // position at tap time, not taken from the captured item.
                            String ticket_center_id = getData().get(helper.getAdapterPosition()).getTicket_center_id();
                            receiveCoupon(ticket_center_id, item);
                            break;
                        case 2:
                            mContext.startActivity(new Intent(mContext, RechargeNewActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });

            // Button text, text colour and background are chosen here, after the click handler, so
            // they reflect type as it stands at bind time.
            switch (type) {
                case 1:
                    helper.setText(R.id.tv_btn, mContext.getString(R.string.liji_lingqu)).setTextColor(R.id.tv_btn, Color.parseColor("#FFFFFF"));
                    // Amounts are matched as strings. For example, money "10" gives the green
                    // background, while an amount such as "15" matches no branch and gets no
                    // background set in this bind.
                    if ("5".equals(item.getMoney())) {
                        helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right_red);
                    } else if ("10".equals(item.getMoney())) {
                        helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right_green);
                    } else if ("20".equals(item.getMoney())) {
                        helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right_blue);
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv_btn, mContext.getString(R.string.liji_shiyong)).setTextColor(R.id.tv_btn, Color.parseColor("#FFFFFF"));
                    if ("5".equals(item.getMoney())) {
                        helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right_red);
                    } else if ("10".equals(item.getMoney())) {
                        helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right_green);
                    } else if ("20".equals(item.getMoney())) {
                        helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right_blue);
                    }
                    break;
                case 3:
                    helper.setText(R.id.tv_btn, mContext.getString(R.string.have_shiyong)).setTextColor(R.id.tv_btn, Color.parseColor("#FB5340"));
                    helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right);
                    break;
                case 4:
                    helper.setText(R.id.tv_btn, mContext.getString(R.string.can_not_shiyong)).setTextColor(R.id.tv_btn, Color.parseColor("#FFFFFF"));
                    helper.setBackgroundRes(R.id.tv_btn, R.mipmap.bg_coupon_right);
                    break;
            }
        }

    }

    /**
     * Rows already drawn keep their old button look until they are rebound, but their click
     * handlers read the new type on the next tap.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns a derived index, not the stored code: 1→-1, 2→0, 3→1, 4→2, and any other code gives
     * -1. For example, after setType(3) this returns 1.
     */
    public int getType() {
        int position = -1;
        switch (type) {
            case 1:
                position = -1;
                break;
            case 2:
                position = 0;
                break;
            case 3:
                position = 1;
                break;
            case 4:
                position = 2;
                break;
        }
        return position;
    }

    /**
     * Shared by every row: set true when a claim request is posted and cleared in both the success
     * and error callbacks.
     */
    private boolean isSave = false;

    private void receiveCoupon(String ticket_center_id, final CouponBean.ObjBean data) {
        // While a claim is pending, a second tap returns here without posting another request.
        if (isSave) {
            // The cast means mContext must be an Activity.
            ViewUtils.createLoadingDialog((Activity) mContext, mContext.getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog((Activity) mContext, mContext.getString(R.string.loading));
        final HttpParams params = new HttpParams();
        // The user's "id" comes from UserInfoUtils and is sent together with the coupon's
        // ticket_center_id.
        params.put("id", UserInfoUtils.getUserInfo(mContext, "id"));
        params.put("ticket_center_id", ticket_center_id);

        OkGo.post("http://app-host.example//api/Replace/getReplace")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // The flag is cleared before parsing, so a malformed reply still allows
                        // another attempt.
                        isSave = false;
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                // The success field is compared as the string "true". Any other
                                // value, or a null bean, shows nothing; the null case throws and
                                // is caught below.
                                if ("true".equals(bean.getSuccess())){
                                    // Amount, threshold and end time come from the item captured
                                    // at tap time.
                                    dialogReceive(mContext,data.getMoney(),data.getFull_money(),data.getOver_time(),new DialogClickListener(){

                                        @Override
                                        public void click(int position) {
                                            mContext.startActivity(new Intent(mContext, RechargeNewActivity.class));
                                        }
                                    }).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a failure, the dialog is closed, the guard is reset and a toast is
                        // shown.
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        ToastUtils.showToast(mContext.getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Builds the dialog without showing it; the caller calls show().
     */
    private Dialog dialogReceive(Context mContext,String money,String fullMoney,String overTime,final DialogClickListener listener){
        final Dialog dialog = new Dialog(mContext, R.style.default_dialog_style);
        // The width is 80% of the screen width truncated to an int, for example 1080 px wide gives
        // 864 px. The height wraps the content.
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(mContext)*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon, null);
        dialog.setContentView(view);

        TextView tvNum = view.findViewById(R.id.tv_num);
        TextView tvReach = view.findViewById(R.id.tv_reach);
        TextView tvTerm = view.findViewById(R.id.tv_term);

        tvNum.setText(money + mContext.getString(R.string.yuan) + mContext.getString(R.string.you_hui_quan));

        tvReach.setText(mContext.getString(R.string.only_zhuanshi_chongzhi) + mContext.getString(R.string.man_only) + fullMoney + mContext.getString(R.string.yuan) + mContext.getString(R.string.ke_yong));

        // Only the end time is shown here, while the list row shows the start and end times joined
        // by "-".
        tvTerm.setText(mContext.getString(R.string.you_xiao_qi)+"："+overTime);

        TextView tvQuXiao = view.findViewById(R.id.tv_use);
        tvQuXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 1 to the listener, and the dialog is dismissed only when a listener was
                // supplied.
                if (listener != null){
                    listener.click(1);
                    dialog.dismiss();
                }
            }
        });

        // The dialog can also be closed with back or by touching outside, without calling the
        // listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
