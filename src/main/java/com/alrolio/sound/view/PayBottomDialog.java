/*
 * Shows a bottom sheet with three payment choices and reports the tapped one as an integer code to
 * OnBottomItemClickListener. The dialog never dismisses itself, so the listener decides what
 * happens after each tap, including cancel.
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

public class PayBottomDialog extends DialogFragment {

    View frView;
    TextView tvWx, tvZFB, tvCancel;
    OnBottomItemClickListener clickListener;
    /**
     * Codes passed to onItemClick: 0 for cancel, 1 for the pay_type_wx_tv row, 2 for the
     * pay_type_zfb_tv row.
     */
    public static final int TEXT_TYPE_0 = 0;
    public static final int TEXT_TYPE_1 = 1;
    public static final int TEXT_TYPE_2 = 2;

    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the dialog title bar; a window feature must be requested before any content view
        // is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.pay_dialog_lay, null);
        tvWx = (TextView) frView.findViewById(R.id.pay_type_wx_tv);
        tvZFB = (TextView) frView.findViewById(R.id.pay_type_zfb_tv);
        tvCancel = (TextView) frView.findViewById(R.id.pay_cancel_tv);
        // Cancel only reports code 0; it does not close the dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_0);
                }
            }
        });
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_1);
                }
            }
        });
        tvZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_2);
                }
            }
        });
        return frView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after super.onStart, so its layout is adjusted here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Only the width is forced to the full display width; the height stays as the layout sets
        // it.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
}
