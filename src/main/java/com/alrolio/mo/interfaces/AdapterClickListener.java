package com.alrolio.mo.interfaces;

import android.view.View;

/**
 * 适配器点击回调
 */
public interface AdapterClickListener {
    /**
     * @param position 位置
     * @param view     被点击的view（可以为null）
     * @param type     点击类型
     */
    void onAdapterClick(int position, View view, int type);
}
