/*
 * Models the watch-history reply in two levels. obj holds one ObjBean per day, and each day holds
 * a list of ListBean entries for the items watched. A view walks each day and then its entries.
 * Everything is plain storage through getters and setters.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/user/user_history: watch history grouped by day.
 */
public class LookRecoredBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no obj; days come in the order received, and nothing here sorts
     * them.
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
         * The day label, kept as received; nothing here parses it as a date.
         */
        private String time;
        /**
         * May be null or empty for a day, so check it before iterating; a day with no entries
         * still has its own ObjBean.
         */
        private List<ListBean> list;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String imgurl;
            /**
             * An int that defaults to 0 when missing; this class gives no meaning to its values.
             */
            private int type;
            private String title;
            private String name;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
