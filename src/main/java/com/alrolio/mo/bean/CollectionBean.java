/*
 * Groups the row type for a collection list; the outer class has no fields and only serves as the
 * scope for ObjBean.
 */
package com.alrolio.mo.bean;

/**
 * Rows of api/Collect/list, read as BaseObjBean<List<CollectionBean.ObjBean>>.
 */
public class CollectionBean {

    /**
     * One collected post: its content, date, time, image and zone_id as Strings, and a collected
     * flag with a setter, so the flag can be changed on the object after it is read.
     */
    public static class ObjBean {

        private String zoneContent;
        private String date;
        private String time;
        private String img;
        private String zone_id;
        private boolean collected;

        public String getZoneContent() {
            return zoneContent;
        }

        public void setZoneContent(String zoneContent) {
            this.zoneContent = zoneContent;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getZone_id() {
            return zone_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }
    }
}
