/*
 * Binds live-stream entries into square grid cells with a title, address, rank text, name, cover
 * image and audience count. Row taps go to the LiveAdapterClickListener given at construction,
 * with type 0. Optional fields hide their views when empty, and every visibility is set both ways
 * because cells are reused.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiveAdapterClickListener;
import com.alrolio.mo.bean.LiveListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.List;

/**
 * des:直播
 */

public class LiveAdapter extends BaseQuickAdapter<LiveListBean.ObjBean, BaseViewHolder> {

    private LiveAdapterClickListener listener;

    public LiveAdapter(int layoutResId, List<LiveListBean.ObjBean> data, LiveAdapterClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LiveListBean.ObjBean liveBean) {
        holder.setText(R.id.tv_live_desc, liveBean.getTitle())
                .setText(R.id.tv_address, liveBean.getAddress())
                .setText(R.id.tv_rank, liveBean.getText())
                .setText(R.id.tv_name, liveBean.getName());

        int width = ScreenUtils.getScreenWidth(mContext);
        // Two columns share the screen minus 10dp on each side, and each loses another 5dp. With a
        // 1080px screen where 10dp is 30px, each side is (1080 - 60) / 2 - 15 = 495px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((width - ScreenUtils.dip2px(mContext, 10) * 2) / 2 - ScreenUtils.dip2px(mContext, 5),
                (width - ScreenUtils.dip2px(mContext, 10) * 2) / 2 - ScreenUtils.dip2px(mContext, 5));
        params.topMargin = ScreenUtils.dip2px(mContext, 5);
        holder.getView(R.id.rl_live).setLayoutParams(params);

        // Only the first image is shown; with none, the cell is cleared.
        if (liveBean.getImg() != null && liveBean.getImg().size() > 0) {
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(liveBean.getImg().get(0).getImgurl(), "http://media.example/"))
                    .apply(OptionsUtils.defaultOptions())
                    .into((ImageView) holder.getView(R.id.iv_bg));
        } else {
            Glide.with(mContext.getApplicationContext()).clear((ImageView) holder.getView(R.id.iv_bg));
        }

        if (TextUtils.isEmpty(liveBean.getText())) {
            holder.setVisible(R.id.tv_rank, false);
        } else {
            holder.setVisible(R.id.tv_rank, true);
        }

        // The shown count is look multiplied by virtual_audience when virtual_audience is 2 or
        // more and look is non-empty; look "12" with virtual_audience "3" shows 36. Otherwise look
        // is shown as is. Both strings must parse as integers, since Integer.valueOf throws
        // NumberFormatException on anything else.
        String virtualAudience = liveBean.getVirtual_audience();
        if (TextUtils.isEmpty(virtualAudience)) {
            holder.setText(R.id.tv_people_count, liveBean.getLook());
        } else {
            Integer virtualAudienceCount = Integer.valueOf(virtualAudience);
            if (virtualAudienceCount < 2) {
                holder.setText(R.id.tv_people_count, liveBean.getLook());
            } else {
                String peopleCount = liveBean.getLook();
                if (TextUtils.isEmpty(peopleCount)) {
                    holder.setText(R.id.tv_people_count, liveBean.getLook());
                } else {
                    Integer peopleNum = Integer.valueOf(peopleCount);
                    holder.setText(R.id.tv_people_count, peopleNum * virtualAudienceCount + "");
                }
            }
        }

        if (TextUtils.isEmpty(liveBean.getAddress())) {
            holder.setVisible(R.id.ll_location, false);
        } else {
            holder.setVisible(R.id.ll_location, true);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and the tap is then ignored.
                if (listener != null) {
                    listener.onAdapterClick(liveBean, 0);
                }
            }
        });

    }

}
