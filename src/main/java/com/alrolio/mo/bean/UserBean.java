/*
 * Holds a success flag, a message and a list of user records, each with an id, a name, a portrait,
 * a level name, a follow marker and a list of interest strings. Everything is text, so status
 * values are compared as strings rather than booleans, and the interest list may be null or empty
 * when the reply had none.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/SearchMember: the users found (UserFragment, UserAdapter).
 */
public class UserBean {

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
        private String portrait;
        private String levelName;
        /**
         * "1" when the viewer follows this user.
         */
        private String islove;
        /**
         * Each interest is a plain string; showing several means joining them, and a null list
         * must be treated like an empty one before iterating.
         */
        private List<String> interest;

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

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        /**
         * Compare with "1".equals(getIslove()) so a null value reads as not followed rather than
         * throwing.
         */
        public String getIslove() {
            return islove;
        }

        public void setIslove(String islove) {
            this.islove = islove;
        }

        public List<String> getInterest() {
            return interest;
        }

        public void setInterest(List<String> interest) {
            this.interest = interest;
        }
    }
}
