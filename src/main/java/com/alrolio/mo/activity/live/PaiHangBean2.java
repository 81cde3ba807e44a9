/*
 * Holds a ranking response read straight into its private fields. Nothing here validates data or
 * fills defaults, so obj, msg and the row strings are null when the server leaves them out. Only
 * love and isGongXian have setters, so they are the only values that can change after parsing.
 */
package com.alrolio.mo.activity.live;

import java.util.List;

/**
 * Server response of a ranking page (global and room contribution / charm rankings): users in rank
 * order with their diamonds, level, sex and whether the viewer follows them.
 */
public class PaiHangBean2 {

    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {

        private String uid;
        private String portrait;
        private String username;
        private String allDiamond;
        /**
         * Boxed, so it is null when the field is absent, and unboxing getLevel() without a check
         * would throw.
         */
        private Integer level;
        /**
         * 1 = male, anything else female.
         */
        private int sex;
        /**
         * 1 when the viewer follows this user, 0 otherwise.
         */
        private int love;
        /**
         * Client-only: "1" for a contribution ranking row, "2" for a charm ranking row.
         */
        private String isGongXian;

        public String getUid() {
            return uid;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getUsername() {
            return username;
        }

        public String getAllDiamond() {
            return allDiamond;
        }

        public Integer getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }

        public int getLove() {
            return love;
        }

        public void setLove(int love) {
            this.love = love;
        }

        public String getIsGongXian() {
            return isGongXian;
        }

        public void setIsGongXian(String isGongXian) {
            this.isGongXian = isGongXian;
        }
    }
}
