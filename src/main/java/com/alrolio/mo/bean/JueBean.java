/*
 * Wraps only a nested ObjBean. Being Serializable, an ObjBean can be written to an object stream
 * or passed as a Serializable extra.
 */
package com.alrolio.mo.bean;

import java.io.Serializable;

/**
 * 爵位：id 爵位id，print 首月价格，renewal 续费价格，is_pay 0 未开通 1 可缴费 2 已开通
 */
public class JueBean {

    public static class ObjBean implements Serializable {
        private String id;
        /**
         * print and renewal are strings; parse them before any arithmetic.
         */
        private String print;
        private String renewal;
        /**
         * A missing key leaves 0, which reads the same as not opened.
         */
        private int is_pay;

        public String getId() {
            return id;
        }

        public String getPrint() {
            return print;
        }

        public String getRenewal() {
            return renewal;
        }

        public int getIs_pay() {
            return is_pay;
        }
    }
}
