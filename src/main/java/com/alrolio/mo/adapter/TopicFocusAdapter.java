/*
 * Binds topic rows showing an image, a name and an item count, and makes each row open
 * TopicActivity for its topic. The click handler is set on every bind and captures the item
 * itself, so it refers to the bound item rather than to a position.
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
import com.alrolio.mo.activity.home.search.TopicActivity;
import com.alrolio.mo.bean.TopicListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class TopicFocusAdapter extends BaseQuickAdapter<TopicListBean.ObjBean, BaseViewHolder> {

    public TopicFocusAdapter(int lyReId, @Nullable List<TopicListBean.ObjBean> datas) {
        super(lyReId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListBean.ObjBean item) {
        // With an empty image URL nothing is loaded or cleared, so a reused row can keep its
        // earlier picture.
        if (!TextUtils.isEmpty(item.getImgurl())) {
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(item.getImgurl(), "http://img.example/"))
                    .apply(OptionsUtils.defaultOptions())
                    .into((ImageView) helper.getView(R.id.iv_tj_hua_ti));
        }
        helper.setText(R.id.tv_tj_hua_ti, item.getName()).setText(R.id.tv_tjht_count, item.getCount() + mContext.getString(R.string.tiao_xin_nei_rong));
        helper.getView(R.id.ll_tj_hua_ti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicActivity.class);
                // TopicActivity receives the topic's id under "id" and its name under "title".
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getName());
                mContext.startActivity(intent);
            }
        });
    }
}
