/*
 * Unlike most replies in this package, success is a String, so checks compare text, e.g.
 * "true".equals(getSuccess()), which also treats a null success as failure without throwing.
 * Entries are DataBean records with an id, a name, an image link and a zone count.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/topicList as the topic picker (TianJiaHuaTiActivity) reads it: success is the text "true".
 */
public class TianJiaHuaTiBean {

    /**
     * Calling equals on this field directly throws when it is null, so put the literal first when
     * comparing.
     */
    private String success;
    private String msg;
    private List<DataBean> obj;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getObj() {
        return obj;
    }

    public void setObj(List<DataBean> obj) {
        this.obj = obj;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String imgurl;
        private String zoneCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getZoneCount() {
            return zoneCount;
        }

        public void setZoneCount(String zoneCount) {
            this.zoneCount = zoneCount;
        }
    }
}
