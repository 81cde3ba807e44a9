/*
 * Holds the reply for a single saved withdrawal account: the success flag, a message and one
 * account object with its type, number and card name.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/bankCardAlone: one saved account (type = bank name, or 支付宝/微信).
 */
public class BankBean {

    private boolean success;
    private String msg;
    private ObjBean obj;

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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * All three fields are Strings, so the account number is kept as text and leading zeros or
     * long digit runs are not lost to a numeric conversion.
     */
    public static class ObjBean {

        private String type;
        private String number;
        private String card_name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }
    }
}
