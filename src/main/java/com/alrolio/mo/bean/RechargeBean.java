/*
 * Carries a success flag, a message and a list of recharge options, each with an id, a gold amount
 * and a money amount kept as strings.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Member/goldPrice: the recharge options (gold = diamonds bought, money = price).
 */
public class RechargeBean {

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
         * id identifies the chosen option; gold and money are text, so showing a price such as "6"
         * needs no parsing, but comparing options or totaling them requires converting both first.
         */
        private String id;
        private String gold;
        private String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
}
