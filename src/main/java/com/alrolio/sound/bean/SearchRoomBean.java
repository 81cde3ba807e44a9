/*
 * The rooms sit two levels down, under obj and then data, and each entry has only getters. Values
 * therefore come from reflection filling, with null strings and a uid of 0 for anything absent.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Server response of the room search (api/SearchLive): one page of rooms in obj.data.
 */
public class SearchRoomBean {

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
         * Null when the reply had no data; the same list is returned by getData.
         */
        private List<RoomLineBean> data;

        public List<RoomLineBean> getData() {
            return data;
        }

        /**
         * One found room: owner uid (the room id shown as "ID"), cover, title and topic.
         */
        public static class RoomLineBean {

            /**
             * An int, unlike the text uid of SoundBoSeatBean, so matching a found room to a seat
             * owner needs a conversion; it stays 0 when unset.
             */
            private int uid;
            private String imgurl;
            private String title;
            private String topic;

            public int getUid() {
                return uid;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getTopic() {
                return topic;
            }
        }
    }
}
