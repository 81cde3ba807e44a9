/*
 * Holds a boolean success and a message, each with a getter and a setter, and nothing else.
 */
package com.alrolio.mo.bean;

/**
 * Plain reply with a boolean success, e.g. api/user_noob_job_full.
 */
public class DataObjBean {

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
