/*
 * Callback passing one boolean choice from a bottom dialog click.
 */
package com.alrolio.sound.myinterface;

public interface OnBottomClickListener {
    void onItemClick(boolean which);
}
