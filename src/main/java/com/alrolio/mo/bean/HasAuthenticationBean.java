/*
 * Models the verification-status reply. Unlike the list replies, obj is a single ObjBean and not a
 * list. It holds name, card number, phone and a check value, with a success flag and msg beside
 * it. Nothing is computed here.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/Live/checkAlone: the anchor verification on file.
 */
public class HasAuthenticationBean {

    private boolean success;
    private String msg;
    /**
     * One object rather than a list; it stays null when the reply has no obj, which callers must
     * tell apart from a record with empty fields.
     */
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

    public static class ObjBean {

        private String name;
        private String cardno;
        private String phone;
        /**
         * Held as the raw string; this class gives no meaning to its values, so any comparison
         * belongs to the caller and should use equals.
         */
        private String check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardno() {
            return cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }
    }
}
