/*
 * Models the gift-record reply. success and msg report the outcome, and obj lists one ObjBean per
 * gift. There is no logic, only storage through getters and setters. Callers check success, then
 * read each row's text fields as they came in.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/liveGiftlist: one row per gift sent or received (uid is the receiver).
 */
public class GiftBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply omits obj; an empty list and a missing list need separate handling.
     */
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

        private String uid;
        private String gift_name;
        /**
         * diamond is a string, so parse it before summing; null or non-digit text makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String diamond;
        /**
         * Kept exactly as received; nothing here parses or formats the time.
         */
        private String gift_time;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getGift_time() {
            return gift_time;
        }

        public void setGift_time(String gift_time) {
            this.gift_time = gift_time;
        }
    }
}
