/*
 * Shows a bottom sheet with one toggle for the charm display and reports the requested new state.
 * The caller sets the current state with setWhich and a listener before showing. onCreateView
 * picks the label and icon from that state, and a tap passes its negation to the listener. onStart
 * stretches the window to the full screen width at the bottom.
 */
package com.alrolio.sound.view;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;
import com.alrolio.sound.myinterface.OnBottomClickListener;

public class MoreSetBottomDialog extends DialogFragment {

    /**
     * Current state as given by the caller. It is read when the view is built and on each tap, and
     * the dialog never changes it, so repeated taps send the same value.
     */
    boolean isWhich;

    public void setWhich(boolean isWhich) {
        this.isWhich = isWhich;
    }

    OnBottomClickListener clickListener;

    public void setClickListener(OnBottomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    ImageView ivCharm;
    TextView tvCharm;
    View frView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called here, before the dialog sets its content, because the title feature cannot be
        // changed after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.room_charm_lay, null);
        ivCharm = frView.findViewById(R.id.dialog_charm_iv);
        tvCharm = frView.findViewById(R.id.dialog_charm_tv);
        ivCharm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Sends the opposite of the current state: with isWhich true, the listener
                    // receives false.
                    clickListener.onItemClick(!isWhich);
                }
            }
        });

        if (isWhich) {
            tvCharm.setText("关闭魅力值");
            Glide.with(getActivity()).load(R.drawable.ic_charm_close).into(ivCharm);
        } else {
            tvCharm.setText("开启魅力值");
            Glide.with(getActivity()).load(R.drawable.ic_charm_open).into(ivCharm);
        }
        return frView;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = this.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);

    }
}
