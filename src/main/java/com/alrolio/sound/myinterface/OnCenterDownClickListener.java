/*
 * Callback reporting a cut-down click with uid, type and key.
 */
package com.alrolio.sound.myinterface;

public interface OnCenterDownClickListener {
    void onCutDownClick(String uid, int type, String key);
}
