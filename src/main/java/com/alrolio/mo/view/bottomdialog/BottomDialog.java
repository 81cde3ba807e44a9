/*
 * Shows a string-array wheel picker with a fixed theme, and the constructor displays it straight
 * away. The left text closes the dialog outright. The right text closes it only when the
 * subclass's rightListener returns true.
 */
package com.alrolio.mo.view.bottomdialog;

import android.content.Context;

import com.alrolio.mo.R;

import java.util.Arrays;
import java.util.List;

public abstract class BottomDialog extends WheelDialog {
    private static int Default_themeResId = R.style.bottom_dialog;
    private String selection;
    private String[] items;

    public BottomDialog(Context context, String[] items, String title, String selection) {
        super(context, Default_themeResId);
        this.items = items;
        this.selection = selection;

        // This runs after items and selection are assigned, so itemList and selection already
        // return the constructor's values when the dialog is shown.
        dialogShow();
        setTvTitle(title);
    }

    /**
     * 设置init是选中item
     */
    @Override
    public String selection() {
        return selection;
    }

    private String defaultToast = "";

    /**
     * 描述显示数据列表
     *
     * @return 显示的数据列表
     */
    @Override
    public List<String> itemList() {
        // This is a fixed-size view backed by items, and a null items array throws here.
        return Arrays.asList(items);
    }

    public void setToast(String defaultToast) {
        this.defaultToast = defaultToast;
    }

    /**
     * point：点击左边文字的回调是方法
     *
     * @param wheelDialog 当前dialog对象
     */
    @Override
    public void setTvLeftListener(WheelDialog wheelDialog) {
        dismiss();
    }

    /**
     * point：点击右边文字的回调方法
     *
     * @param wheelDialog 当前dialog对象
     */
    @Override
    public void setTvRightListener(WheelDialog wheelDialog) {
        // When rightListener returns false the dialog stays open, for example to reject the chosen
        // item.
        if (rightListener(wheelDialog)) {
            dismiss();
        }
    }

    public abstract boolean rightListener(WheelDialog wheelDialog);

    /**
     * point：滑轮选中对应数据的回调
     */
    public interface OnChoseFinishListener {
        void onFinished(String item, int index);
    }
}
