/*
 * Holds the boolean success and the message of a send-code reply, with a getter and a setter for
 * each.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/msm (SMS code sent).
 */
public class CodeBean {

    private boolean success;
    private String msg;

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
}
