/*
 * Shows a user level as a small, centred, single-line badge. setLevel parses a number out of text
 * such as 12 or lv12. It then picks a background drawable and text colour from the level band and
 * shows the number after LV.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.alrolio.mo.R;

/**
 * 用户等级标识：显示 "LV n"，底色和字色按等级段（≥40、≥30、≥20、≥10、其他）
 */
public class LevelView extends AppCompatTextView {

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // 4dp of side padding converted to pixels; there is no vertical padding.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine(true);
    }

    /**
     * @param level 等级，"12" 或 "lv12"
     */
    public void setLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            // Empty input clears the text but keeps the previous background and colour.
            setText("");
            return;
        }
        // Lower-casing first also accepts LV12 and Lv12. Every lv is removed, not only a leading
        // one.
        String num = level.toLowerCase().replace("lv", "").trim();
        int l;
        try {
            l = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            // Text that cannot be parsed shows as level 0, in the lowest band.
            l = 0;
        }
        int bg;
        int color;
        // Checked from highest down, so each band is a lower bound: 35 gets level2, while 9 and
        // negative values get level5.
        if (l >= 40) {
            bg = R.drawable.c20_user_level1;
            color = R.color.userlevel1;
        } else if (l >= 30) {
            bg = R.drawable.c20_user_level2;
            color = R.color.userlevel2;
        } else if (l >= 20) {
            bg = R.drawable.c20_user_level3;
            color = R.color.userlevel3;
        } else if (l >= 10) {
            bg = R.drawable.c20_user_level4;
            color = R.color.userlevel4;
        } else {
            bg = R.drawable.c20_user_level5;
            color = R.color.userlevel5;
        }
        setBackgroundResource(bg);
        setTextColor(getResources().getColor(color));
        // Shows the parsed number, so lv07 displays as LV7.
        setText("LV" + l);
    }
}
