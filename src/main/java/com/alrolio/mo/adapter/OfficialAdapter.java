/*
 * Shows a list of official notices. Each row has an optional image, a title and a formatted update
 * time. Tapping the row opens WebViewActivity with that notice's URL. The list is passed in at
 * construction, and convert binds one bean per row.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.bean.OfficialBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class OfficialAdapter extends BaseQuickAdapter<OfficialBean.ObjBean, BaseViewHolder> {
    /**
     * The data list may be null, and the layout must contain iv_tj_hua_ti, tv_tj_hua_ti,
     * tv_tjht_count and ll_tj_hua_ti.
     */
    public OfficialAdapter(int layoutResId, @Nullable List<OfficialBean.ObjBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final OfficialBean.ObjBean item) {
        // When the image URL is empty, no Glide load is issued and the ImageView keeps whatever
        // drawable it already holds.
        if (!TextUtils.isEmpty(item.getImgurl())) {
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(item.getImgurl(),"http://images.example/"))
                    .apply(OptionsUtils.defaultOptions())
                    .into(((ImageView) helper.getView(R.id.iv_tj_hua_ti)));
        }

        // The update time is passed to CommonUtil.getStrTime together with the "yyyy-MM-dd HH:mm"
        // pattern.
        helper.
                setText(R.id.tv_tj_hua_ti,item.getTitle()).
                setText(R.id.tv_tjht_count, CommonUtil.getStrTime(item.getUpdated_at(),"yyyy-MM-dd HH:mm"));

        // A new listener is set on every bind. This replaces the one left on a recycled row, so
        // each click uses the item captured for the current row.
        helper.getView(R.id.ll_tj_hua_ti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "title" extra is a fixed string resource. The "url" extra comes from the
                // bean's notice URL.
                Intent intent = new Intent(mContext,WebViewActivity.class);
                intent.putExtra("title",mContext.getString(R.string.xiao_xi_nei_rong));
                intent.putExtra("url",item.getNoticeUrl());
                mContext.startActivity(intent);
            }
        });
    }


}
