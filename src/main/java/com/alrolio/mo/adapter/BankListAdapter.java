/*
 * Binds saved bank cards into a list, each row getting a background picked by bank. With pay_type
 * 3 a row shows a masked number and a card-type label; any other pay_type shows the full number
 * and hides the label. The background is chosen by matching the card type against bank-name string
 * resources. Row taps and delete taps are forwarded to the ItemClick given to setItemClick, which
 * must be set before the user taps anything.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.BankListBean;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankListBean.ObjBean, BaseViewHolder> {
    private Context mCtx;
    /**
     * Set once in the constructor, so every row of one adapter takes the same display branch.
     */
    private final int pay_type;
    private ItemClick item;


    public BankListAdapter(Context ctx, int layoutResId, List<BankListBean.ObjBean> data, int pay_type) {
        super(layoutResId, data);
        this.mCtx = ctx;
        this.pay_type = pay_type;
    }


    /**
     * Receives whole-row taps with the bean, and delete taps with only the card id.
     */
    public interface ItemClick {
        void clickItem(BankListBean.ObjBean bean);

        void delItem(String id);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankListBean.ObjBean item) {

        String bankNum = item.getNumber();

        // Keeps the last four characters, so "6222020012345678" becomes "5678". Numbers of four or
        // fewer characters are shown whole.
        if (bankNum.length() > 4) {
            bankNum = bankNum.substring(bankNum.length() - 4, bankNum.length());

        }

        // Listeners are attached on every bind, so a recycled view always acts on the item it
        // currently shows.
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankListAdapter.this.item.delItem(item.getId());
            }
        });

        // Masked form: three groups of stars plus the last four digits, with the type label taken
        // from a string resource.
        if (3 == pay_type) {
            helper.setText(R.id.tv_bank_name, item.getType()).setText(R.id.tv_bank_num, "**** **** **** " + bankNum);
            helper.setText(R.id.tv_bank_type, mCtx.getString(R.string.chu_cun_ka));

        } else {
            // Hiding is enough here, because pay_type never changes, so no row of this adapter
            // shows the label.
            helper.setVisible(R.id.tv_bank_type, false);
            helper.setText(R.id.tv_bank_name, item.getType()).setText(R.id.tv_bank_num, item.getNumber());

        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankListAdapter.this.item.clickItem(item);
            }
        });

        // The logged card type is the same value that is matched against the bank names below.
        String has = item.getType();

        Log.i("AAAAA", "银行卡列表  ： 银行卡名 ：" + has);
        // Checks run in order and stop at the first match, so a type containing two bank names
        // gets the earlier bank's drawable. A type with no match gets the normal background.
        if (has.contains(mCtx.getString(R.string.ka_nongye))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_nongye);
        } else if (has.contains(mCtx.getString(R.string.ka_jianshe))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jianshe);
        } else if (has.contains(mCtx.getString(R.string.ka_gongshang))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_gongshang);
        } else if (has.contains(mCtx.getString(R.string.ka_zhongguo_bank))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_zhogguo);
        } else if (has.contains(mCtx.getString(R.string.ka_jiaotong))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jaotong);
        } else if (has.contains(mCtx.getString(R.string.ka_pufa))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_pufa);
        } else {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_normal);
        }

    }


    /**
     * Replaces any earlier callback. The click handlers read this field when tapped, not when
     * bound.
     */
    public void setItemClick(ItemClick item) {
        this.item = item;
    }

}
