/*
 * Only the nested ObjBean carries data; the outer class adds no fields and serves only as its
 * enclosing name.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Reply of joinLiveRoom (as BaseObjBean&lt;RoomLiveBean.ObjBean&gt;): the seat list and the room's
 * admins (live_house_people).
 */
public class RoomLiveBean {

    public static class ObjBean {
        private List<SoundBoSeatBean> seat;
        /**
         * Typed as Object, so whoever reads it must cast it or re-parse it; its shape is not fixed
         * here.
         */
        private Object live_house_people;

        public List<SoundBoSeatBean> getSeat() {
            return seat;
        }

        public Object getLive_house_people() {
            return live_house_people;
        }
    }
}
