/*
 * Callback handing over the seat bean whose head was clicked.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.sound.bean.SoundBoSeatBean;

public interface OnSendGiftHeadClickListener {
    void onHeadGift(SoundBoSeatBean bean);
}
