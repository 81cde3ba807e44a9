/*
 * Callback passing a boolean choice together with a tip string.
 */
package com.alrolio.sound.myinterface;

public interface OnCenterPawTipClickListener {
    void onPawTip(boolean which, String tip);
}
