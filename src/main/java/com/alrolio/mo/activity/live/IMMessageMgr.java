/*
 * Holds only the generic wrapper that a custom IM message is read into: a command string plus its
 * typed data.
 */
package com.alrolio.mo.activity.live;

/**
 * IM 自定义消息
 */
public class IMMessageMgr {

    /**
     * 自定义消息的外层：{"cmd": "消息类型", "data": {...}}
     */
    public static class CommonJson<T> {
        public String cmd;
        public T data;
    }
}
