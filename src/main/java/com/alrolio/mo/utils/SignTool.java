/*
 * Checks the installed package's signing certificate. getSignSha1 hashes the first signature with
 * SHA1 into colon-separated uppercase hex, and CheckSign compares that with RELEASE_SIGN_SHA1.
 * When they do not match, CheckSign finishes the given activity.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用签名校验：把安装包的签名证书（SHA1）与应用的正式签名比较，不一致时关闭调用它的页面。
 */
public class SignTool {

    /**
     * 正式签名证书的 SHA1。
     * 未知：发布方的正式签名值不在这里，这是占位值（空），任何证书都不会与之相符。
     */
    private static final String RELEASE_SIGN_SHA1 = "";

    /**
     * @return true 签名与正式签名一致；false 不一致（页面已被关闭）
     */
    public static boolean CheckSign(Activity activity) {
        String current = getSignSha1(activity);
        // Letter case is ignored, and an empty expected value or a missing current value counts as
        // a mismatch.
        boolean ok = !TextUtils.isEmpty(RELEASE_SIGN_SHA1)
                && !TextUtils.isEmpty(current)
                && RELEASE_SIGN_SHA1.equalsIgnoreCase(current);
        if (!ok) {
            // The page is closed before returning, so callers seeing false should not use it
            // further.
            activity.finish();
        }
        return ok;
    }

    private static String getSignSha1(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first certificate is hashed. No signatures, an unknown package or a missing
            // algorithm all yield null.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Each byte becomes two hex digits, with & 0xFF removing sign extension, so the 20
                // digest bytes give 59 characters like "AB:0C:...".
                sb.append(String.format("%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
