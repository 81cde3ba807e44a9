/*
 * Binds a list of look-record entries to rows showing a title, a name line and an image. The image
 * frame is hidden when the entry has no image URL. Otherwise the entry's type picks the overlay on
 * the image: a play icon for type 2, a live label for any type other than 0, 1 or 2, and none for
 * 0 or 1.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LookRecoredBean;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RoundImageView;

import java.util.List;

public class LookInnerAdapter extends RecyclerView.Adapter<LookInnerAdapter.VH> {
    private Context                          mCtx;
    private List<LookRecoredBean.ObjBean.ListBean> mInnerData;

    // LayoutInflater 负责将自定义view加载到RecylerView 的item中
    private final LayoutInflater inflater;

    public LookInnerAdapter(Context ctx, List<LookRecoredBean.ObjBean.ListBean> data) {
        mCtx = ctx;
        mInnerData = data;
        inflater = LayoutInflater.from(ctx);

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_lookinner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, final int position) {
        // TextUtils.isEmpty treats both null and "" as no image, and either one hides the whole
        // frame.
        if (TextUtils.isEmpty(mInnerData.get(position).getImgurl())) {
            viewHolder.fl.setVisibility(View.GONE);
        } else {
            viewHolder.fl.setVisibility(View.VISIBLE);
            // Both overlays get an explicit visibility in every branch, so a recycled row never
            // keeps the wrong one; for example, type 2 shows iv_play and hides tv_live, and type 5
            // does the reverse.
            int type = mInnerData.get(position).getType();
            if (type == 0) {
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.tv_live.setVisibility(View.GONE);
            } else if (1 == type) {
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.tv_live.setVisibility(View.GONE);
            } else if (2 == type) {
                viewHolder.iv_play.setVisibility(View.VISIBLE);
                viewHolder.tv_live.setVisibility(View.GONE);
            } else {
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.tv_live.setVisibility(View.VISIBLE);
            }
        }
        // The title, name and image are set whatever the image URL is, so the image load runs even
        // when the frame is hidden.
        viewHolder.tv_title.setText(mInnerData.get(position).getTitle());
        viewHolder.tv_desc.setText(mInnerData.get(position).getName());
        UiUtils.setImageUseGild(mInnerData.get(position).getImgurl(), viewHolder.iv_riv);
    }

    @Override
    public int getItemCount() {
        return mInnerData.size();
    }

    /**
     * Caches a row's views once per inflated row; tv_live is the label shown for types outside 0
     * to 2, and fl wraps the image and its overlays.
     */
    public class VH extends RecyclerView.ViewHolder {
        public FrameLayout     fl;
        public RoundImageView  iv_riv;
        public ImageView       iv_play;
        public TextView        tv_live;//直播
        public TextView        tv_title;
        public TextView        tv_desc;

        public VH(View itemView) {
            super(itemView);
            iv_riv = itemView.findViewById(R.id.iv_riv);
            iv_play = itemView.findViewById(R.id.iv_play);
            fl = itemView.findViewById(R.id.fl);
            tv_live = itemView.findViewById(R.id.tv_live);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
