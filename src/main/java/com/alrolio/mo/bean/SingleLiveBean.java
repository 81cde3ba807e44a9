/*
 * Holds a success flag, a message and a list of gift records, each with a time, the giver's name,
 * the gift's name and a diamond amount, all strings behind plain accessors.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Live/live_gift: the gifts of one show.
 */
public class SingleLiveBean {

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

        /**
         * gift_time is text in whatever form the reply used; turning it into a time value needs a
         * parser whose format matches that text.
         */
        private String gift_time;
        private String user_name;
        private String gift_name;
        /**
         * diamond is text; summing gifts of "5" and "20" gives 25 only after parsing each, while
         * string concatenation would give "520".
         */
        private String diamond;

        public String getGift_time() {
            return gift_time;
        }

        public void setGift_time(String gift_time) {
            this.gift_time = gift_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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
    }
}
