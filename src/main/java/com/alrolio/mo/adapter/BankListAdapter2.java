/*
 * Shows saved bank cards, always masking the number and giving every row the same fixed type
 * label. The background drawable is picked by matching the card name against hard-coded
 * substrings. Row taps and delete taps go to the ItemClick set through setItemClick, which must be
 * set before the user taps.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.BankListBean;

import java.util.List;

public class BankListAdapter2 extends BaseQuickAdapter<BankListBean.ObjBean, BaseViewHolder> {

    private Context mCtx;

    private ItemClick item;

    public BankListAdapter2(Context ctx, int layoutResId, List<BankListBean.ObjBean> data) {
        super(layoutResId, data);

        this.mCtx = ctx;
    }


    public interface ItemClick {
        void clickItem(BankListBean.ObjBean bean);

        void delItem(String id);
    }


    @Override
    protected void convert(BaseViewHolder helper, final BankListBean.ObjBean item) {
        String bankNum = item.getNumber();
        // Same masking as BankListAdapter: "6222020012345678" is shown as "**** **** **** 5678".
        // Shorter numbers are shown whole.
        if (bankNum.length() > 4) {
            bankNum = bankNum.substring(bankNum.length() - 4, bankNum.length());
        }
        helper
                .setText(R.id.tv_bank_name, item.getType())
                .setText(R.id.tv_bank_num, "**** **** **** " + bankNum);
        // Delete passes only the card id, not the bean.
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankListAdapter2.this.item.delItem(item.getId());
            }
        });
        // A literal rather than a string resource, so it does not change with the app language.
        helper.setText(R.id.tv_bank_type, "储蓄卡");
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankListAdapter2.this.item.clickItem(item);
            }
        });
        // Matching uses card_name here, not the type shown in the name cell.
        String bankName = item.getCard_name();
        // Substrings are tested in order and the first hit wins. Names that match none get the
        // normal background.
        if (bankName.contains("农业")) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_nongye);
        } else if (bankName.contains("建设")) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jianshe);
        } else if (bankName.contains("工商")) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_gongshang);
        } else if (bankName.contains("中国银行")) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_zhogguo);
        } else if (bankName.contains("交通")) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jaotong);
        } else if (bankName.contains("浦发")) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_pufa);
        } else {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_normal);
        }

    }


    public void setItemClick(ItemClick item) {
        this.item = item;
    }
}
