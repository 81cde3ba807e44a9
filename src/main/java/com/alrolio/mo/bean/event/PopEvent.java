/*
 * Immutable message holding a single int type, set once by the constructor.
 */
package com.alrolio.mo.bean.event;

/**
 * 打开发布弹窗的事件
 */
public class PopEvent {

    private final int type;

    public PopEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
