/*
 * Binds account-detail rows into four text cells. The bean fields used depend on a type code that
 * setType stores and convert reads on every bind. Codes "1" and "2" show a time, status, money and
 * type; they differ only in which time getter fills the first cell. Codes "3" and "4" show a
 * creation time, a gold amount and the id and name of the row's member or agent. Any other code
 * writes nothing, so the layout's own text stays.
 */
package com.alrolio.mo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.AccountDetailBean;

import java.util.List;

public class AccountDetailAdapter extends BaseQuickAdapter<AccountDetailBean.ObjBean, BaseViewHolder> {

    /**
     * Compared case-insensitively in convert. It stays null until setType is called, and while it
     * is null no branch matches.
     */
    private String mtype;

    public AccountDetailAdapter(int layoutResId, List<AccountDetailBean.ObjBean> data) {
        super(layoutResId, data);
    }


    public void setType(String type) {
        this.mtype = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetailBean.ObjBean item) {
        // Each branch writes all four cells, so a recycled view never keeps text from another
        // code's row.
        if ("1".equalsIgnoreCase(mtype)) {

            helper.setText(R.id.tv_item1, item.getOtime())
                    .setText(R.id.tv_item2, item.getStatus())
                    .setText(R.id.tv_item3, item.getMoney())

                    .setText(R.id.tv_item4, item.getType());

        } else if ("2".equalsIgnoreCase(mtype)) {

            helper.setText(R.id.tv_item1, item.getTime())
                    .setText(R.id.tv_item2, item.getStatus())
                    .setText(R.id.tv_item3, item.getMoney())
                    .setText(R.id.tv_item4, item.getType());

        } else if ("3".equalsIgnoreCase(mtype)) {

            // Used when the row has no member object, which leaves the id and name cells blank.
            String id = "";
            String name = "";
            if (item.member != null) {
                // Concatenating with a string turns the id into text whatever its declared type.
                id = "" + item.member.id;
                name = item.member.name;
            }
            helper.setText(R.id.tv_item1, item.getCTime())
                    .setText(R.id.tv_item2, item.getGold())
                    .setText(R.id.tv_item3, id)
                    .setText(R.id.tv_item4, name);

        } else if ("4".equalsIgnoreCase(mtype)) {

            // Same defaults as branch "3", but read from the agent object.
            String id = "";
            String name = "";
            if (item.agent != null) {
                id = "" + item.agent.id;
                name = item.agent.name;
            }
            helper.setText(R.id.tv_item1, item.getCTime())
                    .setText(R.id.tv_item2, item.getGold())
                    .setText(R.id.tv_item3, id)
                    .setText(R.id.tv_item4, name);

        }
    }
}
