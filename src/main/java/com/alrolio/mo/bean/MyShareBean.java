/*
 * Carries a success flag, a message and a list of invited-user records, each holding a name, a
 * diamond amount and a time, all strings passed through unchanged.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/generalize: the users the member invited.
 */
public class MyShareBean {

    private boolean success;
    private String msg;
    /**
     * Null until set; a null list and an empty list both mean there are no records, so readers
     * should check for null before iterating.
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

        private String name;
        private String diamond;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
