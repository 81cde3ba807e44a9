/*
 * Binds each visitor entry to a row of a BaseQuickAdapter list. The entry's nested member supplies
 * the name, the online-state text and the portrait, and the entry itself supplies the time.
 * Tapping the row opens DynamicActivity for that entry's vim id.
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
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.bean.VisitorBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<VisitorBean.ObjBean, BaseViewHolder> {
    public VisitorAdapter(int layoutResId, @Nullable List<VisitorBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VisitorBean.ObjBean item) {

        // A null item gets no text, image or click listener, so a recycled row keeps whatever it
        // showed before.
        if (item !=null){
            VisitorBean.ObjBean.MemberBean member = item.getMember();
            // A null member skips the text and image binding, but the click listener below is
            // still attached.
            if (member !=null){
                // Online is compared as a string: "0" selects R.string.li_xian, "1" selects
                // zai_xian, and any other value, null included, selects wei_zhi_zhaung_tai.
                helper.setText(R.id.tv_name, member.getName())
                        .setText(R.id.tv_desc,"0".equals(member.getOnline())?mContext.getString(R.string.li_xian):
                                "1".equals(member.getOnline())?mContext.getString(R.string.zai_xian):
                                        mContext.getString(R.string.wei_zhi_zhaung_tai))
                        .setText(R.id.tv_time,item.getUpdated_at());
                // With no portrait, the image view is cleared so a recycled row does not keep the
                // previous visitor's picture. Otherwise the path goes through CommonUtil.imageHttp
                // with a base address before Glide loads it.
                if (!TextUtils.isEmpty(member.getPortrait()))
                    Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(member.getPortrait(),
                            "http://img.example/")).apply(OptionsUtils.defaultOptions())
                            .into((ImageView) helper.getView(R.id.iv_icon));
                else
                    Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.iv_icon));
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    // Concatenating with "" sends the vim id as a string extra under key "id".
                    intent.putExtra("id",""+item.getVimId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
