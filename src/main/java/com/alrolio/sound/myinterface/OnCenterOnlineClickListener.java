/*
 * Callbacks for choosing an audience entry and closing the list.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.sound.bean.DialogOnlineBean;

public interface OnCenterOnlineClickListener {
    void onItemAudienceClick(DialogOnlineBean bean);

    void onClickClose();
}
