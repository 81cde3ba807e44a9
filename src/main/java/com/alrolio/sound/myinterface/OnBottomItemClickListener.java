/*
 * Callback reporting which bottom item was clicked, by position.
 */
package com.alrolio.sound.myinterface;

public interface OnBottomItemClickListener {
    void onItemClick(int position);
}
