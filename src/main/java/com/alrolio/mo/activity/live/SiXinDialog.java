/*
 * Shows a one-to-one chat as a frameless dialog at the bottom of the screen, half the screen tall,
 * and embeds a PersonalChatFragment for the user id passed in the arguments. The parent fragment
 * is cast to MessageListener. It is told the chat is read when the view is built, and it gets
 * c2cBack when the dialog is dismissed. The back icon and a touch outside both close the dialog.
 */
package com.alrolio.mo.activity.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.PersonalChatFragment;
import com.alrolio.mo.utils.ScreenUtils;

public class SiXinDialog extends DialogFragment {

    private ImageView backImage;
    private TextView leftText;
    private PersonalChatFragment fragment;
    private MessageListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.si_xin_dialog_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Height is half the screen: on a screen 1920 pixels tall the window is 960 pixels
            // high, full width and pinned to the bottom.
            int height = ScreenUtils.getScreenHeight(getActivity()) / 2;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // This listener replaces the one DialogFragment installs, so DialogFragment's own
            // onDismiss is called by hand first to keep its teardown, and only then is the
            // listener notified.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    SiXinDialog.this.onDismiss(dialogInterface);
                    if (listener != null) {
                        listener.c2cBack();
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_si_xin, container, false);
        backImage = (ImageView) view.findViewById(R.id.iv_base_back);
        leftText = (TextView) view.findViewById(R.id.tv_left_title);
        leftText.setVisibility(View.VISIBLE);

        setData();
        return view;
    }

    /**
     * Expects arguments holding the keys name and id, and a parent fragment implementing
     * MessageListener; runs each time the view is created.
     */
    private void setData(){
        String userName = getArguments().getString("name");
        String userId = getArguments().getString("id");

        listener = (MessageListener) getParentFragment();
        if (listener != null){
            listener.unRead(false);
        }

        leftText.setText(userName);
        fragment = new PersonalChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_GROUP", false);
        bundle.putString("INTENT_DATA", userId);
        bundle.putString("showOnlyMsgView","1");
        fragment.setArguments(bundle);
        // replace keeps a single chat fragment in the container even if the view is rebuilt, and
        // commitAllowingStateLoss does not throw when state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_zb_xin_xi, fragment).commitAllowingStateLoss();

        initListeners();
    }

    private void initListeners(){
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
