/*
 * Shows a dialog anchored to the bottom, half the screen tall, with a three-column grid built from
 * the "list" argument and two buttons. RechargeListAdapter is given this dialog as its listener,
 * and onAdapterClick stores the reported index in posi. Each button shows a toast until an index
 * has been stored, then forwards it to the parent fragment's AdapterClickListener with code 5 or
 * 6.
 */
package com.alrolio.mo.activity.live;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.RechargeListAdapter;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;

import java.util.List;

public class ChongZhiDialog extends DialogFragment implements AdapterClickListener {

    private RecyclerView recycler;
    private Button wxText;
    private Button aliText;

    /**
     * -1 means nothing has been chosen yet, and onAdapterClick overwrites it.
     */
    private int posi = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.si_xin_dialog_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Height is half the screen height, so 1920 gives 960, and the width fills the window.
            int dialogHeight = ScreenUtils.getScreenHeight(getActivity()) / 2;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            // ColorDrawable(0) is fully transparent, so only the layout's own background is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_chong_zhi, container, false);

        recycler = inflate.findViewById(R.id.recycler);
        wxText = inflate.findViewById(R.id.btn_wx);
        aliText = inflate.findViewById(R.id.btn_zfb);

        // setData runs after the three views are found, because it uses all of them.
        setData();

        return inflate;
    }

    private void setData() {
        // The cast throws ClassCastException if the parent fragment does not implement
        // AdapterClickListener. With no parent fragment, listener stays null and both buttons stop
        // after the posi check.
        listener = (AdapterClickListener) getParentFragment();
        // The arguments must contain a Serializable List under "list". If there are no arguments
        // at all, getArguments() returns null and this line throws.
        List list = (List) getArguments().getSerializable("list");
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RechargeListAdapter adapter = new RechargeListAdapter(getContext(), list,this);
        recycler.setAdapter(adapter);

        wxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posi == -1) {
                    ToastUtils.showToast(getString(R.string.select_chong_zhi_jin_e));
                    return;
                }
                if(listener != null){
                    // Passes the stored index first and a null view. Code 5 marks this button, and
                    // 6 below marks the other one.
                    listener.onAdapterClick(posi,null,5);
                }
            }
        });
        aliText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posi == -1) {
                    ToastUtils.showToast(getString(R.string.select_chong_zhi_jin_e));
                    return;
                }
                if(listener != null){
                    listener.onAdapterClick(posi,null,6);
                }
            }
        });
    }

    private AdapterClickListener listener;

    @Override
    public void onAdapterClick(int type, View view, int pos) {
        // The first parameter, named type, is stored as the selected index, and pos is not used
        // here.
        posi = type;
    }
}
