/*
 * Shows the user's friends, one row per TIMFriend, with the nickname and a rounded avatar taken
 * from each friend's profile.
 */
package com.alrolio.mo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.uikit.common.utils.GlideRoundTransform;
import com.alrolio.mo.R;

import java.util.List;

public class NewMyFriendAdapter extends BaseQuickAdapter<TIMFriend, BaseViewHolder> {

    public NewMyFriendAdapter(int layoutResId, @Nullable List<TIMFriend> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper,final TIMFriend item) {
        if (item != null) {
            // The item may be null and is then skipped, but the profile is used without a check,
            // so a friend whose getTimUserProfile returns null would throw here.
            TIMUserProfile timUserProfile = item.getTimUserProfile();
            String nickName = timUserProfile.getNickName();
            String faceUrl = timUserProfile.getFaceUrl();
            helper.setText(R.id.new_friend_im_name_tv, nickName);
            // Same avatar options as the friend-request list: default_head is shown while loading
            // and on failure.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.default_head)
                    .placeholder(R.drawable.default_head)
                    .circleCrop()
                    .transform(new GlideRoundTransform(mContext, 25));
            ImageView imageView = helper.getView(R.id.new_friend_im_iv);
            Glide.with(mContext)
                    .load(faceUrl)
                    .apply(requestOptions)
                    .into(imageView);
        }

    }
}
