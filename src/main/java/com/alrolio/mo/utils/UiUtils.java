/*
 * Static helpers for screen metrics, window dimming, a colored status-bar strip and Glide image
 * loading. Several methods take no context and use ContextUitls.getContext() instead, casting it
 * to Activity where window access is needed, so those calls work only while that shared context is
 * an Activity. The String image loaders first normalize the path: when it lacks an http or https
 * scheme, they prefix a fixed media host. They then choose a GIF or a static branch by whether the
 * path contains "gif". The video-frame helpers have Glide decode a single frame at a given time.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.alrolio.mo.R;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.mo.view.RoundImageView;

public class UiUtils {
    /**
     * 设置屏幕背景透明度
     * @param bgAlpha   屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setBackgroundAlpha(float bgAlpha) {
        // Window alpha applies to the whole activity window. The attributes object is edited and
        // then written back with setAttributes, because the new alpha is applied only through that
        // call.
        Activity activity=(Activity) ContextUitls.getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
    /**
     * 设置屏幕背景透明度
     * @param bgAlpha   屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setBackgroundAlpha(float bgAlpha, Context context) {
        // Same as the method above, but the context is passed in. It must be an Activity, or the
        // cast throws ClassCastException.
        Activity activity=(Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static int getWindowWidth(){
        Context context= ContextUitls.getContext();
        // Metrics come from the activity's default display through its WindowManager, not from
        // resources, so the shared context must be an Activity.
        DisplayMetrics display=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(display);
       return display.widthPixels;
    }
    public static int getWindowHight(){
        Context context=ContextUitls.getContext();
        DisplayMetrics display=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(display);
        return display.heightPixels;
    }
    /**
     * Same height lookup with an explicit context, which must also be an Activity.
     */
    public static int getWindowHight(Context context){
        DisplayMetrics display=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(display);
        return display.heightPixels;
    }

    /**
     * 获取到状态栏的高度
     *
     * @param context 上下文引用
     * @return 状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int result = 0;
        // Looks up the status_bar_height dimension id in the platform's internal R$dimen class by
        // reflection, then converts it to pixels. Any failure, such as a missing class or field or
        // an unknown resource, is printed and leaves result at 0.
        try {
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int sysId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            result = context.getResources().getDimensionPixelSize(sysId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // density is pixels per dp. Adding 0.5 before the int cast rounds positive values to the
        // nearest pixel: 10.3dp at density 2.0 gives 20.6 + 0.5 = 21.1, which truncates to 21.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 给状态栏单独设置颜色
     *
     * @param activity    activity
     * @param statusColor 颜色值 eg: 0xffff0000
     */
    public static void addStatusViewWithColor(Activity activity, int statusColor) {
        // The strip is appended as the last child of the content frame, with the status-bar
        // height. If getStatusBarHeight returned 0, the strip has zero height, and every call adds
        // one more view.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View statusBarView = new View(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.getStatusBarHeight(activity));
        statusBarView.setBackgroundColor(statusColor);
        contentView.addView(statusBarView, lp);
    }

    /**
     * 获取屏幕的宽(单位：px)
     *
     * @return 屏幕宽
     */
    public static int getScreenW(Context context) {
        // Reads metrics from the context's resources, so any Context works here, unlike
        // getWindowWidth.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕的高(单位：px)
     *
     * @return 屏幕高
     */
    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    public static Bitmap getVideoThumb(String path) {

        // getFrameAtTime() with no time lets the platform pick a representative frame, and it
        // returns null if no frame can be decoded. setDataSource throws IllegalArgumentException
        // for a path it cannot open.
        MediaMetadataRetriever media = new MediaMetadataRetriever();

        media.setDataSource(path);
        return media.getFrameAtTime();

}
    /**
     * Loads a resource id through the shared context, showing the nopic placeholder until the
     * image is ready.
     */
    public static void setImageUseGild(int path, ImageView imageView){
        RequestOptions requestOptions=new RequestOptions();
        requestOptions.placeholder(R.mipmap.nopic);
        Glide.with(ContextUitls.getContext()).load(path).apply(requestOptions).into(imageView);
    }
    /**
     * Loads path exactly as given, with no host prefix and no GIF check, so absolute URLs and
     * local paths pass through unchanged.
     */
    public static void setABSImageUseGild(String path, ImageView imageView){

        RequestOptions requestOptions=new RequestOptions();
        requestOptions.placeholder(R.mipmap.nopic);
        Glide.with(ContextUitls.getContext()).load(path).apply(requestOptions).into(imageView);
    }
    public static void setImageUseGild(String path, ImageView imageView){
        Log.i("AAAAA","AAAAA，"+" setImageUseGild  utils  path   :   "+path);
        if(!path.startsWith("http://")&&!path.startsWith("https://")){
            path= "http://media.example/"+path;
        }
        // This is a plain substring test anywhere in the path, so a name like "gift.png" also
        // takes the GIF branch.
        if(path.contains("gif")){
            setGifUseGild(path,imageView);
        }else {
            RequestOptions requestOptions=new RequestOptions();
            requestOptions.placeholder(R.mipmap.nopic);
            // Static images on this path are cropped to a circle, on top of the placeholder.
            requestOptions.circleCrop();
            Glide.with(ContextUitls.getContext()).load(path).apply(requestOptions).into(imageView);
        }
    }

    /**
     * Unlike the static branch, no placeholder is set, so nopic appears only on failure. HIGH
     * priority asks Glide to schedule this request ahead of normal-priority ones.
     */
    public static void setGifUseGild(String path, ImageView imageView){
        RequestOptions requestOptions=new RequestOptions();
        requestOptions
                .centerCrop()
                .error(R.mipmap.nopic)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // circleCrop is set after centerCrop, so the GIF also ends up circular, like the static
        // branch.
        requestOptions.circleCrop();
        // Both callbacks return false, which lets Glide continue its normal handling: it shows the
        // error drawable on failure and sets the drawable on success.
        Glide.with(ContextUitls.getContext()).load(path).listener(new RequestListener<Drawable>() {//监听加载状态
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                //监听Gif请求失败
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //监听Gif请求成功
                return false;
            }

        }).apply(requestOptions).into(imageView);
    }
    /**
     * Same host prefix and GIF routing as setImageUseGild(String, ImageView), but radius is passed
     * to GlideRoundTransform instead of applying a circle crop.
     */
    public static void setImageUseGild(String path, ImageView imageView,int radius){
        if(!path.startsWith("http://")&&!path.startsWith("https://")){
            path="http://media.example/"+path;
        }
        if(path.contains("gif")){
            setGifUseGild(path,imageView,radius);
        }else {
            RequestOptions requestOptions=new RequestOptions();
            requestOptions
                    .placeholder(R.mipmap.nopic)
                    .transform(new GlideRoundTransform(ContextUitls.getContext(),radius));
           Glide.with(ContextUitls.getContext()).load(path).apply(requestOptions).into(imageView);
        }
    }
    /**
     * GIF counterpart of the radius loader. It keeps the error drawable, HIGH priority and
     * automatic disk caching of setGifUseGild, and adds GlideRoundTransform last.
     */
    public static void setGifUseGild(String path, ImageView imageView,int radius){
        RequestOptions requestOptions=new RequestOptions();
        requestOptions
                .centerCrop()
                .error(R.mipmap.nopic)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(ContextUitls.getContext(), radius));
        Glide.with(ContextUitls.getContext()).load(path).listener(new RequestListener<Drawable>() {//监听加载状态
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                //监听Gif请求失败
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //监听Gif请求成功
                return false;
            }

        }).apply(requestOptions).into(imageView);
    }

    /**
     * Only builds options and loads nothing; the caller passes the result to apply(). error is set
     * twice to the same drawable, and GlideRoundTransform is the last transformation added.
     */
    public static RequestOptions transform(Context context, int radius) {
        return new RequestOptions()
                .fitCenter()
                .error(R.mipmap.nopic).error(R.mipmap.nopic)
                .centerCrop().transform(new GlideRoundTransform(context, radius));
    }

    /**
     * 使用Glide加载视频指定时间的帧
     * @param path  网络地址或文件路径
     */
    public static void setCurrentImg(String path,ImageView iv,long time){
        // frame(time) is the video position in microseconds. These options are installed as the
        // request manager's defaults rather than applied to this one request, and both placeholder
        // and error show nopic.
        Glide.with(ContextUitls.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                .frame(time)
                .fitCenter()
                .error(R.mipmap.nopic)
                .placeholder(R.mipmap.nopic)
                ).load(path).into(iv);
    }
    /**
     * Same frame load, but the request is tied to the given activity through Glide.with(activity)
     * instead of the shared context.
     */
    public static void setCurrentImg(Activity activity,String path,ImageView iv,long time){
        Glide.with(activity)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(time)
                        .fitCenter()
                        .error(R.mipmap.nopic)
                        .placeholder(R.mipmap.nopic)
                ).load(path).into(iv);
    }
    /**
     * Same frame load as setCurrentImg(String, ImageView, long); these overloads differ only in
     * the declared view type.
     */
    public static void setCurrentImg(String path,RoundImageView iv,long time){
        Glide.with(ContextUitls.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(time)
                        .fitCenter()
                        .error(R.mipmap.nopic)
                        .placeholder(R.mipmap.nopic)
                ).load(path).into(iv);
    }
    public static void setCurrentImg(String path,RadiusImageView iv,long time){
        Glide.with(ContextUitls.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(time)
                        .fitCenter()
                        .error(R.mipmap.nopic)
                        .placeholder(R.mipmap.nopic)
                ).load(path).into(iv);
    }

    public static void setImageUseGild2(String path, ImageView imageView) {
        // An empty path skips normalization and loads "", so only the placeholder is shown. A null
        // path still reaches startsWith below.
        if("".equals(path)){
            RequestOptions requestOptions=new RequestOptions();
            requestOptions.placeholder(R.mipmap.nopic);
            Glide.with(ContextUitls.getContext()).load("").apply(requestOptions).into(imageView);
            return;
        }
        if(!path.startsWith("http://")&&!path.startsWith("https://")){
            path= "http://media.example/"+path;
        }
        if(path.contains("gif")){
            setGifUseGild(path,imageView);
        }else {
            // Non-GIF images here get only the placeholder, with no circle crop, unlike
            // setImageUseGild.
            RequestOptions requestOptions=new RequestOptions();
            requestOptions.placeholder(R.mipmap.nopic);
            Glide.with(ContextUitls.getContext()).load(path).apply(requestOptions).into(imageView);
        }
    }
}
