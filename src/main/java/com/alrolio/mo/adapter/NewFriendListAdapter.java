/*
 * Lists pending friend requests from the Tencent IM SDK and lets the user accept or reject each
 * one. convert sets the row from the request type, then lets a locally recorded answer override
 * it. The accept and reject buttons send a response through TIMFriendshipManager. On success, the
 * answer is stored in the answered map and every row is redrawn. The map carries state across
 * rebinds that the request items themselves do not reflect.
 */
package com.alrolio.mo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.uikit.common.utils.GlideRoundTransform;
import com.alrolio.mo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的朋友adapter
 */
public class NewFriendListAdapter extends BaseQuickAdapter<TIMFriendPendencyItem, BaseViewHolder> {

    /** The status text (a string id) of each request answered here, by identifier, so a rebound row keeps it. */
    private final Map<String, Integer> answered = new HashMap<>();

    public NewFriendListAdapter(int layoutResId, @Nullable List<TIMFriendPendencyItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TIMFriendPendencyItem item) {
        // A null item leaves the row untouched.
        if (item != null) {
            helper.setText(R.id.item_add_user_name_tv, item.getNickname());
            // Type 1 shows both action buttons; types 2 and 3 hide them and show a status text.
            // Any other type changes nothing, so a recycled row keeps its old state. A request
            // answered here shows its answer instead.
            switch (item.getType()) {
                case 2:
                    helper.getView(R.id.item_add_state_tv1).setVisibility(View.GONE);
                    helper.getView(R.id.item_add_state_tv2).setVisibility(View.GONE);
                    helper.getView(R.id.item_add_state_tv3).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_add_state_tv3,mContext.getString(R.string.dengdai_yanzheng));
                    break;
                case 1:
                    helper.getView(R.id.item_add_state_tv1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_add_state_tv2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_add_state_tv3).setVisibility(View.GONE);

                    break;
                case 3:
                    helper.getView(R.id.item_add_state_tv1).setVisibility(View.GONE);
                    helper.getView(R.id.item_add_state_tv2).setVisibility(View.GONE);
                    helper.getView(R.id.item_add_state_tv3).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_add_state_tv3, mContext.getString(R.string.haved_tongyi));

                    break;
            }
            // Checked after the switch so a recorded answer wins over the request type. For
            // example, a type 1 row accepted here hides both buttons and shows haved_tongyi.
            Integer answer = answered.get(item.getIdentifier());
            if (answer != null) {
                helper.getView(R.id.item_add_state_tv1).setVisibility(View.GONE);
                helper.getView(R.id.item_add_state_tv2).setVisibility(View.GONE);
                helper.getView(R.id.item_add_state_tv3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_add_state_tv3, mContext.getString(answer));
            }
            String identifier = item.getIdentifier();
            // The avatar comes from the local profile cache; a user not in it has no face URL.
            TIMUserProfile timUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(identifier);
            String faceUrl = timUserProfile == null ? null : timUserProfile.getFaceUrl();

            // default_head shows while the avatar loads and when the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.default_head)
                    .placeholder(R.drawable.default_head)
                    .circleCrop()
                    .transform(new GlideRoundTransform(mContext, 25));
            ImageView imageView = helper.getView(R.id.item_add_user_iv);
            Glide.with(mContext)
                    .load(faceUrl)
                    .apply(requestOptions)
                    .into(imageView);


            // tv2 rejects the request: it sends response type 2 and is recorded as have_jujue.
            // Listeners are set on every bind, even when the buttons are hidden, and each captures
            // this row's item, so a recycled row never responds for a previous request.
            helper.getView(R.id.item_add_state_tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TIMFriendResponse timFriendResponse = new TIMFriendResponse();
                    timFriendResponse.setIdentifier(item.getIdentifier());
                    timFriendResponse.setResponseType(2);
                    TIMFriendshipManager.getInstance().doResponse(timFriendResponse, new TIMValueCallBack<TIMFriendResult>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(TIMFriendResult timFriendResult) {
                            // Only a non-null result is recorded. notifyDataSetChanged rebinds all
                            // rows, which is how convert picks up the new answer.
                            if (timFriendResult != null) {
                                answered.put(item.getIdentifier(), R.string.have_jujue);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            });

            // tv1 accepts the request: it sends response type 1 and on success records
            // haved_tongyi, the same text a type 3 request shows.
            helper.getView(R.id.item_add_state_tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TIMFriendResponse timFriendResponse = new TIMFriendResponse();
                    timFriendResponse.setIdentifier(item.getIdentifier());
                    timFriendResponse.setResponseType(1);
                    TIMFriendshipManager.getInstance().doResponse(timFriendResponse, new TIMValueCallBack<TIMFriendResult>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(TIMFriendResult timFriendResult) {
                            if (timFriendResult!=null){
                                answered.put(item.getIdentifier(), R.string.haved_tongyi);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }
}
