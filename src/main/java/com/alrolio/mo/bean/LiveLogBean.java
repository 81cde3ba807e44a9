/*
 * Models the anchor's show-history reply. obj lists one ObjBean per past show, each carrying time,
 * length, audience, diamond total and an id. All values are strings behind plain getters and
 * setters; the class does no parsing or totalling.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Live/live_history: the anchor's past shows.
 */
public class LiveLogBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no obj; a null list and an empty list should both show as no
     * history.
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
         * live_time and live_time_long are kept as received; nothing here converts them to a time
         * or a duration.
         */
        private String live_time;
        private String live_time_long;
        /**
         * live_look and diamond are text; parse them before summing across shows, and expect
         * parseInt to throw on null or non-digit input.
         */
        private String live_look;
        private String diamond;
        /**
         * The id of one past show, held as text, so match it with equals.
         */
        private String live_history_id;

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getLive_time_long() {
            return live_time_long;
        }

        public void setLive_time_long(String live_time_long) {
            this.live_time_long = live_time_long;
        }

        public String getLive_look() {
            return live_look;
        }

        public void setLive_look(String live_look) {
            this.live_look = live_look;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getLive_history_id() {
            return live_history_id;
        }

        public void setLive_history_id(String live_history_id) {
            this.live_history_id = live_history_id;
        }
    }
}
