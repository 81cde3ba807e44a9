/*
 * Only the seat list under obj is carried. Unlike SeatBean there are no room settings here, so
 * code reading both replies must not expect special, screen or quality from this one.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Reply of getPushUrl when the owner opens his room: success and the room's seat list.
 */
public class SoundBoBean {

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
        private List<SoundBoSeatBean> seat;

        public List<SoundBoSeatBean> getSeat() {
            return seat;
        }
    }
}
