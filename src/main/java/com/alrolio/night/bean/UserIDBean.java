/*
 * Holder of two strings, code and uid, that exposes only setters; nothing here reads them back.
 */
package com.alrolio.night.bean;

/**
 * websocket 绑定用户：{"code":"200","uid":"用户id"}
 */
public class UserIDBean {

    private String code;
    private String uid;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
