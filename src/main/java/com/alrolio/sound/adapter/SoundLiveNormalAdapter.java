/*
 * Binds the ordinary live-room entries. Each row gets the avatar through imageHttp and Glide, the
 * room name, the viewer count as a bare number, a tag label and an animated music drawable. The
 * avatar is cleared when the portrait is empty, while the name is written only when present.
 */
package com.alrolio.sound.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.OnLivingListBean;

public class SoundLiveNormalAdapter extends BaseQuickAdapter<OnLivingListBean.ObjBean.NoHostBean, BaseViewHolder> {

    public SoundLiveNormalAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLivingListBean.ObjBean.NoHostBean item) {
        if (item != null) {
            //头像url
            String portrait = item.getPortrait();
            if (!TextUtils.isEmpty(portrait)) {
                // Glide loads the URL converted by imageHttp, not the raw portrait string.
                String shufflingImg = CommonUtil.imageHttp(portrait, "");
                Glide.with(mContext)
                        .load(shufflingImg)
                        .into((RoundedImageView)helper.getView(R.id.sound_item_riv));
            } else {
                Glide.with(mContext).clear((RoundedImageView)helper.getView(R.id.sound_item_riv));
            }
            //标题
            String name = item.getName();
            if(!TextUtils.isEmpty(name)){
                helper.setText(R.id.sound_item_name,name);
            }
            //在线人数
            helper.setText(R.id.sound_item_online_tv,""+item.getLook())
            .setText(R.id.tv_tag,""+item.getLcname());
            //gif
            ImageView ivGif = (ImageView) helper.getView(R.id.iv_gif);
            // The music drawable is requested again on every bind, with a listener attached to
            // both outcomes.
            Glide.with(mContext).load(R.drawable.music_gif).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false means the failure is not consumed, so Glide still
                        // applies its own failure handling to the target.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide go on to set the drawable into ivGif;
                        // returning true would stop that.
                        return false;
                    }
                }).into(ivGif);
        }

    }
}
