/*
 * Callback that receives an arbitrary object together with an int code.
 */
package com.alrolio.mo.activity.live;

public interface LiveAdapterClickListener {
    void onAdapterClick(Object o, int t);
}
