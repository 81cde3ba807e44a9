/*
 * Holds a server reply whose success flag, message and attributes are kept as strings, plus a
 * nested payload of end-of-broadcast figures. XiaBoDialog reads the payload from its arguments to
 * fill its labels.
 */
package com.alrolio.mo.activity.live;

import java.io.Serializable;

public class XiaBoBean {

    private String success;
    private String msg;
    private String attributes;
    /**
     * The payload; it is null unless set or filled from the reply.
     */
    private DataBean obj;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public DataBean getObj() {
        return obj;
    }

    public void setObj(DataBean obj) {
        this.obj = obj;
    }

    /**
     * Serializable so an instance can be stored in a Bundle; XiaBoDialog reads it back under the
     * key "model". Every figure is kept as a string and shown as is.
     */
    public static class DataBean implements Serializable{

        private String live_look;
        private String live_time_long;
        private String add_user;
        private String diamond;

        public String getLive_look() {
            return live_look;
        }

        public void setLive_look(String live_look) {
            this.live_look = live_look;
        }

        public String getLive_time_long() {
            return live_time_long;
        }

        public void setLive_time_long(String live_time_long) {
            this.live_time_long = live_time_long;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getAdd_user() {
            return add_user;
        }

        public void setAdd_user(String add_user) {
            this.add_user = add_user;
        }
    }
}
