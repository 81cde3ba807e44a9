/*
 * Binds topic entries into rows with a name, description, follow counts, a cover image and up to
 * five thumbnails. Tapping the follow button reports the row's position and follow state to a
 * UserClickListener. Tapping the row opens TopicActivity. Each convert call first recomputes the
 * shared wid and halfWid fields from the screen width, then uses them to size one large left
 * thumbnail and a two-by-two grid of smaller ones. Follow state is the string in getIslove(), and
 * the label, background, color and click type are all picked from it.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.search.TopicActivity;
import com.alrolio.mo.bean.TopicListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.List;

/**
 * des:发现(话题)
 */

public class FindAdapter extends BaseQuickAdapter<TopicListBean.ObjBean, BaseViewHolder> {

    /**
     * Set through setUserClickListener and called without a null check, so it must be set before
     * any follow button is tapped.
     */
    private UserClickListener listener;

    public FindAdapter(int layoutResId, List<TopicListBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final TopicListBean.ObjBean findBean) {
        calculateWid();
        // The focus label shows haved_guan_zhu only when getIslove() is exactly "1"; any other
        // value, null included, shows at. Each count follows its label with a trailing "+", so a
        // love count of 12 shows the guan_zhu text, then 12+.
        baseViewHolder.setText(R.id.tv_name, findBean.getName())
                .setText(R.id.tv_desc, findBean.getDescription())
                .setText(R.id.tv_focus, "1".equals(findBean.getIslove()) ? mContext.getString(R.string.haved_guan_zhu) : mContext.getString(R.string.at))
                .setText(R.id.tv_focus_num, mContext.getString(R.string.guan_zhu) + findBean.getLoveCount() + "+")
                .setText(R.id.tv_dynamic_num, mContext.getString(R.string.dong_tai) + findBean.getZoneCount() + "+");

        // An empty cover URL starts no load, so the cover view keeps whatever it already shows.
        if (!TextUtils.isEmpty(findBean.getImgurl())) {
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(findBean.getImgurl(), "http://media.example/"))
                    .apply(OptionsUtils.defaultOptions()).into((ImageView) baseViewHolder.getView(R.id.iv_find));
        }

