/*
 * Holds a detail response made of a success flag, a message, an attributes list and an ObjBean
 * that pairs a single CommentBean with a list of CommentsBean entries. Every level is a plain
 * mutable holder whose setters store the given value or list reference without copying. A list
 * passed to setComments or setAttributes therefore stays shared with the caller, and later changes
 * to it show through the getters. Unset references read as null and success as false.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class TalkDetailsBean {

    private ObjBean obj;
    private boolean success;
    private String msg;
    /**
     * The wildcard element type means readers get elements only as Object and cannot add anything
     * except null without a cast.
     */
    private List<?> attributes;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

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

    public List<?> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<?> attributes) {
        this.attributes = attributes;
    }

    /**
     * The single comment and the comments list are set and read independently, so either can be
     * null while the other is set, and an empty list is a different value from a null one.
     */
    public static class ObjBean {

        private CommentBean comment;
        private List<CommentsBean> comments;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Every field is a String, ids and zoco_time included, so sorting or comparing them works
         * on text unless the caller parses them first; for example "9" sorts after "10".
         */
        public static class CommentBean {

            private String zoco_id;
            private String zoco_gagaid;
            private String memb_nickname;
            private String zoco_time;
            private String memb_bigimg;
            private String zoco_parentid;
            private String zoco_content;
            private String zoco_zoneid;

            public String getZoco_id() {
                return zoco_id;
            }

            public void setZoco_id(String zoco_id) {
                this.zoco_id = zoco_id;
            }

            public String getZoco_gagaid() {
                return zoco_gagaid;
            }

            public void setZoco_gagaid(String zoco_gagaid) {
                this.zoco_gagaid = zoco_gagaid;
            }

            public String getMemb_nickname() {
                return memb_nickname;
            }

            public void setMemb_nickname(String memb_nickname) {
                this.memb_nickname = memb_nickname;
            }

            public String getZoco_time() {
                return zoco_time;
            }

            public void setZoco_time(String zoco_time) {
                this.zoco_time = zoco_time;
            }

            public String getMemb_bigimg() {
                return memb_bigimg;
            }

            public void setMemb_bigimg(String memb_bigimg) {
                this.memb_bigimg = memb_bigimg;
            }

            public String getZoco_parentid() {
                return zoco_parentid;
            }

            public void setZoco_parentid(String zoco_parentid) {
                this.zoco_parentid = zoco_parentid;
            }

            public String getZoco_content() {
                return zoco_content;
            }

            public void setZoco_content(String zoco_content) {
                this.zoco_content = zoco_content;
            }

            public String getZoco_zoneid() {
                return zoco_zoneid;
            }

            public void setZoco_zoneid(String zoco_zoneid) {
                this.zoco_zoneid = zoco_zoneid;
            }
        }

        /**
         * Repeats all eight CommentBean fields with the same names and types and adds target_uid.
         * The two classes share no supertype, so turning one into the other means copying each
         * field by hand.
         */
        public static class CommentsBean {

            /**
             * Held as a String like the other ids, so null and an empty string remain distinct
             * values.
             */
            private String target_uid;
            private String zoco_id;
            private String zoco_gagaid;
            private String memb_nickname;
            private String zoco_time;
            private String memb_bigimg;
            /**
             * No field in either class refers to another object; any relation between entries is
             * carried only by these String values.
             */
            private String zoco_parentid;
            private String zoco_content;
            private String zoco_zoneid;

            public String getTarget_uid() {
                return target_uid;
            }

            public void setTarget_uid(String target_uid) {
                this.target_uid = target_uid;
            }

            public String getZoco_id() {
                return zoco_id;
            }

            public void setZoco_id(String zoco_id) {
                this.zoco_id = zoco_id;
            }

            public String getZoco_gagaid() {
                return zoco_gagaid;
            }

            public void setZoco_gagaid(String zoco_gagaid) {
                this.zoco_gagaid = zoco_gagaid;
            }

            public String getMemb_nickname() {
                return memb_nickname;
            }

            public void setMemb_nickname(String memb_nickname) {
                this.memb_nickname = memb_nickname;
            }

            public String getZoco_time() {
                return zoco_time;
            }

            public void setZoco_time(String zoco_time) {
                this.zoco_time = zoco_time;
            }

            public String getMemb_bigimg() {
                return memb_bigimg;
            }

            public void setMemb_bigimg(String memb_bigimg) {
                this.memb_bigimg = memb_bigimg;
            }

            public String getZoco_parentid() {
                return zoco_parentid;
            }

            public void setZoco_parentid(String zoco_parentid) {
                this.zoco_parentid = zoco_parentid;
            }

            public String getZoco_content() {
                return zoco_content;
            }

            public void setZoco_content(String zoco_content) {
                this.zoco_content = zoco_content;
            }

            public String getZoco_zoneid() {
                return zoco_zoneid;
            }

            public void setZoco_zoneid(String zoco_zoneid) {
                this.zoco_zoneid = zoco_zoneid;
            }
        }
    }
}
