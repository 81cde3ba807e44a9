/*
 * The seat list and the room settings travel together in obj, so one reply both redraws the seats
 * and refreshes the switches and the title, cover and password. There are no setters, so all
 * values come from reflection filling.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Reply of the seat calls (gethseat, toseat, banmike, banseat): the seat list and the room's
 * settings. special (gift effects), screen (public screen) and quality (high audio quality) are 0
 * when off; pwd is "0" or empty for an open room.
 */
public class SeatBean {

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
         * This is the same seat type that SoundBoBean and RoomLiveBean carry, so one seat renderer
         * can take any of the three lists.
         */
        private List<SoundBoSeatBean> seat;
        /**
         * An unset int stays 0, which reads as switched off under the rule in the class comment.
         */
        private int special;
        private int screen;
        private int quality;
        private String title;
        private String imgurl;
        private String lcname;
        private String topic;
        /**
         * A null pwd is neither "0" nor empty, so an open-room test has to allow for null as well.
         */
        private String pwd;

        public List<SoundBoSeatBean> getSeat() {
            return seat;
        }

        public int getSpecial() {
            return special;
        }

        public int getScreen() {
            return screen;
        }

        public int getQuality() {
            return quality;
        }

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getLcname() {
            return lcname;
        }

        public String getTopic() {
            return topic;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
