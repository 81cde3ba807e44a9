/*
 * Read-only result: no setter or constructor writes these private fields, so they can only be
 * filled by reflection. Each entry's diamond total is a string, so ordering or summing the entries
 * needs parsing first.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Server response of a ranking list (older ranking screen): users ordered by diamonds.
 */
public class RankingBean {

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
        private String allDiamond;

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
    }
}
