/*
 * Binds comment rows with the commenter's nickname, time, round avatar and text. A comment that
 * has a target uid is shown as a reply line, with its nickname portion tinted in the user colour.
 */
package com.alrolio.mo.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.TalkDetailsBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class TalkDetailsAdapter extends BaseQuickAdapter<TalkDetailsBean.ObjBean.CommentsBean,
        BaseViewHolder> {

    public TalkDetailsAdapter(int layoutResId, List<TalkDetailsBean.ObjBean.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkDetailsBean.ObjBean.CommentsBean item) {
        helper.setText(R.id.tv_name, item.getMemb_nickname())
                .setText(R.id.tv_time, item.getZoco_time());
        String headImageUrl = item.getMemb_bigimg();
        // With an empty URL nothing is loaded or cleared, so the avatar view keeps whatever it
        // last showed.
        if (!TextUtils.isEmpty(headImageUrl)) {
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(headImageUrl, "http://img.example/"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.riv));
        }
        // An empty or null target uid marks a plain comment, shown as its content alone.
        if (TextUtils.isEmpty(item.getTarget_uid())) {
            helper.setText(R.id.tv_content, item.getZoco_content());
        } else {
            SpannableString spannableString = new SpannableString
                    (mContext.getString(R.string.hui_fu) + "@" + item.getMemb_nickname() + ":" + item.getZoco_content());
            // The colour covers characters from 3 up to 3 plus the nickname length, end excluded.
            // It lines up with the nickname only when the hui_fu string plus "@" is three
            // characters; for example, a 4-character nickname is tinted over [3, 7).
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor
                            (R.color.user_color)), 3, item.getMemb_nickname().length() + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, spannableString);
        }
    }
}
