/*
 * Static helpers used across screens: building full image addresses, comparing the server version
 * with the installed one, parsing numeric strings leniently, turning second-based timestamps and
 * durations into text, grabbing a video frame and writing a bitmap to a cache file. Several
 * helpers share getInt, so its lenient parsing applies throughout: decimals are truncated and bad
 * input falls back to a default. saveBitmapFile needs ContextUitls to have been initialised first.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtil {

    /** 图片的默认服务器地址 */
    private static final String IMAGE_HOST = "http://api.example/";

    /**
     * 图片完整地址：已是 http(s) 地址时原样返回，否则在前面加上服务器地址
     */
    public static String imageHttp(String path, String host) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Absolute http/https paths are returned untouched, and without a host the path is
        // returned as given.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (TextUtils.isEmpty(host)) {
            return path;
        }
        // Exactly one slash is kept at the join. Host "h/" with "/a.png" and host "h" with "a.png"
        // both give "h/a.png", while "h/" with "a.png" is plain concatenation.
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }

    /**
     * 图片完整地址（默认服务器）
     */
    public static String getImgPath(String path) {
        return imageHttp(path, IMAGE_HOST);
    }

    /**
     * 服务器版本号是否比当前安装的版本新
     *
     * @param serverVersion 服务器版本（versionCode，或 1.2.3 形式的 versionName）
     */
    public static boolean getVersionCode(Context context, String serverVersion) {
        // The literal text "null" is treated like an empty value, so no update is reported.
        if (TextUtils.isEmpty(serverVersion) || "null".equals(serverVersion)) {
            return false;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String server = serverVersion.trim();
        // A digits-only value is treated as a versionCode, so "25" against an installed 24 returns
        // true. A number too large for a long fails to parse and returns false.
        if (server.matches("\\d+")) {
            try {
                return Long.parseLong(server) > info.versionCode;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // Any other value is compared as a dotted versionName against the installed one, with a
        // missing installed name counting as empty.
        return compareVersionName(server, info.versionName == null ? "" : info.versionName) > 0;
    }

    /**
     * Compares segment by segment as integers after stripping non-digits, padding the shorter side
     * with zeros. Example: "1.10" vs "1.9.5" compares 1=1, then 10>9, and returns 1. "1.2" vs
     * "1.2.0" returns 0, and "2b" reads as 2.
     */
    private static int compareVersionName(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        int n = Math.max(as.length, bs.length);
        for (int i = 0; i < n; i++) {
            int x = i < as.length ? getInt(as[i].replaceAll("\\D", ""), 0) : 0;
            int y = i < bs.length ? getInt(bs[i].replaceAll("\\D", ""), 0) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * 数字字符串：空值为 "0"，去掉空格和千位分隔符
     */
    public static String formatNum(String num) {
        if (TextUtils.isEmpty(num) || "null".equals(num)) {
            return "0";
        }
        // Only outer whitespace and commas are removed, so " 1,234 " gives "1234". Anything else,
        // including letters, is kept.
        String s = num.trim().replace(",", "");
        return s.isEmpty() ? "0" : s;
    }

    /**
     * 字符串转int，不是整数时返回默认值（小数取整数部分）
     */
    public static int getInt(String num, int defValue) {
        if (TextUtils.isEmpty(num)) {
            return defValue;
        }
        // Integers are parsed first. Otherwise a decimal is truncated toward zero, so "3.7" gives
        // 3 and "-3.7" gives -3, while "abc" returns defValue.
        try {
            return Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(num.trim());
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    /**
     * 秒级时间戳按格式转为时间文字；已是时间文字时原样返回
     */
    public static String getStrTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Numeric text is read as seconds, scaled to milliseconds and formatted in the default
            // locale and time zone. Text that is not a whole number is returned as it is.
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 时长（秒）转为 HH:mm:ss
     */
    public static String getDateToString5(String seconds) {
        // Decimal input is truncated by getInt, and negative or unparseable input becomes 0.
        // Example: "3725" is 1 h, 2 min and 5 s, giving "01:02:05". Hours are not capped, so 90000
        // gives "25:00:00".
        long total = getInt(seconds, 0);
        if (total < 0) {
            total = 0;
        }
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
    }

    /**
     * 视频首帧
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // A path that cannot be read makes setDataSource throw a RuntimeException, which yields
        // null. The retriever is released in every case.
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 图片保存到缓存目录，返回文件路径（失败返回空串）
     */
    public static String saveBitmapFile(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        Context context = ContextUitls.getContext();
        // The external cache is preferred, with the internal cache used when it is unavailable.
        // The millisecond timestamp in the name keeps successive saves in separate files.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "thumb_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes JPEG at quality 90. The path is returned after flushing, and the finally
            // block still closes the stream before the caller receives it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
