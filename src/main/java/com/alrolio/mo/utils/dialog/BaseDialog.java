/*
 * Base for app dialogs: a subclass supplies its content through getView, and onCreate sets that
 * view, lets outside touches cancel, then sizes the window to widthPercent of the screen width and
 * applies gravity. setGravity and setWidthPercent only take effect if called before the dialog is
 * first created.
 */
package com.alrolio.mo.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrolio.mo.R;

public abstract class BaseDialog extends Dialog {

    private int gravity = Gravity.CENTER;
    public double widthPercent = 0.75d;
    public Context context;

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int one) {
        super(context, R.style.default_dialog_style);
        this.context = context;
        // The field initialiser has already run, so the window starts centred; onCreate reapplies
        // whatever gravity is set by then.
        this.getWindow().setGravity(gravity);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        int screenWidth = AtyUtils.getScreenWidth(context);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a width of 1080 pixels times the default 0.75 gives 810, and the cast
        // truncates any fraction.
        layoutParams.width = (int) (screenWidth * widthPercent);
        layoutParams.gravity = gravity;
        window.setAttributes(layoutParams);
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        // getView runs here inside onCreate, so a subclass may still change widthPercent in it
        // before the width is computed.
        setContentView(getView());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public abstract View getView();

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidthPercent(double widthPercent) {
        this.widthPercent = widthPercent;
    }
}
