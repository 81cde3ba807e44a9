/*
 * Loads the gift entry and exit animations from the anim resources.
 */
package com.alrolio.mo.activity.live.gift;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.alrolio.mo.R;

public class AnimUtils {

    public static Animation getInAnimation(Context context) {
        // The cast requires gift_in to define a single translate animation.
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        // The cast requires gift_out to have a set as its root element.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
