/*
 * Read-only reply holding a list of reasons, each an id and a title, plus a per-entry check flag
 * that only setCheck changes.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * 举报原因列表
 */
public class ReortReasonBean {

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
        private String id;
        private String title;
        /** 本地选中状态 */
        private transient boolean check;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
