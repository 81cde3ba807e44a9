/*
 * Read-only success flag and message with no setters, so only reflection can populate them.
 */
package com.alrolio.mo.bean;

/**
 * Generic server result whose success flag is a JSON boolean.
 */
public class ResultBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
