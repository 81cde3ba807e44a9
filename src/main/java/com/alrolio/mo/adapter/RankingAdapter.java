/*
 * Binds RankingBean.ObjBean rows into a BaseQuickAdapter list, filling a displayed number, name
 * and diamond total for each row, loading the portrait as a circle through Glide, and opening
 * DynamicActivity for that user when the portrait is tapped.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.bean.RankingBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.ObjBean, BaseViewHolder> {

    public RankingAdapter(int layoutId, List<RankingBean.ObjBean> dataBeans) {
        super(layoutId, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingBean.ObjBean item) {
        // The number shown is the adapter position plus 3, so position 0 displays "3" and position
        // 4 displays "7".
        helper.setText(R.id.tv_number, "" + (helper.getAdapterPosition() + 3))
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_num, item.getAllDiamond());

        // An empty portrait skips loading the image, and the recycled ImageView is cleared instead.
        if (!TextUtils.isEmpty(item.getPortrait())) {
            // The portrait and a fixed base string go through CommonUtil.imageHttp before loading,
            // and the request is tied to the application context rather than an activity.
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(item.getPortrait(), "http://images.example/"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.iv_url));
        } else {
            Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.iv_url));
        }

        // The tapped row's uid is passed as the "id" extra. The listener is replaced on each bind,
        // so a recycled view opens the current row's user.
        helper.getView(R.id.iv_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,DynamicActivity.class);
                intent.putExtra("id",item.getUid());
                mContext.startActivity(intent);
            }
        });

    }
}
