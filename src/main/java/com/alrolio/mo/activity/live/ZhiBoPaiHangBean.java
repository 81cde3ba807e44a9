/*
 * Read-only holder for the ranking-strip response. data is null if the server sends none, and
 * price is the only value kept per entry.
 */
package com.alrolio.mo.activity.live;

import java.util.List;

/**
 * Server response of a live's ranking strip: each entry's price field carries the picture shown in
 * the strip.
 */
public class ZhiBoPaiHangBean {

    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String price;

        public String getPrice() {
            return price;
        }
    }
}
