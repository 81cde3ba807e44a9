// Stand-in for youth Banner 1.x (not served by any registry): only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations. */
public class Transformer {

    /** The library's depth animation: the leaving page fades and shrinks behind the coming one. */
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int width = view.getWidth();
            if (position <= 0 || position > 1) {
                view.setAlpha(position < -1 || position > 1 ? 0f : 1f);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else {
                view.setAlpha(1 - position);
                view.setTranslationX(width * -position);
                float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }
}
