/*
 * Models the VIP tier list. obj holds one ObjBean per tier, each with level, name and three
 * cost-related values, all kept as strings. A success flag and msg sit beside it, with plain
 * accessors and no logic.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/LevelList: the VIP levels and what each costs.
 */
public class LevelListBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no obj; the tier order is whatever the reply gives, and nothing here
     * sorts it.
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

    /**
     * Every tier value, counts and costs included, is a string. Callers must parse lookcount,
     * duration and spend before comparing tiers, and must handle null or non-numeric text
     * themselves.
     */
    public static class ObjBean {

        /**
         * level is text too, so compare it with equals or parse it first; a text comparison would
         * rank "10" before "9".
         */
        private String level;
        private String name;
        private String lookcount;
        private String duration;
        private String spend;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSpend() {
            return spend;
        }

        public void setSpend(String spend) {
            this.spend = spend;
        }
    }
}
