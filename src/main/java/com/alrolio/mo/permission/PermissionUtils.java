/*
 * Checks and requests runtime permissions through the support library. Both checkPermissions and
 * requestPermission start from getDeniedPermissions, which keeps only the permissions not yet
 * granted, and verifyPermissions then reads the grant results that come back for a request.
 */
package com.alrolio.mo.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 是否已获得全部权限
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        return getDeniedPermissions(activity, permissions).isEmpty();
    }

    /**
     * 申请尚未获得的权限，结果回到 onRequestPermissionsResult(requestCode, ...)
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (!denied.isEmpty()) {
            // Only the missing permissions are requested; when none are missing no request is
            // made, so no result callback follows.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 申请结果是否全部通过
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // A null or empty result array counts as not granted, so a cancelled or empty callback
        // never passes.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        // A null array yields an empty list, so checkPermissions(activity, null) returns true and
        // requestPermission does nothing.
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
