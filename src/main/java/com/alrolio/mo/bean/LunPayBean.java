/*
 * Holds only a nested ObjBean whose single pay_url has a getter and no setter.
 */
package com.alrolio.mo.bean;

/**
 * H5支付：pay_url 支付页面地址
 */
public class LunPayBean {

    public static class ObjBean {
        private String pay_url;

        public String getPay_url() {
            return pay_url;
        }
    }
}
