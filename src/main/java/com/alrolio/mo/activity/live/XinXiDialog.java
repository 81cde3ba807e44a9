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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.view.sessionpannel.DefineSessionPannel;

/**
 * 主播消息
 */
public class XinXiDialog extends DialogFragment {
    /**
     * Bottom sheet listing private-message sessions; it reports the unread state to the parent
     * fragment when it opens and when it is dismissed.
     */
    private ImageView backImage;
    private TextView leftText;
    private DefineSessionPannel sessionPanel;

    private MessageListener listener; //有新消息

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
            // Half the screen height, anchored to the bottom; for a 1920 px screen the window is
            // 960 px tall.
            int height = ScreenUtils.getScreenHeight(getActivity()) / 2 ;
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);    //可取消
            dialog.setCanceledOnTouchOutside(true);
        }

        // Outside the null check, so this throws if getDialog() returned null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                XinXiDialog.this.onDismiss(dialog);
                if (listener != null) {
                    listener.unRead(getUnRead());
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_xin, container, false);
        backImage = (ImageView) view.findViewById(R.id.iv_base_back);
        leftText = (TextView) view.findViewById(R.id.tv_left_title);

        sessionPanel = (DefineSessionPannel) view.findViewById(R.id.dsp_si_xin);
        sessionPanel.initDefault();
        sessionPanel.mTitleBar.setVisibility(View.GONE);
        leftText.setVisibility( View.VISIBLE);

        initListeners();

        return view;
    }

    private void initListeners() {
        // 有没有新消息  是否选择这条消息
        listener = (MessageListener) getParentFragment();
        if (listener != null) {
            // Reports unread state as soon as the view is created, which may be before the session
            // list has loaded.
            listener.unRead(getUnRead());
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sessionPanel.mSessionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The clicked session's peer and title are passed on; this dialog stays open.
                    listener.msgClick( sessionPanel.getSessionAdapter().getItem(position).getPeer(),  sessionPanel.getSessionAdapter().getItem(position).getTitle());
                }
            }
        });
    }


    /**
     * True if any session in the adapter has an unread count above 0; an empty list gives false.
     */
    private boolean getUnRead() {
        int page_cnt = sessionPanel.getSessionAdapter().getCount();
        for (int i = 0; i < page_cnt; i++) {
            if (sessionPanel.getSessionAdapter().getItem(i).getUnRead() > 0) {
                return true;
            }
        }
        return false;
    }
}
