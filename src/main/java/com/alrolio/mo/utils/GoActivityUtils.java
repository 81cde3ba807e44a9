/*
 * Opens LoginActivity from the given context through an explicit intent that carries no extras or
 * flags.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.Intent;

import com.alrolio.mo.activity.user.LoginActivity;

public class GoActivityUtils {

    /**
     * 去登录界面
     */
    public static void goLogin(Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

}
