package com.alrolio.mo.activity;

import android.os.Environment;

/**
 * 常量：接口地址与缓存目录
 */
public class Constants {

    /**
     * svga动画的http缓存目录
     */
    public static final String SAVE_SVGA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mo/svga/";

    /**
     * 爵位信息（参数 id, level）
     */
    public static final String JUEWEI = "http://api.example//api/Member/jueInfo";

    /**
     * 关注某人（参数 id, mid）
     */
    public static final String LikeSomeOne = "http://api.example//api/Like/iliketo";

    /**
     * 取消关注某人（参数 id, mid）
     */
    public static final String unLikeSomeOne = "http://api.example//api/Like/delilike";

    /**
     * 首页排行（参数 id, page, status_date）
     */
    public static final String homeRank = "http://api.example//api/Live/live_ranking";

    /**
     * 系统公告跑马灯
     */
    public static final String marqyee = "http://api.example//api/Notice/marquee";
}
