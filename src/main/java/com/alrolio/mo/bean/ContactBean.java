/*
 * Holds a list of contact rows. Each row pairs the other user's id and a follow flag with a nested
 * member that gives that user's portrait, name and sign.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Like/iLikeNew and likeMeNew: one row per followed user or fan; lid is the other user's id, islove "1" when I follow them.
 */
public class ContactBean {
    private boolean success;
    private String msg;
    /**
     * Null when the reply carries no list; check it before iterating.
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
         * A String, not a boolean: test it with "1".equals(islove), which also treats null as not
         * followed.
         */
        private String islove;
        private String lid;
        /**
         * May be null, so check getMember() before reading the name or the portrait.
         */
        private MemberBean member;

        public String getIslove() {
            return islove;
        }

        public void setIslove(String islove) {
            this.islove = islove;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        /**
         * Profile fields for the contact row, all Strings, each with a getter and a setter.
         */
        public static class MemberBean {
            private String portrait;
            private String name;
            private String sign;

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
