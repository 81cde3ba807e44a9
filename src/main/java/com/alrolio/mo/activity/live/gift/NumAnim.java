/*
 * Plays a pop effect on a view, scaling it from 1.6 back to normal size over 400 ms with an
 * overshoot.
 */
package com.alrolio.mo.activity.live.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {
    /**
     * Holds the running set so the next start can stop it first.
     */
    private Animator lastAnimator = null;

    /**
     * 开始动画
     */
    public void start(final View view) {
        // Listeners are removed before end, which snaps the view to scale 1.0, so repeated starts
        // restart cleanly from 1.6 without stale callbacks.
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }
        ObjectAnimator objectAnimatorScaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1.0f);
        ObjectAnimator objectAnimatorScaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1.0f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        lastAnimator = animatorSet2;
        animatorSet2.setDuration(400);
        animatorSet2.setInterpolator(new OvershootInterpolator());
        animatorSet2.playTogether(objectAnimatorScaleX2, objectAnimatorScaleY2);
        animatorSet2.start();
    }
}
