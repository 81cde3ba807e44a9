/*
 * Single-method callback that receives the index of the clicked button or row.
 */
package com.alrolio.mo.interfaces;

/**
 * 对话框按钮点击回调：0 取消，1 确定（多行对话框按行号 0/1/2）
 */
public interface DialogClickListener {
    void click(int position);
}
