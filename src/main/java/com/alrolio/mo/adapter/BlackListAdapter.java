/*
 * Lists blocked IM friends with avatar, nickname, level and gender icon. Each row has a toggle
 * button that removes the user from the block list or adds them back, through the IM SDK
 * friendship manager. On click, the handler reads only the button's current text to decide which
 * call to make. unblockedIds records the users unblocked through this adapter, so a rebind shows
 * the right label. A success callback updates both the set and the button, while errors change
 * nothing.
 */
package com.alrolio.mo.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.uikit.common.utils.GlideRoundTransform;
import com.alrolio.mo.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BlackListAdapter extends BaseQuickAdapter<TIMFriend, BaseViewHolder> {

    /**
     * Starts empty, so every row first shows the blocked state. Ids are added when unblocking
     * succeeds and removed when blocking again succeeds.
     */
    private final Set<String> unblockedIds = new HashSet<>();

    public BlackListAdapter(int layoutResId, @Nullable List<TIMFriend> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TIMFriend item) {
        if (item!=null){
            TIMUserProfile info = item.getTimUserProfile();
            String icon_url = info.getFaceUrl();
            String nickName = info.getNickName();
            long level = info.getLevel();
            // Gender 1 gets the male icon; any other value gets the female icon.
            if(info.getGender() == 1){
                helper.getView(R.id.black_user_sex_iv).setBackgroundResource(R.mipmap.ic_sex_man);
            }else{
                helper.getView(R.id.black_user_sex_iv).setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            // default_head is shown while loading and also if loading fails.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_head)
                    .placeholder(R.drawable.default_head)
                    .circleCrop()
                    .transform(new GlideRoundTransform(mContext,25));
            Glide.with(mContext).load(icon_url).apply(options).into((ImageView) helper.getView(R.id.black_user_iv));
            helper.setText(R.id.black_user_name_tv,nickName);
            // For example, level 3 is shown as "LV3".
            helper.setText(R.id.black_level_tv,"LV"+String.valueOf(level));
            // Label, text colour and background all come from this one flag. An unblocked user
            // gets the lah label on white text; a blocked user gets the cancel_lahei label on
            // grey.
            boolean unblocked = unblockedIds.contains(info.getIdentifier());
            helper.setText(R.id.black_state_tv, mContext.getString(unblocked ? R.string.lah : R.string.cancel_lahei));
            helper.setTextColor(R.id.black_state_tv, Color.parseColor(unblocked ? "#ffffff" : "#dddddd"));
            helper.getView(R.id.black_state_tv).setBackgroundResource(unblocked ? R.drawable.item_black_lh : R.drawable.item_black_lh_qx);
            helper.getView(R.id.black_state_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current text reflects the block state, so the
                    // texts here must match the string resources exactly.
                    String state = ((TextView)helper.getView(R.id.black_state_tv)).getText().toString();
                    if (!TextUtils.isEmpty(state)){
                        // The lah label is shown only for unblocked users, so this branch blocks
                        // the user again.
                        if (state.equals(mContext.getString(R.string.lah))){
                            //拉黑
                            String id = item.getTimUserProfile().getIdentifier();
                            List<String> identifiers = new ArrayList<>();
                            identifiers.add(id);
                            // The call is asynchronous. The view is updated only in onSuccess, so
                            // a failed request leaves the button unchanged.
                            TIMFriendshipManager.getInstance().addBlackList(identifiers, new TIMValueCallBack<List<TIMFriendResult>>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                    // Removing the id means later rebinds of this row show the
                                    // blocked state again.
                                    unblockedIds.remove(item.getTimUserProfile().getIdentifier());
                                    helper.setText(R.id.black_state_tv,mContext.getString(R.string.cancel_lahei));
                                    helper.setTextColor(R.id.black_state_tv, Color.parseColor("#dddddd"));
                                    helper.getView(R.id.black_state_tv).setBackgroundResource(R.drawable.item_black_lh_qx);
                                }
                            });
                        }else if(state.equals(mContext.getString(R.string.cancel_lahei))){
                            //取消拉黑
                            String id = item.getTimUserProfile().getIdentifier();
                            List<String> identifiers = new ArrayList<>();
                            identifiers.add(id);
                            // This unblocks the user. On success the id joins the set, so the
                            // unblocked label survives view recycling.
                            TIMFriendshipManager.getInstance().deleteBlackList(identifiers, new TIMValueCallBack<List<TIMFriendResult>>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                    // The set is changed before the view, keeping convert and the
                                    // button in agreement.
                                    unblockedIds.add(item.getTimUserProfile().getIdentifier());
                                    helper.setText(R.id.black_state_tv,mContext.getString(R.string.lah));
                                    helper.setTextColor(R.id.black_state_tv, Color.parseColor("#ffffff"));
                                    helper.getView(R.id.black_state_tv).setBackgroundResource(R.drawable.item_black_lh);
                                }
                            });

                        }
                    }
                }
            });
        }

    }
}
