/*
 * Models the guild-choice reply. obj lists id and name pairs behind a success flag and msg, read
 * and written only through plain accessors.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Live/typeName: the guilds an anchor can join.
 */
public class GuildsBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply carries no obj, so guard before building a picker from it.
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

        /**
         * The id is text and not a number, so match ids with equals.
         */
        private String live_type_id;
        private String name;

        public String getLive_type_id() {
            return live_type_id;
        }

        public void setLive_type_id(String live_type_id) {
            this.live_type_id = live_type_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
