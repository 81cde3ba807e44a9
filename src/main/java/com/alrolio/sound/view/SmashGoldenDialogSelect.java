/*
 * Three image buttons are wired straight to the listener's three callbacks. The listener is read
 * at click time, so setmClick may come before or after showing, and with no listener every tap
 * does nothing. The window is centred on screen at full width, unlike the bottom sheets around it.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alrolio.mo.R;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;

/**
 * Egg choice shown from the room banner: back, the normal egg (left) or the diamond egg (right),
 * each reported to the OnSmashGoldClickListener. The dialog does not dismiss itself.
 */
public class SmashGoldenDialogSelect extends DialogFragment {

    /**
     * Null until setmClick is called; each click handler checks it before calling.
     */
    OnSmashGoldClickListener mClick;

    public void setmClick(OnSmashGoldClickListener mClick) {
        this.mClick = mClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout params are dropped and onStart alone
        // decides the size.
        View view = inflater.inflate(R.layout.smash_golden_select_lay, null);
        view.findViewById(R.id.smash_select_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onBackClick();
                }
            }
        });
        view.findViewById(R.id.smash_select_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onGoldenLeftClick();
                }
            }
        });
        view.findViewById(R.id.smash_select_right_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onGoldenRightClick();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Uses the centre animation style instead of the bottom style the other sheets share.
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        // Centred rather than anchored to the bottom; the width is forced to the full screen and
        // the height is left to the layout.
        params.gravity = Gravity.CENTER;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
}
