/*
 * Pay-type codes as int constants, from 0 for unknown to 3 for card; the class adds nothing to
 * WithdrawActivity.
 */
package com.alrolio.mo.utils;

import com.alrolio.mo.activity.ge.mylive.WithdrawActivity;

public class PayType extends WithdrawActivity{
        // 微信、支付宝、其他
        public static final int TYPE_UKNOW = 0;
        public static final int TYPE_WX = 1;
        public static final int TYPE_ALIPAY = 2;
        public static final int TYPE_CARD = 3;
}
