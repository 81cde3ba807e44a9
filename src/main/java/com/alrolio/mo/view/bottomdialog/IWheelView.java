/*
 * Wheel picker contract: the label texts, the initial selection, reading back the chosen index and
 * item, and showing the dialog.
 */
package com.alrolio.mo.view.bottomdialog;

public interface IWheelView {
    void setTvRight(String msg);//设置右边文字

    void setTvLeft(String msg);//设置左边文字

    void setTvTitle(String msg);//设置title的文字

    void setSelection(int selection);//设置init是选中item

    int getIndex();//获取当前选中的index

    String getItemString();

    void dialogShow();

}
