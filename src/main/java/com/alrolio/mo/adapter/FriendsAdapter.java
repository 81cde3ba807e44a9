/*
 * Binds friend entries into rows with an avatar, name, signature and a follow button, and routes
 * three taps. The follow button reports position and follow state to a
 * UserAdapter.UserClickListener. The row opens a one-to-one chat through
 * ChatActivity.startC2CChat, and the avatar opens DynamicActivity for that user. Follow state is
 * the string "0" or "1" from getIslove().
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.alrolio.mo.bean.FriendsBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<FriendsBean.ObjBean, BaseViewHolder> {

    /**
     * Set through setUserClickListener and called without a null check, so it must be set before a
     * follow button is tapped.
     */
    private UserAdapter.UserClickListener listener;

    public FriendsAdapter(int layoutResId, @Nullable List<FriendsBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FriendsBean.ObjBean item) {
        // No load starts for an empty portrait, so the avatar view keeps its current image; a
        // non-empty portrait is drawn with the circle crop options.
        if (!TextUtils.isEmpty(item.getPortrait())) {
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(item.getPortrait(), "http://media.example/"))
                    .apply(OptionsUtils.circleHeadCrop()).into((ImageView) helper.getView(R.id.iv_header));
        }

        // getIslove() may be null, so it is switched on through String.valueOf; values other
        // than "0" and "1", null included, leave the button with a recycled row's look.
        switch (String.valueOf(item.getIslove())) {
            case "0"://未关注   则显示关注字符
                helper.setText(R.id.tv_focus, mContext.getString(R.string.guan_zhu))
                        .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                        .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.pink_theme));
                break;
            case "1"://关注状态
                helper.setText(R.id.tv_focus, mContext.getString(R.string.haved_guan_zhu))
                        .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                        .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.gray));
                break;
        }

        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_msg, item.getSign());

        helper.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 0 means not followed and 1 means followed. It is read at tap time together
                // with the holder's current adapter position, and any other value ignores the tap.
                if ("0".equals(item.getIslove())) {
                    listener.dealClick(helper.getAdapterPosition(), 0);
                } else if ("1".equals(item.getIslove())) {
                    listener.dealClick(helper.getAdapterPosition(), 1);
                }
            }
        });

        //聊天
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat gets the user's id, a path built from the portrait by
                // CommonUtil.getImgPath, and the display name.
                ChatActivity.startC2CChat(mContext, item.getId(), CommonUtil.getImgPath(item.getPortrait()), item.getName());
            }
        });

        helper.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar passes only the user's id, under the "id" key.
                Intent go = new Intent(mContext,DynamicActivity.class);
                go.putExtra("id",item.getId());
                mContext.startActivity(go);
            }
        });
    }

    public void setUserClickListener(UserAdapter.UserClickListener listener) {
        this.listener = listener;
    }

}
