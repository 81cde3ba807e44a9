/*
 * Receives user-card actions as uid, a type code and key.
 */
package com.alrolio.sound.myinterface;

public interface OnCenterAuthorClickListener {
    void onStateViewClick(String uid, int type, String key);
}
