/*
 * Bottom sheet with left and right text buttons, a title and a NumberPicker wheel, shown full
 * width at the bottom of the screen. Subclasses supply the items and the initial selection, and
 * handle the two taps. dialogShow pulls the items, fills the wheel and shows the dialog. Callers
 * count positions from 1 while the wheel counts from 0, so setSelection, getIndex and
 * getItemString convert by one, and they only act once dialogShow has loaded items.
 */
package com.alrolio.mo.view.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrolio.mo.R;

import java.util.List;

/**
 * 底部滚轮选择框：左边文字（取消）、标题、右边文字（确定）和一个滚轮
 */
public abstract class WheelDialog extends Dialog implements IWheelView {

    private TextView tvLeft, tvTitle, tvRight;
    private NumberPicker wheel;
    /**
     * Set by dialogShow; null before its first call.
     */
    private List<String> items;

    public WheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wheel);
        tvLeft = findViewById(R.id.tv_wheel_left);
        tvTitle = findViewById(R.id.tv_wheel_title);
        tvRight = findViewById(R.id.tv_wheel_right);
        wheel = findViewById(R.id.np_wheel);
        // Blocks the picker's child views from taking focus, so values are chosen only by
        // scrolling the wheel.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last item instead of wrapping around.
        wheel.setWrapSelectorWheel(false);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps hand the dialog to the subclass; nothing is dismissed here.
                setTvLeftListener(WheelDialog.this);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTvRightListener(WheelDialog.this);
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Pinned to the bottom and stretched to full width.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * 初始选中的条目
     */
    public abstract String selection();

    /**
     * 显示的数据
     */
    public abstract List<String> itemList();

    /**
     * 点击左边文字
     */
    public abstract void setTvLeftListener(WheelDialog wheelDialog);

    /**
     * 点击右边文字
     */
    public abstract void setTvRightListener(WheelDialog wheelDialog);

    @Override
    public void setTvRight(String msg) {
        tvRight.setText(msg);
    }

    @Override
    public void setTvLeft(String msg) {
        tvLeft.setText(msg);
    }

    @Override
    public void setTvTitle(String msg) {
        tvTitle.setText(msg);
    }

    /**
     * @param selection 1 for the first item, as getIndex counts
     */
    @Override
    public void setSelection(int selection) {
        // Out-of-range values and calls before dialogShow are ignored. For example, 3 sets wheel
        // value 2, the third item.
        if (items != null && selection >= 1 && selection <= items.size()) {
            wheel.setValue(selection - 1);
        }
    }

    /**
     * The picked item counted from 1 (AuthenticationingActivity takes index - 1 as the array
     * index), 0 when there are no items.
     */
    @Override
    public int getIndex() {
        return items == null || items.isEmpty() ? 0 : wheel.getValue() + 1;
    }

    @Override
    public String getItemString() {
        int index = getIndex();
        // Index 0 means there are no items, which gives an empty string.
        return index < 1 ? "" : items.get(index - 1);
    }

    /**
     * 填充滚轮数据、选中初始条目并显示
     */
    @Override
    public void dialogShow() {
        // Items are fetched again on every call, so the list can change between showings.
        items = itemList();
        if (items != null && !items.isEmpty()) {
            // Clearing the displayed values first keeps the old array from being checked against
            // the new range, for example when a longer list follows a shorter one.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(items.size() - 1);
            wheel.setDisplayedValues(items.toArray(new String[0]));
            String selection = selection();
            // A null or unknown selection falls back to the first item.
            int index = selection == null ? -1 : items.indexOf(selection);
            wheel.setValue(index < 0 ? 0 : index);
        }
        // Shown even when there are no items, leaving the wheel as it was.
        show();
    }
}
