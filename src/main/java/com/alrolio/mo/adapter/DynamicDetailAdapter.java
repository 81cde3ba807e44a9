/*
 * Binds each comment of a post's detail into one row of a BaseQuickAdapter list: name, formatted
 * time, text, a reply count shown only when it is above zero, and a round avatar loaded with Glide
 * or a placeholder. Clicks go through one listener field that setCommentListener fills. The click
 * handler reads that field at click time, so a listener set after the rows are bound still gets
 * the clicks.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicDetailBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

/**
 * 动态详情的评论列表；点击评论通过 CommentListener 回调评论id和评论人id
 */
public class DynamicDetailAdapter extends BaseQuickAdapter<DynamicDetailBean.ObjBean.CommentBean, BaseViewHolder> {

    /**
     * Null until setCommentListener is called; until then, clicks on a row do nothing.
     */
    private CommentListener listener;

    public DynamicDetailAdapter(int layoutResId, List<DynamicDetailBean.ObjBean.CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicDetailBean.ObjBean.CommentBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, CommonUtil.getStrTime(item.getTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_content, item.getContent());
        // Rows are recycled, so both branches set the visibility: a row that showed a count for
        // one comment must be hidden again when the next comment has none.
        int count = CommonUtil.getInt(item.getCom_count(), 0);
        if (count > 0) {
            helper.getView(R.id.tv_reply_count).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply_count, mContext.getString(R.string.reply_count, count));
        } else {
            helper.getView(R.id.tv_reply_count).setVisibility(View.GONE);
        }
        ImageView riv = helper.getView(R.id.riv);
        // An empty or null portrait shows the local placeholder and starts no network load.
        if (TextUtils.isEmpty(item.getPortrait())) {
            riv.setImageResource(R.mipmap.nopic);
        } else {
            // Uses the application context, so the load follows the application's lifecycle rather
            // than the activity's.
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(item.getPortrait(), "http://img.example/"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(riv);
        }
        // A new listener is set on each bind, so the captured item is the comment now shown in
        // this recycled row.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickComment(item.getZoco_id(), item.getUid());
                }
            }
        });
    }

    public void setCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    public interface CommentListener {
        /**
         * @param zocoId 评论id
         * @param imId   评论人id
         */
        void clickComment(String zocoId, String imId);
    }
}
