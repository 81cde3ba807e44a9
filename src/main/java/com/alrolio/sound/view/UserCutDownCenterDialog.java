/*
 * Shows a centered card for one seat's occupant, with the user's id, name and avatar and up to
 * three actions. The caller sets the bean, the author flag and the click listener before the view
 * is created, because onCreateView reads them once. Each action sends the saved uid and key to
 * onCutDownClick with a fixed code: 1 for the always-visible frame, 2 for the mic frame and 3 for
 * the seat frame. The mic and seat frames are shown only when isAuthor is true.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.myinterface.OnCenterDownClickListener;

public class UserCutDownCenterDialog extends DialogFragment {

    RoundedImageView headImage;
    FrameLayout flDown, flCutMike, flCouSeat;
    ImageView ivStateMike, ivStateSeat;
    TextView tvStateMike, tvStateSeat;
    TextView tvName, tvUserId;
    /**
     * These are copied from the bean in onCreateView so the click handlers can send them later,
     * and they stay null when no bean was set.
     */
    String uid, key;

    /**
     * Each of these picks which icon and label a toggle shows, based on whether the value is "0".
     */
    String mikeState, seatState;

    boolean isAuthor;
    SoundBoSeatBean bean;
    OnCenterDownClickListener downClickListener;

    /**
     * This must be called before the view is created, because later calls do not refresh the
     * labels or the frame visibility.
     */
    public void setBean(SoundBoSeatBean bean, boolean isAuthor) {
        this.bean = bean;
        this.isAuthor = isAuthor;
    }

    public void setDownClickListener(OnCenterDownClickListener downClickListener) {
        this.downClickListener = downClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_cut_down_listener_dialog, null);
        flDown = view.findViewById(R.id.user_cut_down_mai_fl);
        tvName = view.findViewById(R.id.user_cut_down_name);
        headImage = view.findViewById(R.id.user_head_down);
        flCouSeat = view.findViewById(R.id.user_cut_seat_fl);
        flCutMike = view.findViewById(R.id.user_cut_mike_fl);
        ivStateMike = view.findViewById(R.id.author_jin_ta_mai_iv);
        ivStateSeat = view.findViewById(R.id.author_jin_ta_zuo_iv);
        tvStateMike = view.findViewById(R.id.author_jin_ta_mai_tv);
        tvStateSeat = view.findViewById(R.id.author_jin_ta_zuo_tv);
        tvUserId = view.findViewById(R.id.author_head_id_tv2);

        if (isAuthor) {
            flCouSeat.setVisibility(View.VISIBLE);
            flCutMike.setVisibility(View.VISIBLE);
        } else {
            flCouSeat.setVisibility(View.INVISIBLE);
            flCutMike.setVisibility(View.INVISIBLE);
        }

        // Without a bean the text, avatar and toggle views keep their layout defaults, and any
        // click passes null uid and key.
        if (bean != null) {
            uid = bean.getUid();
            key = bean.getKey();
            String name = bean.getName();
            String head = bean.getImg();
            mikeState = bean.getMike();
            seatState = bean.getSeat();

            if (!StringUtils.isEmpty(uid)) {
                tvUserId.setText(uid);
            }

            if (!StringUtils.isEmpty(name)) {
                tvName.setText(name);

            }
            if (!StringUtils.isEmpty(head)) {
                // The avatar path is first passed through CommonUtil.imageHttp, and Glide then
                // loads the result into the rounded image.
                head = CommonUtil.imageHttp(head, "");
                Glide.with(getActivity()).load(head).into(headImage);
            }

            // An empty or missing state leaves the toggle's icon and text as the layout defines
            // them.
            if (!StringUtils.isEmpty(mikeState)) {
                // Only the exact string "0" shows the open-mic icon and its label, so any other
                // non-empty value, such as "1", shows the closed-mic one.
                if (mikeState.equals("0")) {
                    Glide.with(getActivity()).load(R.drawable.user_card_open_mic).into(ivStateMike);
                    tvStateMike.setText("解禁此座");
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_mic).into(ivStateMike);
                    tvStateMike.setText("禁麦此座");
                }
            }

            if (!StringUtils.isEmpty(seatState)) {
                // The seat toggle follows the same rule: "0" shows the open-position icon, and any
                // other non-empty value shows the closed-position icon.
                if (seatState.equals("0")) {
                    Glide.with(getActivity()).load(R.drawable.user_card_open_position).into(ivStateSeat);
                    tvStateSeat.setText("解封此座");
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_position).into(ivStateSeat);
                    tvStateSeat.setText("封锁此座");
                }
            }

        }

        flDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downClickListener != null) {
                    // Code 1 is sent from the one frame that is visible for every user.
                    downClickListener.onCutDownClick(uid, 1, key);
                }
            }
        });

        flCutMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downClickListener != null) {
                    // Code 2 can only arrive when isAuthor was true, since the frame is otherwise
                    // invisible.
                    downClickListener.onCutDownClick(uid, 2, key);
                }
            }
        });

        flCouSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downClickListener != null) {
                    // Code 3 follows the same author-only rule as code 2.
                    downClickListener.onCutDownClick(uid, 3, key);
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
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // This matches the online dialog: a transparent background, the same window animation,
        // centered, and as wide as the screen in pixels.
        params.width = getResources().getDisplayMetrics().widthPixels; //宽度填充
        window.setAttributes(params);
    }
}
