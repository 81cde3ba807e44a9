/*
 * Public-field holder grouping text, a drawable, a resource id and a click listener.
 */
package com.alrolio.mo.utils.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    public CharSequence text;
    public Drawable drawable;
    public int resourceId;
    public View.OnClickListener listener;
}
