/*
 * Models one page of a live list. obj holds the lives, and banner holds header banners that only
 * some pages carry. Both nested types are read-only and hold raw strings, so any display number is
 * computed by the caller. A nested ImgBean list carries each live's cover picture addresses.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Server response of one live-list page (older video-live lists): the lives in obj and, for the
 * hot tab, the header banners.
 */
public class LiveListBean {

    private boolean success;
    private String msg;
    /**
     * Null when the page has no lives; a null list and an empty list both mean nothing to show.
     */
    private List<ObjBean> obj;
    /**
     * Stays null on pages without banners, so test it before building a banner header.
     */
    private List<BannerBean> banner;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * A header banner: picture and the page it links to.
     */
    public static class BannerBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One live: anchor uid, title, place, rank text, anchor name, audience count (look) and the
     * factor virtual_audience it is multiplied by, and the cover pictures.
     */
    public static class ObjBean {

        private String uid;
        private String title;
        private String address;
        private String text;
        private String name;
        private String look;
        /**
         * Both look and virtual_audience are strings; parse both before multiplying. For example,
         * look "120" with virtual_audience "3" shows 360.
         */
        private String virtual_audience;
        /**
         * May be null or empty, so check the size before reading a cover picture.
         */
        private List<ImgBean> img;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getText() {
            return text;
        }

        public String getName() {
            return name;
        }

        public String getLook() {
            return look;
        }

        public String getVirtual_audience() {
            return virtual_audience;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public static class ImgBean {

            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
