/*
 * Has the same text success flag as BaseBean, plus a string payload; there are only getters and no
 * setters.
 */
package com.alrolio.mo.bean;

/**
 * 通用返回，obj 为字符串（如上传后的图片地址、json文本）
 */
public class BaseBean2 {

    private String success;
    private String msg;
    private String obj;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getObj() {
        return obj;
    }
}
