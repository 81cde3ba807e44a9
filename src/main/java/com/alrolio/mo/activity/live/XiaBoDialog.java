/*
 * Shows a full-screen, frameless, transparent summary when a host ends a broadcast: viewer count,
 * duration, added users and diamonds, all taken from the DataBean stored in the fragment arguments
 * under "model". One button only closes the dialog; the other closes it and then notifies the
 * optional AdapterClickListener. The arguments must be set before the view is created, because
 * setData reads them without null checks.
 */
package com.alrolio.mo.activity.live;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;

/**
 * 主播下播
 */
public class XiaBoDialog extends DialogFragment {

    private TextView renText, shiText, fenText, zuanText, quText, queText;

    private AdapterClickListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the fragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.default_dialog_style);
    }

    /**
     * The window is sized here because the fragment's dialog exists by onStart; it is stretched to
     * fill the screen and given a fully transparent background so only the layout's own drawing
     * shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_xia_bo, container, false);

        renText = (TextView) view.findViewById(R.id.tv_zb_guan_kan);
        shiText = (TextView) view.findViewById(R.id.tv_zb_shi_jian);
        fenText = (TextView) view.findViewById(R.id.tv_zb_fen);
        zuanText = (TextView) view.findViewById(R.id.tv_zb_zuan);

        quText = (TextView) view.findViewById(R.id.tv_zb_qu);
        queText = (TextView) view.findViewById(R.id.tv_zb_que);

        // Called after every TextView is found, since setData writes to them and then attaches the
        // click handlers.
        setData();

        return view;
    }

    private void setData() {
        Bundle bundle = getArguments();
        // Throws if the arguments or the "model" entry are missing, because neither is checked.
        XiaBoBean.DataBean bean = (XiaBoBean.DataBean) bundle.getSerializable("model");
        // The viewer count comes before its label, while the duration follows its label after two
        // spaces.
        renText.setText(bean.getLive_look() + getString(R.string.peopleislooking));
        shiText.setText(getResources().getString(R.string.timelong) + "  " + bean.getLive_time_long());
        fenText.setText(bean.getAdd_user());
        zuanText.setText(bean.getDiamond());

        initListeners();
    }

    /**
     * Optional; without a listener the confirm button still dismisses but notifies no one.
     */
    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    private void initListeners() {
        quText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        queText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the confirmation with fixed arguments 0, null and
                // 0, so the receiver cannot tell this call apart by its arguments.
                dismiss();
                if (listener != null) {
                    listener.onAdapterClick(0, null, 0);
                }
            }
        });
    }


}
