/*
 * Callback reporting a clicked package item and its list position.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.sound.bean.MyPackageBean;

public interface OnGiftPackClick {
    void onClickPackageBean(MyPackageBean.ObjBean.PsackBean bean, int position);
}
