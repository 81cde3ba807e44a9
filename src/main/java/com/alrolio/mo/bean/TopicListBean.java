/*
 * Holds a success flag, a message and a list of topic records; each topic carries its id, name,
 * description, image link, a follow marker, three counts and its own list of image records.
 * Ownership runs one way: the outer bean holds the list, each topic holds its image list, and each
 * image record holds one link string. All counters are strings, so any arithmetic on them needs
 * parsing first.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/topicList: the topic list (FindFragment, TopicFocusActivity).
 */
public class TopicListBean {

    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private String description;
        private String imgurl;
        /**
         * islove is text rather than a boolean, so the follow state must be compared as a string,
         * and a missing value stays null.
         */
        private String islove;
        /**
         * Text counter: raising "12" by one means parsing it to 12, adding one and writing "13"
         * back through setLoveCount.
         */
        private String loveCount;
        private String zoneCount;
        private String count;
        /**
         * May be null or empty independently of imgurl, which is a separate single link.
         */
        private List<ImgBean> img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getIslove() {
            return islove;
        }

        public void setIslove(String islove) {
            this.islove = islove;
        }

        public String getLoveCount() {
            return loveCount;
        }

        public void setLoveCount(String loveCount) {
            this.loveCount = loveCount;
        }

        public String getZoneCount() {
            return zoneCount;
        }

        public void setZoneCount(String zoneCount) {
            this.zoneCount = zoneCount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        public static class ImgBean {
            private String zoimImgurl;

            public String getZoimImgurl() {
                return zoimImgurl;
            }

            public void setZoimImgurl(String zoimImgurl) {
                this.zoimImgurl = zoimImgurl;
            }
        }
    }
}
