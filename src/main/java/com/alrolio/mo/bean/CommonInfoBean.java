/*
 * Holds a boolean success, a message and an untyped payload; getObj returns Object, so a caller
 * must cast it to the type it expects.
 */
package com.alrolio.mo.bean;

/**
 * Generic reply (api/disclose): success flag, message and an optional payload.
 */
public class CommonInfoBean {
    private boolean success;
    private String msg;
    private Object obj;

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

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
