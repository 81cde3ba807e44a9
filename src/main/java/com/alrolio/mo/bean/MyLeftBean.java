/*
 * Models the balance reply. It is read-only, with one ObjBean of text amounts behind a success
 * flag and msg.
 */
package com.alrolio.mo.bean;

/**
 * 我的余额：gold 青椒余额，score 收益，money 可提现金额
 */
public class MyLeftBean {

    private boolean success;
    private String msg;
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
        /**
         * gold and score are public with no getters, so callers read the fields directly.
         */
        public String gold;
        public String score;
        /**
         * money and least_money are text; parse both before comparing one amount with another.
         */
        private String money;
        private String least_money;
        private String refund;
        private String tishiyu;

        public String getMoney() {
            return money;
        }

        public String getLeast_money() {
            return least_money;
        }

        public String getRefund() {
            return refund;
        }

        public String getTishiyu() {
            return tishiyu;
        }
    }
}
