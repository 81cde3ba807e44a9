/*
 * Models the user-level reply. It is read-only: one ObjBean of text values behind a success flag
 * and msg, with no setters and no computation.
 */
package com.alrolio.mo.bean;

/**
 * 用户等级：level 当前等级，level_two 下一等级，exp 当前经验，c_exp 升级所需经验，bf_exp 进度百分比
 */
public class LevelInfoBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no obj, so check it before reading any level field.
     */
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
        private String level;
        private String level_two;
        private String exp;
        private String c_exp;
        /**
         * Text, not a number; parse it before driving a progress bar, and expect Integer.parseInt
         * to throw on null or non-digit text.
         */
        private String bf_exp;

        public String getLevel() {
            return level;
        }

        public String getLevel_two() {
            return level_two;
        }

        public String getExp() {
            return exp;
        }

        public String getC_exp() {
            return c_exp;
        }

        public String getBf_exp() {
            return bf_exp;
        }
    }
}
