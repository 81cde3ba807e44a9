/*
 * Loads one carousel image with Glide. The path is either a LiveListBean.BannerBean or any other
 * object whose string form is the image path. Either way it is passed through CommonUtil.imageHttp
 * with a fixed base address. The banner drawable is shown while loading and on failure, and the
 * image is centre-cropped.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LiveListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 直播列表的轮播图加载（图片为 LiveListBean.BannerBean）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url;
        if (path instanceof LiveListBean.BannerBean) {
            // A BannerBean contributes only its image field.
            url = CommonUtil.imageHttp(((LiveListBean.BannerBean) path).getImage(), "http://api.example/");
        } else {
            // A null path becomes an empty string and is never passed to imageHttp.
            url = path == null ? "" : CommonUtil.imageHttp(path.toString(), "http://api.example/");
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.banner).error(R.mipmap.banner).centerCrop())
                .into(imageView);
    }
}
