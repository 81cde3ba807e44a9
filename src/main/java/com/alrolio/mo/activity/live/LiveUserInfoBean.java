/*
 * Holds a live room host's profile response parsed by Gson: a success string, a message, an
 * attributes list and an obj carrying the host's details. Gson fills the fields by name through
 * reflection, so the field names, including the capitalised Live_ ones, must match the JSON keys
 * exactly unless annotated otherwise. The getters and setters only expose those fields.
 */
package com.alrolio.mo.activity.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveUserInfoBean {

    /**
     * attributes : []
     * success : true
     * msg : 主播直播间信息
     * obj : {"id":"23457","sign":"无是这里","at":"超级管理员","funs":"555","isLove":"几首","Live_user_pink":true,"Live_house_people":"在线人数"}
     */

    private List<?> attributes;
    /**
     * Kept as a String here, so callers compare its text rather than reading a boolean.
     */
    private String success;
    private String msg;
    /**
     * Gson maps the JSON key "obj" onto this field; a missing key leaves it null.
     */
    private DataBean obj;

    public List<?> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<?> attributes) {
        this.attributes = attributes;
    }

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

    public DataBean getObj() {
        return obj;
    }

    public void setObj(DataBean obj) {
        this.obj = obj;
    }

    /**
     * Serializable, so the host details can be written as a whole into an Intent extra or a
     * Bundle.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 23457
         * sign : 无是这里
         * at : 超级管理员
         * funs : 555
         * isLove : 几首
         * Live_user_pink : true
         * Live_house_people : 在线人数
         */

        private String id;
        private String name;
        private String portrait;
        private String sign;
        private String at;
        private String funs;
        private String isLove;
        /**
         * Read as a JSON boolean; Gson maps it by this exact capitalised name.
         */
        private boolean Live_user_pink;
        /**
         * A String, so the server's value is kept as text rather than parsed as a number.
         */
        private String Live_house_people;
        /**
         * Nested object under the JSON key no_mouth; stays null when the key is absent.
         */
        private LiveUserInfoBean.DataBean.NoMouthBean no_mouth;

        public LiveUserInfoBean.DataBean.NoMouthBean getNo_mouth() {
            return no_mouth;
        }

        public void setNo_mouth(LiveUserInfoBean.DataBean.NoMouthBean no_mouth) {
            this.no_mouth = no_mouth;
        }

        public String getLive_house_people() {
            return Live_house_people;
        }

        public void setLive_house_people(String live_house_people) {
            Live_house_people = live_house_people;
        }

        public boolean isLive_user_pink() {
            return Live_user_pink;
        }

        public void setLive_user_pink(boolean live_user_pink) {
            Live_user_pink = live_user_pink;
        }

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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public String getFuns() {
            return funs;
        }

        public void setFuns(String funs) {
            this.funs = funs;
        }

        public String getIsLove() {
            return isLove;
        }

        public void setIsLove(String isLove) {
            this.isLove = isLove;
        }

        @Override
        public String toString() {
            // Leaves out Live_user_pink, Live_house_people and no_mouth, so logs of this object do
            // not show them.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", portrait='" + portrait + '\'' +
                    ", sign='" + sign + '\'' +
                    ", at='" + at + '\'' +
                    ", funs='" + funs + '\'' +
                    ", isLove='" + isLove + '\'' +
                    '}';
        }

        /**
         * Serializable as well, since it sits inside DataBean and Java serialization needs every
         * field's type to support it.
         */
        public static class NoMouthBean implements Serializable {
            /**
             * The JSON key "long" is a Java keyword and cannot be a field name, so it is mapped
             * onto longX; the blank line below does not detach the annotation from the field.
             */
            @SerializedName("long")

            private String longX;
            /**
             * Parsed as an int, so the JSON value has to be an integral number.
             */
            private int time;

            public String getLongX() {
                return longX;
            }

            public void setLongX(String longX) {
                this.longX = longX;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
    }
}
