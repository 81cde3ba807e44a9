/*
 * Defines only an empty nested ObjBean, so it carries no order fields yet.
 */
package com.alrolio.sound.paybean;

/**
 * 微信支付下单参数
 */
public class WechatBean {

    public static class ObjBean {
    }
}
