/*
 * Binds comment notifications. Each row shows the commenter's name and round avatar, the comment
 * text, a label telling a comment from a reply, and a formatted time. It also shows a thumbnail of
 * the commented post, with a play overlay for type 2. The adapter is built without data, so items
 * are supplied later through the base adapter. A field that is empty leaves its view showing
 * whatever was bound before.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.CommentMessageBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TimeUtils;

public class CommentMessageAdapter extends BaseQuickAdapter<CommentMessageBean.ObjBean, BaseViewHolder> {

    public CommentMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMessageBean.ObjBean item) {
        if (item != null) {

            // Only a non-empty value is written to the title cell.
            String favIcon = item.getName();
            if (!TextUtils.isEmpty(favIcon)) {
                helper.setText(R.id.item_comment_title_name_tv, favIcon);
            }

            String favName = item.getPortrait();
            if (!TextUtils.isEmpty(favName)) {
                // The portrait path goes through CommonUtil.imageHttp with the server base, then
                // is loaded with the circular head options.
                Glide.with(mContext.getApplicationContext())
                        .load(CommonUtil.imageHttp(favName, "http://app.example/"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into((ImageView) helper.getView(R.id.item_comment_iv));
            }

            String mContent = item.getContent();
            if (!TextUtils.isEmpty(mContent)) {
                helper.setText(R.id.item_comment_details_tv, mContent);
            }

            // Parent id 0 marks a direct comment; any other value is shown as a reply.
            if (item.getZoco_parentid() == 0) {
                helper.setText(R.id.item_comment_state_tv, mContext.getString(R.string.pl_you_z));
            } else {
                helper.setText(R.id.item_comment_state_tv, mContext.getString(R.string.hf_you_z));
            }

            // The numeric time is turned into a string, then formatted by TimeUtils. An empty
            // result leaves the time cell unchanged.
            String mTime = TimeUtils.stampToDateSecond(String.valueOf(item.getTime()));
            if (!TextUtils.isEmpty(mTime)) {
                helper.setText(R.id.item_comment_time_tv, mTime);
            }

            // Type 0 has no media, so the overlay is hidden and any recycled thumbnail is cleared.
            // Type 1 shows the post image without the overlay, and type 2 shows it with the
            // overlay. Other types leave both views as they were.
            int mType = item.getType();
            if (mType == 0) {
                helper.getView(R.id.item_comment_play_iv).setVisibility(View.GONE);
                Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.item_comment_image_iv));

            } else if (mType == 1) {
                helper.getView(R.id.item_comment_play_iv).setVisibility(View.GONE);

                // getZone is called without a null check, so type 1 and 2 items are expected to
                // carry a zone.
                String mImage = item.getZone().getImgrul();
                if (!TextUtils.isEmpty(mImage)) {
                    Glide.with(mContext.getApplicationContext())
                            .load(CommonUtil.imageHttp(mImage, "http://app.example/"))
                            .apply(OptionsUtils.transform(mContext, SizeUtils.dp2px(2)))
                            .into((ImageView) helper.getView(R.id.item_comment_image_iv));
                }

            } else if (mType == 2) {
                // The overlay is made visible before the thumbnail loads, so it shows even if the
                // image path is empty.
                helper.getView(R.id.item_comment_play_iv).setVisibility(View.VISIBLE);

                String mImage = item.getZone().getImgrul();
                if (!TextUtils.isEmpty(mImage)) {
                    Glide.with(mContext.getApplicationContext())
                            .load(CommonUtil.imageHttp(mImage, "http://app.example/"))
                            .apply(OptionsUtils.transform(mContext, SizeUtils.dp2px(2)))
                            .into((ImageView) helper.getView(R.id.item_comment_image_iv));
                }
            }
        }
    }
}
