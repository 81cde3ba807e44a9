/*
 * Builds the app's dialogs: three menu dialogs that share one body but load different layouts, a
 * confirm tip, confirm-only and confirm/cancel dialogs, and a bottom wheel picker that writes its
 * choice into a TextView. Every button reports through DialogClickListener.click with an int code,
 * and the dialog is dismissed around that call. The menu and tip dialogs are shown at once, while
 * dialogOnlyConfirm, createDialog and createDialogWithoutsideClick return an unshown Dialog that
 * the caller must show. Widths come from ScreenUtils: the screen width less dip2px(context, 40),
 * or 80% of the screen width.
 */
package com.alrolio.mo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.view.bottomdialog.BottomDialog;
import com.alrolio.mo.view.bottomdialog.WheelDialog;

public class DialogUtils {
    //发布菜单
    public static void faBuDialog(Context context,int fcditvalue,final DialogClickListener listener){
        final AlertDialog mDialog=new AlertDialog.Builder(context).create();
        // show() comes before the window is sized and given its layout. An AlertDialog sets up its
        // own content when first shown and would replace a layout set earlier.
        mDialog.show();
        Window window=mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,40);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_fa_bu);


        LinearLayout ll_pai=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_pai);
        TextView tv_ti = (TextView) window.findViewById(R.id.tv_fa_dialog_ti);

        LinearLayout ll_xiang=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_xiang);
        LinearLayout ll_shi=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_shi);

        // fcditvalue 0 hides tv_ti and the ll_shi entry, and 1 hides tv_ti and the ll_xiang entry.
        // Any other value leaves tv_ti and all three entries visible.
        switch (fcditvalue){
            case 0:
                tv_ti.setVisibility(View.GONE);
                ll_shi.setVisibility(View.GONE);
                break;
            case 1:
                tv_ti.setVisibility(View.GONE);
                ll_xiang.setVisibility(View.GONE);
                break;
        }


        // Entries report fixed codes whatever is hidden: ll_pai 0, ll_xiang 1, ll_shi 2. The
        // listener may be null and runs before the dialog is dismissed.
        ll_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(0);
                }
                mDialog.dismiss();
            }
        });

        ll_xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(1);
                }
                mDialog.dismiss();
            }
        });

        ll_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(2);
                }
                mDialog.dismiss();
            }
        });

        // Back and touches outside close the menu without calling the listener.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    //发布视频菜单
    public static void faBuVideoDialog(Context context,int fcditvalue,final DialogClickListener listener){
        // Same flow as faBuDialog, differing only in the dialog_fa_bu_video layout. The ids looked
        // up below must exist in that layout, or findViewById returns null and the calls below
        // throw.
        final AlertDialog mDialog=new AlertDialog.Builder(context).create();
        mDialog.show();
        Window window=mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,40);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_fa_bu_video);


        LinearLayout ll_pai=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_pai);
        TextView tv_ti = (TextView) window.findViewById(R.id.tv_fa_dialog_ti);

        LinearLayout ll_xiang=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_xiang);
        LinearLayout ll_shi=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_shi);

        // Same visibility rule as faBuDialog: 0 hides tv_ti and ll_shi, and 1 hides tv_ti and
        // ll_xiang.
        switch (fcditvalue){
            case 0:
                tv_ti.setVisibility(View.GONE);
                ll_shi.setVisibility(View.GONE);
                break;
            case 1:
                tv_ti.setVisibility(View.GONE);
                ll_xiang.setVisibility(View.GONE);
                break;
        }


        // Codes match faBuDialog: 0, 1 and 2.
        ll_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(0);
                }
                mDialog.dismiss();
            }
        });

        ll_xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(1);
                }
                mDialog.dismiss();
            }
        });

        ll_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(2);
                }
                mDialog.dismiss();
            }
        });

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    //发布图片菜单
    public static void faBuPicDialog(Context context,int fcditvalue,final DialogClickListener listener){
        // Same flow as faBuDialog, using the dialog_fa_bu_pic layout with the same ids and codes.
        final AlertDialog mDialog=new AlertDialog.Builder(context).create();
        mDialog.show();
        Window window=mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,40);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_fa_bu_pic);


        LinearLayout ll_pai=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_pai);
        TextView tv_ti = (TextView) window.findViewById(R.id.tv_fa_dialog_ti);

        LinearLayout ll_xiang=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_xiang);
        LinearLayout ll_shi=(LinearLayout) window.findViewById(R.id.ll_fa_dialog_shi);

        switch (fcditvalue){
            case 0:
                tv_ti.setVisibility(View.GONE);
                ll_shi.setVisibility(View.GONE);
                break;
            case 1:
                tv_ti.setVisibility(View.GONE);
                ll_xiang.setVisibility(View.GONE);
                break;
        }


        // Codes match faBuDialog: 0, 1 and 2.
        ll_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(0);
                }
                mDialog.dismiss();
            }
        });

        ll_xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(1);
                }
                mDialog.dismiss();
            }
        });

        ll_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(2);
                }
                mDialog.dismiss();
            }
        });

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    //设置确定提示
    public static void showTipDialog(Context mContext, String content, final DialogClickListener listener) {
        // Like the menus, this dialog is shown before its layout is set, for the same reason.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.show();
        android.view.Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40);
        window.setAttributes(lp);
        // dialog_common_tip must provide the tip text and both buttons looked up below.
        window.setContentView(R.layout.dialog_common_tip);
        TextView tv_tip = (TextView) window.findViewById(R.id.tv_dialog_common_tip);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_dialog_common_cancle);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_dialog_common_sure);
        // A one-element array lets the anonymous listeners change a value that the dismiss
        // listener reads later, since Java captures only effectively final locals.
        final boolean[] confirmed = {false};
        // Cancel only dismisses and leaves confirmed false, so the dismiss listener stays silent.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // Null or empty content keeps the text the layout already holds.
        if (!TextUtils.isEmpty(content)) {
            tv_tip.setText(content);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed[0] = true;
                mDialog.dismiss();
            }
        });
        // The listener fires from onDismiss, and only after OK, so cancel, back or any other
        // dismissal never calls click. OK reports code 0.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null && confirmed[0]) {
                    listener.click(0);
                }
            }
        });
    }

    /**
     * 封装的dialog 仅有确认按钮
     */
    public static Dialog dialogOnlyConfirm(Context context, String title, String content, final DialogClickListener listener) {

        // The window is 80% of the screen wide, e.g. 864 px on a 1080 px screen, with the height
        // wrapping the content.
        final Dialog dialog = new Dialog(context, R.style.default_dialog_style);
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is inflated without a parent and then installed as the whole content, so the
        // width set on the window, not the layout root's own params, decides the width.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_only_confirm, null);
        dialog.setContentView(view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        // Unlike the title, content is set even when null or empty, replacing the layout's text.
        tv_content.setText(content);

        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_sure);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is the only way to close this dialog, and it reports code 1 before
                // dismissing.
                if (listener != null) {
                    listener.click(1);
                }
                dialog.dismiss();
            }
        });

        // Back and outside touches are both disabled, so the dialog stays until confirm is tapped.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);//弹出框以外的地方不能点击
        return dialog;
    }

    /**
     * 简单的包含确定和取消按钮的dialog
     */
    public static Dialog createDialog(final Context context, String title, String content,
                                      String cancel, String confirm, final DialogClickListener listener) {
        // A null context returns null instead of a dialog, so callers must check the result before
        // calling show().
        if (context == null) {
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.default_dialog_style);
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_with_button, null);
        dialog.setContentView(view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_content.setText(content);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        // Null or empty button labels keep the layout's defaults.
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_sure);
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }

        // Here the dialog is dismissed first; then cancel reports 0 and confirm reports 1.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.click(0);
                }
            }
        });
        // Because dismiss runs first, the listener can open another dialog without this one still
        // on screen.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.click(1);
                }

            }
        });

        // Back and outside touches close the dialog without calling the listener, so neither 0 nor
        // 1 is reported.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 简单的包含确定和取消按钮的dialog
     */
    public static Dialog createDialogWithoutsideClick(final Context context, String title, String content,
                                                      String cancel, String confirm, final DialogClickListener listener) {
        // Same as createDialog, except that context is not checked for null and back or outside
        // touches cannot close the dialog, so only the two buttons dismiss it.
        final Dialog dialog = new Dialog(context, R.style.default_dialog_style);
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_with_button, null);
        dialog.setContentView(view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_content.setText(content);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_sure);
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.click(0);
                }
            }
        });
        // Same codes as createDialog: cancel reports 0 and confirm reports 1, each after
        // dismissing.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.click(1);
                }

            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * @param context         上下文
     * @param items           条目数组
     */
    public static void choseItem(Context context, final String[] items, String initSelectValue,
                                 final TextView tv, final BottomDialog.OnChoseFinishListener finishListener) {
        // The BottomDialog receives the items, the initial selection and the TextView's trimmed
        // current text. Its rightListener decides what ends up in tv.
        new BottomDialog(context,items, initSelectValue,
                tv.getText().toString().trim()) {
            @Override
            public boolean rightListener(WheelDialog dialog) {
                // A non-empty wheel selection wins. Otherwise an empty tv falls back to items[0],
                // so items must hold at least one entry, and a filled tv keeps its trimmed text.
                if (!TextUtils.isEmpty(dialog.getItemString())) {
                    tv.setText(dialog.getItemString());
                } else {
                    if (TextUtils.isEmpty(tv.getText().toString().trim())) {
                        tv.setText(items[0]);
                    } else {//对话框选择没有变动时保留原值
                        tv.setText(tv.getText().toString().trim());
                    }
                }
                if (finishListener != null) {
                    // The finish listener gets tv's final trimmed text together with
                    // dialog.getIndex(), whichever branch set the text.
                    finishListener.onFinished(tv.getText().toString().trim(), dialog.getIndex());
                }
                return true;//true  对话框消失   false  对话框还在
            }
        };
    }
}
