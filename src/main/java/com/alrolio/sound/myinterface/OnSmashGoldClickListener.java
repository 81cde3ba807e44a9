/*
 * Callbacks for the back button and the left and right buttons.
 */
package com.alrolio.sound.myinterface;

public interface OnSmashGoldClickListener {
    void onBackClick();

    void onGoldenLeftClick();

    void onGoldenRightClick();
}
