/*
 * Holds the list of comment entries on the user's posts. Each entry carries the commenter's name
 * and portrait, the text, the time, a parent id and a type, plus a nested zone object whose imgrul
 * string is reached through getZone.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/commentMe: comments and replies on my posts. zoco_parentid 0 = a comment on the post, otherwise a reply; type 0 text, 1 image, 2 video.
 */
public class CommentMessageBean {
    /**
     * Stays null when the reply carries no list, so check it before iterating.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * zone_id, zoco_parentid and type are ints. An entry whose values were never set keeps 0 for
     * each, which reads as a text comment on the post itself.
     */
    public static class ObjBean {
        private int zone_id;
        private String name;
        private String portrait;
        private String content;
        private int zoco_parentid;
        private String time;
        private int type;
        /**
         * May be null, so check getZone() before calling getImgrul().
         */
        private ZoneBean zone;

        public int getZone_id() {
            return zone_id;
        }

        public void setZone_id(int zone_id) {
            this.zone_id = zone_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getZoco_parentid() {
            return zoco_parentid;
        }

        public void setZoco_parentid(int zoco_parentid) {
            this.zoco_parentid = zoco_parentid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ZoneBean getZone() {
            return zone;
        }

        public void setZone(ZoneBean zone) {
            this.zone = zone;
        }

        /**
         * Holds only the imgrul string, with a getter and a setter.
         */
        public static class ZoneBean {
            private String imgrul;

            public String getImgrul() {
                return imgrul;
            }

            public void setImgrul(String imgrul) {
                this.imgrul = imgrul;
            }
        }
    }
}
