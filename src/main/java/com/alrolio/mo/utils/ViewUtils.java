/*
 * Shows and hides one app-wide loading dialog held in a static field. createLoadingDialog inflates
 * a layout with the message and returns early while a dialog is already showing; otherwise it
 * builds a new dialog and shows it. cancelLoadingDialog dismisses it. Only one dialog is tracked
 * at a time.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolio.mo.R;

public class ViewUtils {
    /**
     * Replaced on each create that gets past the showing check. After dismiss the reference stays
     * set, but isShowing is false, so the next create builds a fresh dialog.
     */
    public static Dialog loadingDialog;

    /**
     * 创建等待提示框
     * @param activity      等待框基于的Actvivity
     * @param outsideCancel      未使用，外部点击始终不可取消对话框
     * @param msg           等待框显示的提示文字
     */
    public static void createLoadingDialog(Activity activity, boolean outsideCancel, String msg) {
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.view_loading_dialog, null);// 得到加载view
        RelativeLayout rl = layout.findViewById(R.id.dialog_view);// 加载布局
        TextView textView = layout.findViewById(R.id.tv_text); // 提示文字
        textView.setText(msg);// 设置加载信息
        // The layout is inflated and its text set before this check, yet a dialog that is already
        // showing keeps its earlier message.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // When the activity is embedded in a parent activity, the dialog is created on the parent
        // instead.
        if (activity.getParent() != null) {
            loadingDialog = new Dialog(activity.getParent(),
                    R.style.loading_dialog);// 创建自定义样式dialog
        } else {
            loadingDialog = new Dialog(activity,
                    R.style.loading_dialog);// 创建自定义样式dialog
        }
        loadingDialog.setCancelable(true)    ; // 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);// 点击外面不可取消
        loadingDialog.setContentView(rl, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        loadingDialog.setContentView(rl);// 设置布局
        // Not shown if the activity is finishing; the field still holds the new, unshown dialog.
        if (!activity.isFinishing() && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 创建等待提示框
     * @param activity      等待框基于的Actvivity
     * @param msg           等待框显示的提示文字
     */
    public static void createLoadingDialog(Activity activity, String msg) {
        createLoadingDialog(activity, true, msg);
    }

    /**
     * 取消等待提示框
     */
    public static void cancelLoadingDialog() {
        // Dismisses only a visible dialog; with none created, or one already dismissed, nothing
        // happens.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
