package com.alrolio.mo.interfaces;

/**
 * 弹窗结果回调
 */
public interface MyPopResultListener {
    /**
     * @param text 弹窗返回的文字
     * @param code 结果类型
     */
    void setPopText(String text, int code);
}
