/*
 * Subclass of SessionPanel that adds no behaviour. Its three constructors only forward to the
 * parent, so it can be built in code or inflated from XML, with or without a default style
 * attribute.
 */
package com.alrolio.mo.view.sessionpannel;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.uikit.business.session.view.SessionPanel;

/**
 * The app's conversation list (messages tab and MessageListActivity): the UI kit's session panel,
 * whose public title bar, list and adapter the fragments use directly (they hide the title bar,
 * set their own row clicks and add up the unread counts).
 */
public class DefineSessionPannel extends SessionPanel {

    public DefineSessionPannel(Context context) {
        super(context);
    }

    public DefineSessionPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefineSessionPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
