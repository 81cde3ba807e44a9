/*
 * Wraps a success flag, a message and a list of notice entries, each with an image link, a title,
 * an update time and a link to the notice page, all kept as strings behind plain accessors.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Notice/noticeList: official notices; updated_at is a timestamp in seconds.
 */
public class OfficialBean {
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
        private String imgurl;
        private String title;
        /**
         * The value stays a string; a value such as "60" means 60 seconds, so it must be parsed
         * and multiplied by 1000, giving 60000, wherever milliseconds are expected, such as
         * java.util.Date.
         */
        private String updated_at;
        private String noticeUrl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }
    }
}
