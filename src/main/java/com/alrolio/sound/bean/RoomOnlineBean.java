/*
 * Each online user arrives as a PersonBean with id, image and name, all as text. With only
 * getters, values come from reflection filling and are null when absent.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Server response of the users now in a room (roomidpeo): obj is the list of online users.
 */
public class RoomOnlineBean {

    private boolean success;
    private String msg;
    private List<PersonBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<PersonBean> getObj() {
        return obj;
    }

    public static class PersonBean {

        /**
         * Kept as a String, unlike the int id of RoomAdminBean.ObjBean, so equality checks between
         * the two need a conversion first.
         */
        private String id;
        private String img;
        private String username;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }
    }
}
