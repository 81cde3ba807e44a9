/*
 * Holds a success flag, a message and a list of saved withdrawal accounts. Only the nested entry
 * type is Serializable, so single entries can be passed between screens but the whole reply
 * cannot.
 */
package com.alrolio.mo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/bankCard: the user's withdrawal accounts of one class_id.
 */
public class BankListBean {

    private boolean success;
    private String msg;
    /**
     * Stays null when the reply carries no list, so check it before iterating.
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
     * One saved account; passed back as the "chose_account" extra, so it is Serializable. pay_type is set by the app (3 card, 2 Alipay, 1 WeChat).
     */
    public static class ObjBean implements Serializable {

        private String id;
        private String number;
        private String type;
        private String card_name;
        /**
         * Public and without accessors, unlike the other fields. An entry that never had it set
         * keeps the int default 0, which matches none of the three codes.
         */
        public int pay_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }
    }
}
