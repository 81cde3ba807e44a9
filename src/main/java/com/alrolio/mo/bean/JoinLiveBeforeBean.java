/*
 * Models the pre-join check. It is read-only, with no setters, so only reflection or whatever
 * builds it can set the fields.
 */
package com.alrolio.mo.bean;

/**
 * Server response of the check made before joining a live: obj.go_out_live tells whether the
 * live has ended.
 */
public class JoinLiveBeforeBean {

    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        /**
         * Defaults to false, so a missing key reads as the live still running.
         */
        private boolean go_out_live;

        public boolean isGo_out_live() {
            return go_out_live;
        }
    }
}
