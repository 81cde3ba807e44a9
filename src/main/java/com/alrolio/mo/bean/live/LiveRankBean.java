/*
 * Read-only ranking reply; without setters or a constructor the fields can only be filled by
 * reflection.
 */
package com.alrolio.mo.bean.live;

import java.util.List;

/**
 * Server response of a live's contribution ranking: one page of users with their diamonds, level
 * and sex.
 */
public class LiveRankBean {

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
        private String username;
        private String portrait;
        /**
         * Unlike level and sex, allDiamond is text and needs parsing before any numeric use.
         */
        private String allDiamond;
        /**
         * level is a boxed Integer, so it is null when absent and unboxing it to int, e.g. in a
         * comparison, throws NullPointerException; sex is a primitive int and defaults to 0
         * instead.
         */
        private Integer level;
        /**
         * 1 = male, anything else female.
         */
        private int sex;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getPortrait() {
            return portrait;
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
    }
}
