/*
 * Saves and reads the chosen interface language as one string in a private SharedPreferences file.
 * The getter returns an empty string when nothing has been saved.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的界面语言
 */
public class Store {

    private static final String SP_NAME = "language";
    private static final String KEY_LANGUAGE = "language_local";

    public static String getLanguageLocal(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_LANGUAGE, "");
    }

    public static void setLanguageLocal(Context context, String language) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background.
        sp.edit().putString(KEY_LANGUAGE, language).apply();
    }
}
