/*
 * Holds an account-detail reply: a success flag, a message and a list of entries, each with its
 * times, status, amounts and the two users involved.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * 账户明细（充值、提现、转赠、受赠）
 */
public class AccountDetailBean {

    public boolean success;
    public String msg;
    public List<ObjBean> obj;

    /**
     * Scalar fields are private with getters only, while member and agent are public, so app code
     * reads the amounts and times but has no setter for them.
     */
    public static class ObjBean {
        private String otime;
        private String time;
        private String c_time;
        private String status;
        private String money;
        private String type;
        private String gold;
        /** 受赠人 */
        public UserBean member;
        /** 转赠人 */
        public UserBean agent;

        public String getOtime() {
            return otime;
        }

        public String getTime() {
            return time;
        }

        public String getCTime() {
            return c_time;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getGold() {
            return gold;
        }
    }

    public static class UserBean {
        public String id;
        public String name;
    }
}
