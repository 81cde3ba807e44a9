package com.alrolio.mo.interfaces;

/**
 * 倒计时回调（启动页）
 */
public interface TickListener {
    /**
     * 每个间隔回调一次
     * @param second 剩余毫秒数
     */
    void tick(long second);

    /**
     * 倒计时结束
     */
    void done();
}
