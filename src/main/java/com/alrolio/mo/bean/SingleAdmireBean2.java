/*
 * Same shape as the overall ranking reply: a success flag, a message and a list of entries with
 * user name, image and diamond total, all strings. The two types share no code, so a change to one
 * does not carry over to the other.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Live/live_ranking: reward ranking of one show.
 */
public class SingleAdmireBean2 {

    private boolean success;
    private String msg;
    /**
     * Null until set; an empty list means no entries, and entries keep the order in which the list
     * holds them.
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

        private String user_name;
        /**
         * Text, not a number: "5" plus "20" must be parsed to give 25, since joining the strings
         * gives "520".
         */
        private String allDiamond;
        private String user_image;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAllDiamond() {
            return allDiamond;
        }

        public void setAllDiamond(String allDiamond) {
            this.allDiamond = allDiamond;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }
    }
}
