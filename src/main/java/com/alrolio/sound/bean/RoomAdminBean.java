/*
 * Each manager carries the numbers id, level and sex and a portrait string. There are no setters,
 * so values come only from reflection filling, and an unset number reads as 0.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Server response of a room's managers list: each manager's user id, portrait, level and sex.
 */
public class RoomAdminBean {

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

        /**
         * The id is an int here, while RoomOnlineBean.PersonBean keeps its user id as text, so
         * comparing the two needs a conversion.
         */
        private int id;
        private String portrait;
        private int level;
        /**
         * 1 = male, anything else female.
         */
        private int sex;

        public int getId() {
            return id;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }
    }
}
