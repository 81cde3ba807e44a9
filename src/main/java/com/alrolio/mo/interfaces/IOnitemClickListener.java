/*
 * Callback receiving the clicked view together with its position in the list.
 */
package com.alrolio.mo.interfaces;

import android.view.View;

/**
 * 列表条目点击回调
 */
public interface IOnitemClickListener {
    void onClick(View view, int position);
}
