/*
 * Measures and empties the app's cache directories. Sizes come from recursively summing file
 * lengths and are formatted in 1024-based units. Clearing deletes files recursively in the
 * internal cache and, when external storage is mounted, in the external cache, then measures both
 * again to report whether anything remains.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理
 */
public class CacheUtil {

    /**
     * 目录大小，格式化为 B/KB/MB/GB
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 清除内部与外部缓存目录
     * @return 清理后缓存是否为空
     */
    public static boolean clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        File external = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            external = context.getExternalCacheDir();
            deleteDir(external);
        }
        // True means only that no file bytes remain, because deleteDir keeps directories and empty
        // folders may still exist. Without mounted external storage only the internal cache is
        // checked.
        return getFolderSize(context.getCacheDir()) == 0 && (external == null || getFolderSize(external) == 0);
    }

    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        // Directories at every depth are emptied but never deleted themselves. Only plain files
        // are removed, and a failed delete of a child is not reported.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
            // 缓存目录本身保留
            return true;
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        // listFiles returns null for a plain file, so a file passed in directly counts as its own
        // length.
        if (fileList == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Values are rounded half-up to two decimals. Example: 500 gives "500B", 1536 is 1.5 KB and
     * prints as "1.50KB", and 3 × 1024³ gives "3.00GB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
