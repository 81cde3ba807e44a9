/*
 * Models the top-viewer reply. obj lists one ObjBean per viewer with name, sex, level and
 * portrait. It sits behind a success flag and msg, with plain accessors only.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Foten_live_index: the users who watch an anchor most.
 */
public class LoveLookBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no obj; rows keep the order received, and nothing here ranks them.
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

    /**
     * There is no id field, so a row cannot be tied back to a user id from this reply alone.
     */
    public static class ObjBean {

        private String name;
        /**
         * sex and level are ints that default to 0 when missing, so a 0 may mean the value was
         * absent.
         */
        private int sex;
        private int level;
        private String portrait;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
