/*
 * Flattens a view tree into the texts a person would see, depth first in child order, so tests can
 * compare a whole screen as one string.
 */
package com.alrolio.mo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a view shows a person: every visible text under it, in order. */
public final class Views {
    private Views() {
    }

    /** The visible texts under a view, joined with " | ". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden or gone view hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // The separator goes only between texts, and an empty TextView adds nothing, so "a",
            // "" and "b" give "a | b".
            sb.append(sb.length() == 0 ? "" : " | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
