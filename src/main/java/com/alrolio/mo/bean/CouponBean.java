/*
 * Groups the coupon row type; the outer class has no fields and only scopes ObjBean.
 */
package com.alrolio.mo.bean;

/**
 * Coupon rows (api/Replace/ticketCenter, api/Replace/myTicket), read as BaseObjBean<List<CouponBean.ObjBean>>.
 */
public class CouponBean {

    /**
     * One coupon: money, full_money, start_time, over_time and ticket_center_id, all kept as
     * Strings, so a caller parses them before comparing amounts or dates.
     */
    public static class ObjBean {

        private String money;
        private String full_money;
        private String start_time;
        private String over_time;
        private String ticket_center_id;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFull_money() {
            return full_money;
        }

        public void setFull_money(String full_money) {
            this.full_money = full_money;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getOver_time() {
            return over_time;
        }

        public void setOver_time(String over_time) {
            this.over_time = over_time;
        }

        public String getTicket_center_id() {
            return ticket_center_id;
        }

        public void setTicket_center_id(String ticket_center_id) {
            this.ticket_center_id = ticket_center_id;
        }
    }
}
