/*
 * Models the live-category reply. Read-only server fields, id and name, sit beside one check flag
 * that only the client sets. The same objects therefore carry both the reply and the current
 * selection in the label grid.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Server response of the live-room categories (api/Live/liveClass): one tab per ObjBean.
 */
public class LiveTabBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no obj; there are then no tabs to build.
     */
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
        private String name;
        /**
         * Client-only: the tab chosen in the room-setting label grid.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The only setter in this class. A newly parsed reply starts with every tab unchecked
         * unless it carries check itself, so any selection must be set again after a reload.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
