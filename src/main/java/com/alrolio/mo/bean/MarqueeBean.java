/*
 * Models the notice-banner reply. obj is a single ObjBean with the marquee text and an optional
 * link, behind a success flag and msg. Nothing is computed here.
 */
package com.alrolio.mo.bean;

/**
 * Reply of the notice banner (Constants.marqyee): the text shown in the marquee and the optional
 * page it links to (DongTaiFragment).
 */
public class MarqueeBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no obj, so check it before setting the marquee text.
     */
    private ObjBean obj;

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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String banner;
        /**
         * A missing url leaves null, so test it before opening a page from the banner.
         */
        private String url;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
