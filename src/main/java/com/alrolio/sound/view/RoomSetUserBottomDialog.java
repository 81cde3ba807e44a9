/*
 * One shared layout serves this menu and the owner's menu. Here the two owner rows are always
 * hidden, and two rows depend on the admin flag read while the view is built. Every visible row
 * reports a fixed code through a single helper, and what happens next is up to the listener.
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
 * Room menu for a user who is not the owner: the rows of RoomSetBottomDialog without the owner's
 * gift-effect and public-screen switches. Codes: 0 cancel, 1 report, 4 room settings, 5 exit, 6
 * clear charm. Room settings and clear charm are shown to admins only (setAdmin before showing).
 * The dialog does not dismiss itself.
 */
public class RoomSetUserBottomDialog extends DialogFragment {
    public static final int TEXT_TYPE_0 = 0;
    public static final int TEXT_TYPE_1 = 1;
    public static final int TEXT_TYPE_4 = 4;
    public static final int TEXT_TYPE_5 = 5;
    public static final int TEXT_TYPE_6 = 6;

    /**
     * The inflated root, kept so the rows can be looked up from it.
     */
    View frView;
    TextView tvJB, tvCloseTX, tvCloseGP, room_clear_meili, tvSet, tvExit, tvCancel;
    OnBottomItemClickListener clickListener;
    /**
     * Read only in onCreateView, so setAdmin after the view exists changes nothing until the view
     * is built again.
     */
    boolean admin;

    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.room_setting_dailog_lay, null);
        tvJB = (TextView) frView.findViewById(R.id.room_set_jb);
        tvCloseTX = (TextView) frView.findViewById(R.id.room_set_close_tx);
        tvCloseGP = (TextView) frView.findViewById(R.id.room_set_close_gp);
        room_clear_meili = (TextView) frView.findViewById(R.id.room_clear_meili);
        tvSet = (TextView) frView.findViewById(R.id.room_set_set);
        tvExit = (TextView) frView.findViewById(R.id.room_set_exit);
        tvCancel = (TextView) frView.findViewById(R.id.room_set_cancel_tv);

        // These two rows are hidden and given no click handler, so neither code 2 nor code 3 is
        // ever reported from here.
        tvCloseTX.setVisibility(View.GONE);
        tvCloseGP.setVisibility(View.GONE);
        // The settings row and the clear-charm row follow the same flag, so they are always shown
        // or hidden together.
        tvSet.setVisibility(admin ? View.VISIBLE : View.GONE);
        room_clear_meili.setVisibility(admin ? View.VISIBLE : View.GONE);

        // Each code is tied to its row, not to its position, so hiding rows leaves gaps in the
        // numbers without shifting them.
        setItemClick(tvCancel, TEXT_TYPE_0);
        setItemClick(tvJB, TEXT_TYPE_1);
        setItemClick(tvSet, TEXT_TYPE_4);
        setItemClick(tvExit, TEXT_TYPE_5);
        setItemClick(room_clear_meili, TEXT_TYPE_6);
        return frView;
    }

    /**
     * The type is captured per row when the view is built. The listener is read at click time, so
     * setClickListener may come before or after showing; with no listener a tap does nothing and
     * the dialog stays open.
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
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Only the width is forced to the screen width; the height stays as the layout measures
        // it, so hidden rows make the sheet shorter.
        window.setAttributes(params);
    }
}
