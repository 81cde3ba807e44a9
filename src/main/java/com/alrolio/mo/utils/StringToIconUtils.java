/*
 * Colours successive pieces of a text. Each SpanParams is searched for in content starting after
 * the end of the previous match, so repeated words are matched in order. Its colour is then
 * applied as a foreground span.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * 按段给文字上色：各段文字按顺序拼成整段内容，每段用自己的颜色
 */
public class StringToIconUtils {

    /**
     * 一段文字和它的颜色（#RRGGBB）
     */
    public static class SpanParams {
        public String text;
        public String color;

        public SpanParams(String text, String color) {
            this.text = text;
            this.color = color;
        }
    }

    /**
     * @param content 整段内容（各段文字按顺序拼成）
     * @param params  各段文字
     * @return 上色后的内容；内容为空时返回 null
     */
    public static SpannableString buildContent(Context context, String content, List<SpanParams> params) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(content);
        if (params == null) {
            return spannableString;
        }
        int start = 0;
        for (SpanParams p : params) {
            if (p == null || TextUtils.isEmpty(p.text)) {
                continue;
            }
            // Example: content "abab" with two "ab" pieces colours 0–2 and then 2–4. A piece that
            // is not found is skipped without moving the cursor.
            int index = content.indexOf(p.text, start);
            if (index < 0) {
                continue;
            }
            int end = index + p.text.length();
            if (!TextUtils.isEmpty(p.color)) {
                try {
                    // An unparseable colour throws IllegalArgumentException, which is only logged.
                    // The piece stays uncoloured, but the cursor still advances past it.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(p.color)), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            start = end;
        }
        return spannableString;
    }
}
