/*
 * Read-only holder of one string, client_id, with no setter to write it.
 */
package com.alrolio.mo.bean;

/**
 * websocket 消息：连接后服务器发来 client_id
 */
public class ScoketBaseModel {

    private String client_id;

    public String getClient_id() {
        return client_id;
    }
}
