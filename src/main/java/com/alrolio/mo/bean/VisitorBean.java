/*
 * Holds a success flag, a message and a list of visit records. Each record nests a member object
 * with a name, an online marker and a portrait beside the visit's own time and vimId, so reaching
 * a visitor's name means getObj, an element, getMember, then getName, and each step may be null.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Visitor/getVisitor: who viewed the member's page.
 */
public class VisitorBean {

    private boolean success;
    private String msg;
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
         * Null when the visit record carries no member details; check it before reading name,
         * online or portrait.
         */
        private MemberBean member;
        private String updated_at;
        private String vimId;

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getVimId() {
            return vimId;
        }

        public void setVimId(String vimId) {
            this.vimId = vimId;
        }

        public static class MemberBean {

            private String name;
            /**
             * online is a string marker, not a boolean, so it must be compared as text with a null
             * value handled.
             */
            private String online;
            private String portrait;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }
    }
}
