/*
 * Immutable event carrying one int type, fixed at construction and read through getType.
 */
package com.alrolio.mo.bean.event;

/**
 * 切换首页tab的事件
 */
public class InfoEvent {

    private final int type;

    public InfoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
