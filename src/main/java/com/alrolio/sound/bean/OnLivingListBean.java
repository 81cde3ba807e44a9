/*
 * Read-only parsed reply with a banner list and an obj that holds two room lists, hot and no_host.
 * Their element types, HotBean and NoHostBean, carry identical fields and getters. Any list may be
 * null when its key is absent, so callers check before iterating.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Server response of one room category page (api/Live/list): banners for the header and the rooms
 * (hot rooms and the ordinary list no_host).
 */
public class OnLivingListBean {

    private List<BannerBean> banner;
    private ObjBean obj;

    /**
     * Returns the parsed list itself, which is null when the reply had no banner.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Banner entry that pairs an image with a url.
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

    public static class ObjBean {

        private List<HotBean> hot;
        private List<NoHostBean> no_host;

        /**
         * May be null or empty independently of no_host.
         */
        public List<HotBean> getHot() {
            return hot;
        }

        public List<NoHostBean> getNo_host() {
            return no_host;
        }

        /**
         * A hot room (header grid).
         */
        public static class HotBean {

            /** room record id */
            private int id;
            /** owner's user id */
            private int uid;
            /** TRTC room id */
            private int roomid;
            /** room password, 0 = none */
            private int pwd;
            private String name;
            private String portrait;
            /** online count */
            private String look;
            /** room label name */
            private String lcname;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            /**
             * Returns the TRTC room id, not the record id that getId returns; the two are separate
             * fields.
             */
            public int getRoomid() {
                return roomid;
            }

            public int getPwd() {
                return pwd;
            }

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }

            /**
             * look is text, so it must be parsed before any numeric comparison or sum.
             */
            public String getLook() {
                return look;
            }

            /**
             * Label name as text, which may be null if the reply omitted it.
             */
            public String getLcname() {
                return lcname;
            }
        }

        /**
         * A room of the ordinary list.
         */
        public static class NoHostBean {

            /** room record id */
            private int id;
            /** owner's user id */
            private int uid;
            /** TRTC room id */
            private int roomid;
            /** room password, 0 = none */
            private int pwd;
            private String name;
            private String portrait;
            /** online count */
            private String look;
            /** room label name */
            private String lcname;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            /**
             * The room id to join, kept apart from the record id in getId.
             */
            public int getRoomid() {
                return roomid;
            }

            public int getPwd() {
                return pwd;
            }

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }

            /**
             * The online count arrives as text, so convert it before doing any arithmetic.
             */
            public String getLook() {
                return look;
            }

            public String getLcname() {
                return lcname;
            }
        }
    }
}
