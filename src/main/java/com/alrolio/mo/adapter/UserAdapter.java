/*
 * Binds user rows with an avatar, name, level and ID, up to two interest tags and a follow button,
 * and forwards taps to a UserClickListener. The button's text, background and text colour all
 * depend on whether islove equals "1". The button is hidden on the row of the logged-in user.
 * Tapping it reports type 1 when islove is "1" and 0 otherwise, and tapping the rest of the row
 * reports type 2.
 */
package com.alrolio.mo.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.UserBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.List;

public class UserAdapter extends BaseQuickAdapter<UserBean.ObjBean, BaseViewHolder> {

    /**
     * Stays null until setUserClickListener is called, so it must be set before rows can be
     * tapped.
     */
    private UserClickListener listener;

    public UserAdapter(int layoutResId, List<UserBean.ObjBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final UserBean.ObjBean userObj) {
        if (!TextUtils.isEmpty(userObj.getPortrait())) {
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(userObj.getPortrait(), "http://img.example/"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_header));
        }
        baseViewHolder.setText(R.id.tv_name, userObj.getName())
                .setText(R.id.tv_level_id, userObj.getLevelName() + "    ID:" + userObj.getId())
                .setText(R.id.tv_focus, "1".equals(userObj.getIslove()) ?
                        mContext.getString(R.string.haved_guan_zhu) : mContext.getString(R.string.guan_zhu));
        List<String> tagList = userObj.getInterest();
        baseViewHolder.getView(R.id.tv_tag1).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.tv_tag2).setVisibility(View.GONE);
        if (tagList != null) {
            // Both tag views are hidden first, so a recycled row shows only this user's tags.
            if (tagList.size() == 1) {
                baseViewHolder.getView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_tag1, tagList.get(0));
            } else if (tagList.size() >= 2) {
                baseViewHolder.getView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_tag1, tagList.get(0)).setText(R.id.tv_tag2, tagList.get(1));
            }
        }
        String userId = UserInfoUtils.getUserId(mContext);
        // Only the row whose id equals the logged-in user's id hides the button. Every other row
        // shows it again, undoing a hide left from an earlier bind.
        if (userId.equals(userObj.getId())) {
            baseViewHolder.getView(R.id.tv_focus).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_focus).setVisibility(View.VISIBLE);
        }
        // Background and text colour use the same islove test as the label, so the button's look
        // matches its text.
        baseViewHolder.setBackgroundRes(R.id.tv_focus, "1".equals(userObj.getIslove()) ?
                R.drawable.shape_round_tr_gray_50 : R.drawable.shape_round_zi_50)
                .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, "1".equals(userObj.getIslove()) ?
                        R.color.gray : R.color.tv_base));
        baseViewHolder.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // islove is read at tap time from the item captured at bind time, and the position
                // also comes from getAdapterPosition at tap time.
                if ("1".equals(userObj.getIslove())) {
                    listener.dealClick(baseViewHolder.getAdapterPosition(), 1);
                } else {
                    listener.dealClick(baseViewHolder.getAdapterPosition(), 0);
                }
            }
        });
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the row outside the follow button report type 2.
                listener.dealClick(baseViewHolder.getAdapterPosition(), 2);
            }
        });
    }

    public void setUserClickListener(UserClickListener clickListener) {
        listener = clickListener;
    }

    public interface UserClickListener {
        /**
         * 点击事件处理
         *
         * @param position 条目位置
         * @param type     0：关注
         *                 1：取消关注
         *                 2：跳转个人信息
         */
        void dealClick(int position, int type);
    }
}
