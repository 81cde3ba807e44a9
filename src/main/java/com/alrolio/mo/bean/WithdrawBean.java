/*
 * Holds a success flag, a message and a list of withdrawal records, each with a number, an amount,
 * a type and a time, all stored and returned as strings.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/User/refund: the member's withdrawals.
 */
public class WithdrawBean {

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

        private String no;
        /**
         * money stays as received, e.g. "100.50", and needs a decimal type to avoid floating-point
         * rounding when amounts are totalled.
         */
        private String money;
        /**
         * type is a string code; nothing in this class maps it to a label, so that mapping lives
         * with the code that reads it.
         */
        private String type;
        private String time;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