        // The branches below assume getImg() is non-null; only the size is checked, so an empty
        // list simply leaves all five thumbnails empty.
        List<TopicListBean.ObjBean.ImgBean> list = findBean.getImg();
        // Each thumbnail slot is filled only when the list reaches it and its URL is non-empty;
        // otherwise the view is left empty.
        for (int id : new int[]{R.id.iv_left, R.id.iv_right1, R.id.iv_right2, R.id.iv_right3, R.id.iv_right4}) {
            Glide.with(mContext.getApplicationContext()).clear((ImageView) baseViewHolder.getView(id));
        }
        if (list.size() > 0) {
            String zoimImgurl1 = list.get(0).getZoimImgurl();
            if (!TextUtils.isEmpty(zoimImgurl1)) {
                Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(zoimImgurl1, "http://media.example/"))
                        .apply(OptionsUtils.defaultOptions()).into((ImageView) baseViewHolder.getView(R.id.iv_left));
            }
        }

        if (list.size() > 1) {
            String zoimImgurl2 = list.get(1).getZoimImgurl();
            if (!TextUtils.isEmpty(zoimImgurl2)) {
                Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(zoimImgurl2, "http://media.example/"))
                        .apply(OptionsUtils.defaultOptions()).into((ImageView) baseViewHolder.getView(R.id.iv_right1));
            }
        }


        if (list.size() > 2) {
            String zoimImgurl3 = list.get(2).getZoimImgurl();
            if (!TextUtils.isEmpty(zoimImgurl3)) {
                Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(zoimImgurl3, "http://media.example/"))
                        .apply(OptionsUtils.defaultOptions()).into((ImageView) baseViewHolder.getView(R.id.iv_right2));
            }
        }


        if (list.size() > 3) {
            String zoimImgurl4 = list.get(3).getZoimImgurl();
            if (!TextUtils.isEmpty(zoimImgurl4)) {
                Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(zoimImgurl4, "http://media.example/"))
                        .apply(OptionsUtils.defaultOptions()).into((ImageView) baseViewHolder.getView(R.id.iv_right3));
            }
        }


        if (list.size() > 4) {
            String zoimImgurl5 = list.get(4).getZoimImgurl();
            if (!TextUtils.isEmpty(zoimImgurl5)) {
                Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(zoimImgurl5, "http://media.example/"))
                        .apply(OptionsUtils.defaultOptions()).into((ImageView) baseViewHolder.getView(R.id.iv_right4));
            }
        }

        // Background and text color use the same "1" test as the label, so a followed topic is
        // gray and any other value gets the pink theme.
        baseViewHolder.setBackgroundRes(R.id.tv_focus, "1".equals(findBean.getIslove()) ? R.drawable.shape_round_tr_gray_50 : R.drawable.bg_interest_tag1)
                .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, "1".equals(findBean.getIslove()) ? R.color.gray : R.color.pink_theme));

        // The handler reads getIslove() and the holder's adapter position at tap time, not at bind
        // time; values other than "1" and "0" make the tap do nothing.
        baseViewHolder.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(findBean.getIslove())) {
                    listener.dealClick(baseViewHolder.getAdapterPosition(), 1);//当前是关注
                } else if ("0".equals(findBean.getIslove())) {
                    listener.dealClick(baseViewHolder.getAdapterPosition(), 0);//当前未关注
                }
            }
        });

        // wid and halfWid were just set by calculateWid at the top of convert: the left image is a
        // wid square and the four right images are halfWid squares, each with a 10dp left margin.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(wid, wid);
        LinearLayout.LayoutParams righ1Params = new LinearLayout.LayoutParams(halfWid, halfWid);
        LinearLayout.LayoutParams righ2Params = new LinearLayout.LayoutParams(halfWid, halfWid);
        righ1Params.leftMargin = ScreenUtils.dip2px(mContext, 10);
        righ2Params.leftMargin = ScreenUtils.dip2px(mContext, 10);
        baseViewHolder.getView(R.id.iv_left).setLayoutParams(leftParams);
        baseViewHolder.getView(R.id.iv_right1).setLayoutParams(righ1Params);
        // iv_right1 and iv_right2 share one params object and form the top row of the right-hand
        // grid.
        baseViewHolder.getView(R.id.iv_right2).setLayoutParams(righ1Params);

        // The 10dp top margin goes only on righ2Params, which is applied to the lower pair alone,
        // iv_right3 and iv_right4.
        righ2Params.topMargin = ScreenUtils.dip2px(mContext, 10);
        baseViewHolder.getView(R.id.iv_right3).setLayoutParams(righ2Params);
        baseViewHolder.getView(R.id.iv_right4).setLayoutParams(righ2Params);

        // The row tap passes the topic's name as "title" and its id as "id".
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicActivity.class);
                intent.putExtra("title",findBean.getName());
                intent.putExtra("id",findBean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * type is 1 when the topic is currently followed and 0 when it is not, as passed by the focus
     * button handler.
     */
    public interface UserClickListener {
        void dealClick(int position, int type);
    }

    public void setUserClickListener(UserClickListener listener) {
        this.listener = listener;
    }

    private int wid,halfWid;
    private void calculateWid() {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Two square columns share the screen minus three 10dp gaps, and halfWid splits a column
        // into two squares with one 10dp gap. For a 1080px screen where 10dp is 30px: wid = (1080
        // - 90) / 2 = 495 and halfWid = (495 - 30) / 2 = 232, as integer division drops the half
        // pixel.
        wid = (screenWidth-ScreenUtils.dip2px(mContext,10)*3)/2;
        halfWid = (wid-ScreenUtils.dip2px(mContext,10))/2;
    }
}
