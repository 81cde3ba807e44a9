/*
 * Holds one response-shaped record made of a success flag, a message, an attributes string and one
 * nested ObjBean of per-activity values. The outer class and ObjBean are plain mutable holders.
 * Each setter stores its argument as given and each getter returns the stored value, with no
 * validation, copying or derived state. No call order is enforced, so a new instance reports
 * success as false, the strings as null and obj as null until something sets them, and readers of
 * getObj() must handle that null.
 */
package com.alrolio.mo.bean;

public class MyTaskBean {

    /**
     * Held as a single String here, unlike the List in TalkDetailsBean and the object in
     * SearchAllBean that use the same name, so the three holders are not interchangeable.
     */
    private String attributes;
    private String msg;
    private ObjBean obj;
    /**
     * Primitive boolean, so a value that was never set reads as false and cannot be told apart
     * from an explicit false.
     */
    private boolean success;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same ObjBean reference that was set rather than a copy, so changes made through
     * it show up for every holder of this MyTaskBean.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested type, so it can be built without an outer MyTaskBean instance. Apart from id
     * and user_id, its fields repeat one pattern for each of seven names (download, share,
     * browser, announce, noisy, like, qrcode): an int, a String ending in _award, a _full value
     * and an int ending in _finish, thirty fields in all.
     */
    public  static class ObjBean {

        /**
         * Int identifiers default to 0 when never set, so 0 cannot be told apart from a missing
         * id.
         */
        private int id;
        private int user_id;
        /**
         * Start of the download group; the share, browser, announce, noisy and like groups below
         * repeat the same four types in the same order.
         */
        private int download;
        /**
         * In the first six groups both _award and _full are Strings, so numeric use needs an
         * explicit parse such as Integer.parseInt, which throws on null or non-numeric text.
         */
        private String download_award;
        private String download_full;
        /**
         * The _finish fields are ints with no range check, so any value, including a negative one,
         * is stored as given, and an unset field reads as 0.
         */
        private int download_finish;
        private int share;
        private String share_award;
        private String share_full;
        private int share_finish;
        private int browser;
        private String browser_award;
        private String browser_full;
        private int browser_finish;
        private int announce;
        private String announce_award;
        private String announce_full;
        private int announce_finish;
        private int noisy;
        private String noisy_award;
        private String noisy_full;
        private int noisy_finish;
        private int like;
        private String like_award;
        private String like_full;
        private int like_finish;
        private int qrcode;
        private String qrcode_award;
        /**
         * Unlike the _full field of every other group, which is a String, this one is an int. Code
         * that handles the seven groups the same way must convert here, and its unset value is 0
         * rather than null.
         */
        private int qrcode_full;
        private int qrcode_finish;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        public String getDownload_award() {
            return download_award;
        }

        public void setDownload_award(String download_award) {
            this.download_award = download_award;
        }

        public String getDownload_full() {
            return download_full;
        }

        public void setDownload_full(String download_full) {
            this.download_full = download_full;
        }

        public int getDownload_finish() {
            return download_finish;
        }

        public void setDownload_finish(int download_finish) {
            this.download_finish = download_finish;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public String getShare_award() {
            return share_award;
        }

        public void setShare_award(String share_award) {
            this.share_award = share_award;
        }

        public String getShare_full() {
            return share_full;
        }

        public void setShare_full(String share_full) {
            this.share_full = share_full;
        }

        public int getShare_finish() {
            return share_finish;
        }

        public void setShare_finish(int share_finish) {
            this.share_finish = share_finish;
        }

        public int getBrowser() {
            return browser;
        }

        public void setBrowser(int browser) {
            this.browser = browser;
        }

        public String getBrowser_award() {
            return browser_award;
        }

        public void setBrowser_award(String browser_award) {
            this.browser_award = browser_award;
        }

        public String getBrowser_full() {
            return browser_full;
        }

        public void setBrowser_full(String browser_full) {
            this.browser_full = browser_full;
        }

        public int getBrowser_finish() {
            return browser_finish;
        }

        public void setBrowser_finish(int browser_finish) {
            this.browser_finish = browser_finish;
        }

        public int getAnnounce() {
            return announce;
        }

        public void setAnnounce(int announce) {
            this.announce = announce;
        }

        public String getAnnounce_award() {
            return announce_award;
        }

        public void setAnnounce_award(String announce_award) {
            this.announce_award = announce_award;
        }

        public String getAnnounce_full() {
            return announce_full;
        }

        public void setAnnounce_full(String announce_full) {
            this.announce_full = announce_full;
        }

        public int getAnnounce_finish() {
            return announce_finish;
        }

        public void setAnnounce_finish(int announce_finish) {
            this.announce_finish = announce_finish;
        }

        public int getNoisy() {
            return noisy;
        }

        public void setNoisy(int noisy) {
            this.noisy = noisy;
        }

        public String getNoisy_award() {
            return noisy_award;
        }

        public void setNoisy_award(String noisy_award) {
            this.noisy_award = noisy_award;
        }

        public String getNoisy_full() {
            return noisy_full;
        }

        public void setNoisy_full(String noisy_full) {
            this.noisy_full = noisy_full;
        }

        public int getNoisy_finish() {
            return noisy_finish;
        }

        public void setNoisy_finish(int noisy_finish) {
            this.noisy_finish = noisy_finish;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public String getLike_award() {
            return like_award;
        }

        public void setLike_award(String like_award) {
            this.like_award = like_award;
        }

        public String getLike_full() {
            return like_full;
        }

        public void setLike_full(String like_full) {
            this.like_full = like_full;
        }

        public int getLike_finish() {
            return like_finish;
        }

        public void setLike_finish(int like_finish) {
            this.like_finish = like_finish;
        }

        public int getQrcode() {
            return qrcode;
        }

        public void setQrcode(int qrcode) {
            this.qrcode = qrcode;
        }

        public String getQrcode_award() {
            return qrcode_award;
        }

        public void setQrcode_award(String qrcode_award) {
            this.qrcode_award = qrcode_award;
        }

        public int getQrcode_full() {
            return qrcode_full;
        }

        /**
         * Takes an int to match its field, so text taken from another group's _full getter must be
         * parsed first; for example "5" becomes 5.
         */
        public void setQrcode_full(int qrcode_full) {
            this.qrcode_full = qrcode_full;
        }

        public int getQrcode_finish() {
            return qrcode_finish;
        }

        public void setQrcode_finish(int qrcode_finish) {
            this.qrcode_finish = qrcode_finish;
        }
    }
}
