/*
 * Binds each contact row: a follow button whose label and colour depend on the item's islove flag,
 * and the member's avatar, name and sign. It also wires three taps. A row tap opens a one-to-one
 * chat, an avatar tap opens DynamicActivity for the contact's lid, and a follow-button tap is
 * handed to the registered UserAdapter.UserClickListener. That listener must be set through
 * setUserClickListener before any follow button is tapped.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.bean.ContactBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<ContactBean.ObjBean, BaseViewHolder> {

    /**
     * Receives follow-button taps as (adapter position, 0 or 1); it is null until
     * setUserClickListener is called.
     */
    private UserAdapter.UserClickListener listener;

    public ContactsAdapter(int layoutResId, List<ContactBean.ObjBean> data) {
        super(layoutResId, data);
    }

    /**
     * The list library calls this on each bind, including when a recycled view is reused, so every
     * listener is re-attached and captures this row's item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ContactBean.ObjBean item) {
        String islove = item.getIslove();
        // Only "0" and "1" change the button; any other value leaves its text, background and
        // colour as the previously bound row left them.
        switch (islove){
            case "0":
                helper.setText(R.id.tv_focus, mContext.getString(R.string.guan_zhu))
                        .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                        .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.pink_theme));
                break;
            case "1":
                helper.setText(R.id.tv_focus, mContext.getString(R.string.haved_guan_zhu))
                        .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                        .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.gray));
                break;
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the binding below, a row with no member is skipped, so no chat opens for it.
                if (item.getMember() != null) {
                    ChatActivity.startC2CChat(mContext, item.getLid(), CommonUtil.getImgPath(item.getMember().getPortrait()), item.getMember().getName());
                }
            }
        });
        // The contact's lid is passed under the "id" extra, and it is passed whether or not a
        // member is attached.
        helper.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("id", item.getLid());
                mContext.startActivity(intent);
            }
        });
        // The flag is read again at click time, so a change to the item after binding decides
        // which code goes out. The position is also read at click time, so it matches the row's
        // current place in the list.
        helper.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An islove of "0" reports code 0 and "1" reports code 1; any other value sends
                // nothing.
                if ("0".equals(item.getIslove())) {
                    listener.dealClick(helper.getAdapterPosition(), 0);
                } else if ("1".equals(item.getIslove())) {
                    listener.dealClick(helper.getAdapterPosition(), 1);
                }
            }
        });

        ContactBean.ObjBean.MemberBean member = item.getMember();
        if (member != null) {

            // With an empty portrait no load starts and the header image view is left unchanged.
            // Glide is tied to the application context rather than to the row's context.
            if (!TextUtils.isEmpty(member.getPortrait())) {
                Glide.with(mContext.getApplicationContext())
                        .load(CommonUtil.imageHttp(member.getPortrait(), "http://app-host.example/"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into((ImageView) helper.getView(R.id.iv_header));
            }
            helper.setText(R.id.tv_name, member.getName())
                    .setText(R.id.tv_msg, member.getSign());
        }
    }

    /**
     * 点击监听
     */
    public void setUserClickListener(UserAdapter.UserClickListener listener) {
        // Replaces any earlier listener; a later call wins.
        this.listener = listener;
    }

}
