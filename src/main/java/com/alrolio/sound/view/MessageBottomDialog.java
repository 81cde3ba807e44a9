/*
 * The sheet has no logic of its own: a close button dismisses it, and the child fragment manager
 * hosts a MsgFragment in the frame. Size, position and animation are set in onStart, because the
 * dialog's window is only ready then and the inflated root has no parent to size it.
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
import com.alrolio.mo.fragment.MsgFragment;

/**
 * The room's message sheet: the user's private conversations (MsgFragment) in a half-screen bottom
 * sheet, so a chat can be opened without leaving the room.
 */
public class MessageBottomDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title has to happen before content is shown, which is why it runs at the
        // start of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout params are dropped and the size comes only
        // from the window settings in onStart.
        View view = inflater.inflate(R.layout.message_bottom_dialog_lay, null);
        view.findViewById(R.id.message_dialog_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is added only when the frame is empty, so a restored dialog keeps its
        // existing MsgFragment instead of stacking a second one.
        if (getChildFragmentManager().findFragmentById(R.id.message_dialog_fl) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.message_dialog_fl, new MsgFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show, instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Half the screen height by integer division: on a display 1920 pixels tall the sheet is
        // 960 pixels high.
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        window.setAttributes(params);
    }
}
