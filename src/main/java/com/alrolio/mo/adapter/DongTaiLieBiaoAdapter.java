/*
 * Adapter over a list of posts, with an optional single header at adapter position 0, so every
 * list lookup subtracts headCount(). Each row is either a post (ItemHolder) or an ad
 * (AdverHolder), chosen by whether the bean has an ad image. Holders turn taps into listener calls
 * through setClick and click, which work out the list position at tap time rather than at bind
 * time. The list is held, not copied, so the caller changes it and must notify the adapter itself.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表（首页各栏目、搜索、话题共用）
 * <p>
 * 点击通过 {@link AdapterClickListener#onAdapterClick(int, View, int)} 回调，position 为列表 list 中的位置（不含头部），type：
 * 0 详情（条目、评论），1 关注，2 取消关注，3 发布者主页（头像、昵称），4 点赞，5 取消点赞，6 收藏，7 取消收藏，
 * 8 分享（复制链接），9 查看视频，22 广告条目
 */
public class DongTaiLieBiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; TYPE_HEAD is used only while headView is set.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ADVER = 2;

    private Context mContext;
    private List<DongTaiBean.DataBean> list;
    private AdapterClickListener listener;
    /**
     * The viewer's id; posts whose zone_imid equals it hide the follow button.
     */
    private String userId;
    //图片地址前缀（attributes.imgUrlPre）
    private String str = "";
    //头部
    private View headView;

    public DongTaiLieBiaoAdapter(Context mContext, List<DongTaiBean.DataBean> list, AdapterClickListener listener, String userId) {
        this.mContext = mContext;
        this.list = list;
        this.listener = listener;
        this.userId = userId;
    }

    /**
     * 添加头部（已是同一头部时不重复添加）
     */
    public void setHeaderView(View headView) {
        // The same instance returns early, so repeated calls with one header don't rebind the
        // whole list.
        if (this.headView == headView) {
            return;
        }
        this.headView = headView;
        // Every position shifts by one when a header appears or goes away, so the whole data set
        // is notified.
        notifyDataSetChanged();
    }

    /**
     * 移除头部
     */
    public void removeHead() {
        if (headView == null) {
            return;
        }
        headView = null;
        notifyDataSetChanged();
    }

    /**
     * 图片地址前缀
     */
    public void setStr(String str) {
        // null becomes empty, so imageHttp always gets a non-null prefix.
        this.str = str == null ? "" : str;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 1 with a header and 0 without; this is the offset between adapter positions and list
     * indexes.
     */
    private int headCount() {
        return headView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headView != null && position == 0) {
            return TYPE_HEAD;
        }
        // Ad rows are the ones with a non-empty adver_img. For example, with a header, adapter
        // position 3 reads list index 2.
        DongTaiBean.DataBean bean = list.get(position - headCount());
        return TextUtils.isEmpty(bean.getAdver_img()) ? TYPE_ITEM : TYPE_ADVER;
    }

    @Override
    public int getItemCount() {
        return list.size() + headCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // A view can have only one parent, so the header is detached from any old one (for
            // example a previous RecyclerView) before it is wrapped; adding it again while
            // attached would throw.
            ViewGroup oldParent = (ViewGroup) headView.getParent();
            if (oldParent != null) {
                oldParent.removeView(headView);
            }
            // RecyclerView needs its own LayoutParams type on item views, so whatever params the
            // header had are replaced.
            headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeadHolder(headView);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ADVER) {
            return new AdverHolder(inflater.inflate(R.layout.item_dong_tai_adver, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_dong_tai, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // HeadHolder falls through because the header is filled by whoever built it.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(list.get(position - headCount()));
        } else if (holder instanceof AdverHolder) {
            ((AdverHolder) holder).bind(list.get(position - headCount()));
        }
    }

    /**
     * 点击回调，位置在点击时按当前条目计算
     */
    private void click(RecyclerView.ViewHolder holder, View view, int type) {
        // Read at tap time, so rows that moved since binding still report their current index.
        // getAdapterPosition gives -1 while the row has no position, which makes position
        // negative, and the tap is dropped.
        int position = holder.getAdapterPosition() - headCount();
        if (listener != null && position >= 0 && position < list.size()) {
            listener.onAdapterClick(position, view, type);
        }
    }

    /**
     * Replaces any earlier listener on the view, which is why bind can call it again with a new
     * type.
     */
    private void setClick(final RecyclerView.ViewHolder holder, View view, final int type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(holder, v, type);
            }
        });
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        HeadHolder(View itemView) {
            super(itemView);
        }
    }

    class AdverHolder extends RecyclerView.ViewHolder {
        private ImageView ivAdver;

        AdverHolder(View itemView) {
            super(itemView);
            ivAdver = itemView.findViewById(R.id.iv_adver);
            // The whole ad row is one tap target.
            setClick(this, itemView, 22);
        }

        void bind(DongTaiBean.DataBean bean) {
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(bean.getAdver_img(), str))
                    .apply(OptionsUtils.defaultOptions()).into(ivAdver);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead, ivSex, ivVideo;
        private TextView tvName, tvUserLevel, tvTime, tvFocus, tvTheme, tvContent,
                tvAdmire, tvComment, tvCollection, tvShare;
        private RelativeLayout rlVideo;
        private NineGridView ngvImgs;

        ItemHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUserLevel = itemView.findViewById(R.id.tv_user_level);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvFocus = itemView.findViewById(R.id.tv_focus);
            tvTheme = itemView.findViewById(R.id.tv_theme);
            tvContent = itemView.findViewById(R.id.tv_content);
            rlVideo = itemView.findViewById(R.id.rl_video);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ngvImgs = itemView.findViewById(R.id.ngv_imgs);
            tvAdmire = itemView.findViewById(R.id.tv_admire);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvCollection = itemView.findViewById(R.id.tv_collection);
            tvShare = itemView.findViewById(R.id.tv_share);

            // Tap types that never change are set once here; the ones that depend on the bean's
            // state (follow, like, collect) are set in bind.
            setClick(this, itemView, 0);
            setClick(this, tvComment, 0);
            setClick(this, ivHead, 3);
            setClick(this, tvName, 3);
            setClick(this, ivVideo, 9);
            setClick(this, tvShare, 8);
        }

        void bind(final DongTaiBean.DataBean bean) {
            //发布者
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(bean.getMemb_bigimg(), "http://img.example/"))
                    .apply(OptionsUtils.circleHeadCrop()).into(ivHead);
            tvName.setText(bean.getMemb_nickname());
            ivSex.setImageResource("1".equals(bean.getSex()) ? R.drawable.iv_sex_bog : R.drawable.iv_sex_girl);
            // 0 is passed as the fallback. The badge background is picked by tens: for example,
            // level 35 takes level2, 40 and above take level1, and under 10 takes level5.
            int level = CommonUtil.getInt(bean.getMember_level(), 0);
            tvUserLevel.setText("lv" + level);
            if (level >= 40) {
                tvUserLevel.setBackgroundResource(R.drawable.c5_user_level1);
            } else if (level >= 30) {
                tvUserLevel.setBackgroundResource(R.drawable.c5_user_level2);
            } else if (level >= 20) {
                tvUserLevel.setBackgroundResource(R.drawable.c5_user_level3);
            } else if (level >= 10) {
                tvUserLevel.setBackgroundResource(R.drawable.c5_user_level4);
            } else {
                tvUserLevel.setBackgroundResource(R.drawable.c5_user_level5);
            }
            tvTime.setText(CommonUtil.getStrTime(bean.getZone_datetime(), "yyyy-MM-dd HH:mm"));

            //关注（自己的动态不显示）
            if (userId != null && userId.equals(bean.getZone_imid())) {
                tvFocus.setVisibility(View.GONE);
            } else {
                tvFocus.setVisibility(View.VISIBLE);
                // Follow state decides both the button's look and its tap type. A null userId
                // never matches, so in that case the button shows on every post.
                final boolean love = "1".equals(bean.getIsLove());
                if (love) {
                    tvFocus.setText(mContext.getString(R.string.unat));
                    tvFocus.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    tvFocus.setBackgroundResource(R.drawable.shape_round_tr_gray_50);
                } else {
                    tvFocus.setText(mContext.getString(R.string.at));
                    tvFocus.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
                    tvFocus.setBackgroundResource(R.drawable.shape_round_rou_50);
                }
                setClick(this, tvFocus, love ? 2 : 1);
            }

            //话题、内容
            if (TextUtils.isEmpty(bean.getTopic())) {
                tvTheme.setVisibility(View.GONE);
            } else {
                tvTheme.setVisibility(View.VISIBLE);
                // The topic is wrapped in # on both sides; for example, topic "abc" shows "#abc#".
                tvTheme.setText("#" + bean.getTopic() + "#");
            }
            tvContent.setText(bean.getZone_content());

            //视频 或 图片
            if ("2".equals(bean.getType()) && bean.getVideo() != null) {
                // Only type "2" with a video object counts as video; a type "2" post without one
                // goes to the image branch.
                ngvImgs.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                String img = bean.getVideo().getImgurl();
                // An empty cover falls back to the nopic resource, hence the Object cast that lets
                // one load call take either a resource id or a URL.
                Glide.with(mContext.getApplicationContext())
                        .load(TextUtils.isEmpty(img) ? (Object) R.mipmap.nopic : CommonUtil.imageHttp(img, str))
                        .apply(OptionsUtils.defaultOptions()).into(ivVideo);
            } else {
                rlVideo.setVisibility(View.GONE);
                List<DongTaiBean.DataBean.ImageBean> imgs = bean.getImg();
                if (imgs != null && imgs.size() > 0) {
                    ngvImgs.setVisibility(View.VISIBLE);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (DongTaiBean.DataBean.ImageBean item : imgs) {
                        ImageInfo info = new ImageInfo();
                        // The thumbnail and the full image use the same address.
                        info.setThumbnailUrl(CommonUtil.imageHttp(item.getZoimImgurl(), str));
                        info.setBigImageUrl(CommonUtil.imageHttp(item.getZoimImgurl(), str));
                        imageInfo.add(info);
                    }
                    // A new grid adapter is set on every bind, so a recycled row never keeps the
                    // previous post's pictures.
                    ngvImgs.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
                } else {
                    // Hidden when the post has no pictures, which also covers a null list.
                    ngvImgs.setVisibility(View.GONE);
                }
            }

            //点赞
            final boolean like = "1".equals(bean.getIsLike());
            // Like and collect follow the same pattern as follow: the bean's state sets the icon
            // and picks which of the paired tap types is sent.
            tvAdmire.setCompoundDrawablesWithIntrinsicBounds(like ? R.mipmap.yi_zan : R.mipmap.zan, 0, 0, 0);
            tvAdmire.setText(CommonUtil.formatNum(bean.getLike_count()));
            setClick(this, tvAdmire, like ? 5 : 4);

            //评论
            tvComment.setText(CommonUtil.formatNum(bean.getZone_commentcount()));

            //收藏
            final boolean collect = "1".equals(bean.getIsCollect());
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collect ? R.mipmap.bg_collection_star1 : R.mipmap.shoucang, 0, 0, 0);
            tvCollection.setText(CommonUtil.formatNum(bean.getCollectcount()));
            setClick(this, tvCollection, collect ? 7 : 6);

            //分享
            tvShare.setText(CommonUtil.formatNum(bean.getSharecount()));
        }
    }
}
