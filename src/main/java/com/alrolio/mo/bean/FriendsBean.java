/*
 * Models the mutual-follow list reply. success and msg carry the call's outcome, and obj holds one
 * ObjBean per user. The class only stores values through plain getters and setters, with no logic,
 * validation or shared state. A caller reads success first and then walks obj.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Like/allLike: users who follow each other with me; islove "1" when I follow them.
 */
public class FriendsBean {
    /**
     * Defaults to false, so a reply with no success key reads as a failed call.
     */
    private boolean success;
    private String msg;
    /**
     * Stays null when the reply has no obj, so check it before iterating.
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
        private String id;
        private String portrait;
        private String name;
        private String sign;
        /**
         * Held as text, so compare it with equals and never with ==; any other value, null
         * included, must be treated as not followed.
         */
        private String islove;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getIslove() {
            return islove;
        }

        public void setIslove(String islove) {
            this.islove = islove;
        }
    }
}
