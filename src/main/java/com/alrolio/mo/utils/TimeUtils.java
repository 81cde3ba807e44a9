/*
 * Formats a second-based timestamp string as yyyy-MM-dd HH:mm:ss in the device's default locale
 * and time zone.
 */
package com.alrolio.mo.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss；不是数字时返回空串
     */
    public static String stampToDateSecond(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        try {
            // Text that is not a whole number, including decimals like "1.5", returns an empty
            // string rather than throwing.
            long seconds = Long.parseLong(stamp.trim());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return format.format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
