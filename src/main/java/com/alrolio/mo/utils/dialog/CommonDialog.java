/*
 * Builds dialogs through a fluent Builder: setView inflates the layout, fromBottom and fullWidth
 * only set flags, and create applies them all to a new CommonDialog with the default dialog style.
 * The Builder keeps both the inflated view and the last dialog it created. That lets getView and
 * dismiss keep working on them after create. getView works even before create, since it only needs
 * setView.
 */
package com.alrolio.mo.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrolio.mo.R;

/**
 * 通用对话框：Builder 设置布局、位置和宽度后 create
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private boolean fromBottom;
        private boolean fullWidth;
        /**
         * Last dialog made by create. dismiss acts on this one only, and each call to create
         * replaces it.
         */
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 对话框布局
         */
        public Builder setView(@LayoutRes int layoutId) {
            // Inflated with no parent, so the root's layout params are dropped. Width and gravity
            // come from the window settings in create instead.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * 从底部弹出
         */
        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        /**
         * 宽度铺满屏幕
         */
        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public CommonDialog create() {
            dialog = new CommonDialog(context, R.style.default_dialog_style);
            // Uses whatever view setView inflated most recently, so setView must come before
            // create.
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                if (fullWidth) {
                    // Only the width is widened; the height keeps the value from the theme.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                if (fromBottom) {
                    // Bottom gravity and the bottom animation are always applied together.
                    lp.gravity = Gravity.BOTTOM;
                    window.setWindowAnimations(R.style.bottom_dialog_anim);
                }
                // Edits to lp take effect only once they are written back here.
                window.setAttributes(lp);
            }
            return dialog;
        }

        /**
         * 布局里的view
         */
        public View getView(@IdRes int id) {
            return contentView == null ? null : contentView.findViewById(id);
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
