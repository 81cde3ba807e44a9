/*
 * Two optional labels are copied into the layout once, when the view is built. Each row then gets
 * a fixed code through a single helper. The listener alone decides what a code does, including
 * whether to close the sheet, because the dialog never dismisses itself.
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
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;

/**
 * Bottom sheet for an empty seat, opened by the owner or an admin. Each row reports a fixed code:
 * 0 cancel, 1 invite to the seat, 2 ban/unban the seat's mic, 3 lock/unlock the seat, 4 move
 * myself to the seat. The mic and seat rows show the labels set with setStrVoice/setStrSeat. The
 * dialog does not dismiss itself.
 */
public class SoundBottomDialog extends DialogFragment {
    public static final int TEXT_TYPE_0 = 0;
    public static final int TEXT_TYPE_1 = 1;
    public static final int TEXT_TYPE_2 = 2;
    public static final int TEXT_TYPE_3 = 3;
    public static final int TEXT_TYPE_4 = 4;

    /**
     * The inflated root, kept so the rows can be looked up from it.
     */
    View frView;
    TextView tvInvite, tvVoice, tvSeat, tvMove, tvCancel;
    OnBottomItemClickListener clickListener;
    /**
     * A null label means the layout's own text stays in place.
     */
    String strVoice, strSeat;

    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Label of the mic row; set it before the dialog is shown.
     */
    public void setStrVoice(String strVoice) {
        this.strVoice = strVoice;
    }

    /**
     * Label of the seat row; set it before the dialog is shown.
     */
    public void setStrSeat(String strSeat) {
        this.strSeat = strSeat;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.sound_bottom_dialog_lay, null);
        tvInvite = (TextView) frView.findViewById(R.id.sound_bottom_invite_tv);
        tvVoice = (TextView) frView.findViewById(R.id.sound_bottom_voice_tv);
        tvSeat = (TextView) frView.findViewById(R.id.sound_bottom_seat_tv);
        tvMove = (TextView) frView.findViewById(R.id.sound_bottom_move_tv);
        tvCancel = (TextView) frView.findViewById(R.id.sound_bottom_cancel_tv);
        // Labels are applied only here, so calling a setter after the dialog is shown does not
        // update it until the view is rebuilt.
        if (strVoice != null) {
            tvVoice.setText(strVoice);
        }
        if (strSeat != null) {
            tvSeat.setText(strSeat);
        }
        // Each code is tied to its row, so reordering rows in the layout does not change what the
        // listener receives.
        setItemClick(tvCancel, TEXT_TYPE_0);
        setItemClick(tvInvite, TEXT_TYPE_1);
        setItemClick(tvVoice, TEXT_TYPE_2);
        setItemClick(tvSeat, TEXT_TYPE_3);
        setItemClick(tvMove, TEXT_TYPE_4);
        return frView;
    }

    /**
     * The type is captured per row. The listener is read at click time, so it can be set after
     * showing; with no listener a tap is ignored.
     */
    private void setItemClick(View view, final int type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(type);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Only the width is forced to the screen width; the height follows the layout.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
}
