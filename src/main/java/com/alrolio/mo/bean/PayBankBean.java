/*
 * Decodes a reply in three levels: the outer success flag and message, an obj with two parts, and
 * within it an order record and a bank account record. Reading a value means walking getObj, then
 * getOrder or getInfo, then the field, and any of those steps yields null if the reply left that
 * part out.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/pay_Back: the new bank-transfer order and the account to pay into.
 */
public class PayBankBean {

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

    public static class ObjBean {

        /**
         * Order and account are independent; either may be present without the other, so each
         * needs its own null check.
         */
        private OrderBean order;
        private InfoBean info;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class OrderBean {

            private String order_id;
            private String no;
            /**
             * gold and money are kept as text exactly as received; a money value of "10.00" stays
             * "10.00" and needs parsing into a decimal type before it is compared with or added to
             * another amount.
             */
            private String gold;
            private String money;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }

        public static class InfoBean {

            private String bank_address;
            private String bank_name;
            /**
             * As a string the account number keeps leading zeros and long digit runs that a
             * numeric type would drop or overflow.
             */
            private String bank_num;

            public String getBank_address() {
                return bank_address;
            }

            public void setBank_address(String bank_address) {
                this.bank_address = bank_address;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_num() {
                return bank_num;
            }

            public void setBank_num(String bank_num) {
                this.bank_num = bank_num;
            }
        }
    }
}
