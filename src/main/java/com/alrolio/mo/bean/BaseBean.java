/*
 * Holds a reply whose success flag is text, so callers compare strings rather than test a boolean.
 */
package com.alrolio.mo.bean;

/**
 * 通用返回：success 为 "true" 时成功，msg 为提示
 */
public class BaseBean {

    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
