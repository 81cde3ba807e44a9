/*
 * Callback reporting a face item click by type and position.
 */
package com.alrolio.sound.myinterface;

public interface OnBottomFaceClickListener {
    void onFaceItemClick(int type, int position);
}
