/*
 * Holds a success flag and a message read through getters, plus a public level string that is read
 * directly.
 */
package com.alrolio.mo.bean;

/**
 * Reply of showAnim (the own mic switched on or off on a seat). The room only fills in level.
 */
public class ChangeSeatVoiceBean {

    private boolean success;
    private String msg;
    public String level;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
