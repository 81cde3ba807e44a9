/*
 * Holds one decoded reply: a success flag, a message and a single level record, each stored by a
 * plain setter and returned unchanged by its getter. Every level value, including the experience
 * figures, is kept as text, so a caller that compares or computes with them must parse them first
 * and handle a missing or non-numeric value itself.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/myLevel.
 */
public class MyLevelBean {

    private boolean success;
    private String msg;
    /**
     * Null until set, so level fields should only be read after checking it, for instance when
     * success is false.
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

        private String levelname;
        private String nextLevelName;
        /**
         * exp and nextExp are strings; a progress ratio from "40" and "100" needs both parsed to
         * 40 and 100 before dividing to get 0.4, and a null or empty value would make that parse
         * throw.
         */
        private String exp;
        private String nextExp;
        private String lookcount;
        private String duration;

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getNextExp() {
            return nextExp;
        }

        public void setNextExp(String nextExp) {
            this.nextExp = nextExp;
        }

        public String getLookcount() {
            return lookcount;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
