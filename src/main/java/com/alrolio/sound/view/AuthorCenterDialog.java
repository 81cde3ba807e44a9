/*
 * Shows a centered user card for one seat and turns each button tap into a single listener call.
 * Callers set the seat bean and the listener before the view is built. onCreateView copies uid,
 * key, mic, seat and admin state from the bean into fields, fills in the name, id and avatar, and
 * picks labels and icons from those state strings. Every tap then calls onStateViewClick with the
 * stored uid and key plus one TYPE_ constant; the dialog never dismisses itself, so acting on the
 * tap is left to the listener. onStart widens the window to the full screen width over a
 * transparent background.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.myinterface.OnCenterAuthorClickListener;

public class AuthorCenterDialog extends DialogFragment {

    /**
     * Receives every button tap; when it is null, taps do nothing except the cut-down toast.
     */
    OnCenterAuthorClickListener authorClickListener;
    /**
     * Read only in onCreateView, so setting it after the view is built does not refresh the labels
     * or images.
     */
    SoundBoSeatBean bean;

    /**
     * The click handlers read this field at tap time, so a listener set after the view exists
     * still receives taps.
     */
    public void setAuthorClickListener(OnCenterAuthorClickListener authorClickListener) {
        this.authorClickListener = authorClickListener;
    }

    public void setBean(SoundBoSeatBean bean) {
        this.bean = bean;
    }

    /**
     * Copied from the bean in onCreateView and passed back with every tap; they stay null when no
     * bean was set, so the listener then gets a null uid and key.
     */
    String uid;
    String key;
    String mikeState;
    String seatState;
    /**
     * "0" and "1" pick the admin label and icon, and "1" also blocks the cut-down action.
     */
    String admin;
    /**
     * 关闭
     */
    public static final int TYPE_BACK = 0;

    /**
     * 举报
     */
    public static final int TYPE_JU_BAO = 1;

    /**
     * 送礼物
     */
    public static final int TYPE_SEND_GIFT = 2;

    /**
     * 踢下麦
     */
    public static final int TYPE_CUT_DOWN = 3;

    /**
     * 禁麦
     */
    public static final int TYPE_JIN_MIKE = 4;

    /**
     * 禁座
     */
    public static final int TYPE_JIN_SEAT = 5;

    /**
     * 添加或取消管理
     */
    public static final int TYPE_ADD_ADMIN = 6;

    /**
     * 个人主页
     */
    public static final int TYPE_HOME = 7;

    /**
     * 关注
     */
    public static final int TYPE_FOLLOW = 8;

    /**
     * View references filled by findViewById in onCreateView; they are null before the view
     * exists.
     */
    ImageView ivBack;
    TextView tvJubao;
    TextView tvName;
    RoundedImageView headImage;
    TextView tvUserId;
    FrameLayout flSendGift;
    FrameLayout flCutDown;
    FrameLayout flJinMike;
    FrameLayout flJinSeat;
    FrameLayout flAdmin;
    ImageView ivAdmin;
    TextView tvAdmin;
    TextView tvHome;
    TextView tvFollow;
    ImageView ivMikeState;
    TextView tvMIkeState;
    ImageView ivSeatState;
    TextView tvSeatState;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are dropped and the window
        // width set in onStart decides the size.
        View view = inflater.inflate(R.layout.author_dialog_tip_lay, null);
        ivBack = view.findViewById(R.id.author_dialog_close_iv);
        tvJubao = view.findViewById(R.id.author_jubao_tv);
        tvName = view.findViewById(R.id.author_head_name_tv);
        headImage = view.findViewById(R.id.author_head_iv);
        tvUserId = view.findViewById(R.id.author_head_id_tv2);
        flSendGift = view.findViewById(R.id.author_send_gift);
        flCutDown = view.findViewById(R.id.author_cut_ta_down);
        flJinMike = view.findViewById(R.id.author_jin_ta_mai);
        flJinSeat = view.findViewById(R.id.author_jin_ta_zuo);
        flAdmin = view.findViewById(R.id.author_admin_room);
        ivAdmin = view.findViewById(R.id.author_admin_iv);
        tvAdmin = view.findViewById(R.id.author_admin_tv);
        tvHome = view.findViewById(R.id.author_dialog_home_tv);
        tvFollow = view.findViewById(R.id.author_dialog_follow_tv);
        ivMikeState = view.findViewById(R.id.author_jin_ta_mai_iv);
        tvMIkeState = view.findViewById(R.id.author_jin_ta_mai_tv);
        ivSeatState = view.findViewById(R.id.author_jin_ta_zuo_iv);
        tvSeatState = view.findViewById(R.id.author_jin_ta_zuo_tv);

        // Without a bean the card keeps the layout's default texts and images, and uid and key
        // stay null.
        if (bean != null) {
            uid = bean.getUid();
            key = bean.getKey();
            String name = bean.getName();
            String img = bean.getImg();
            mikeState = bean.getMike();
            seatState = bean.getSeat();
            admin = bean.getAdmin();
            // Only the exact strings "0" and "1" change the admin label and icon; any other
            // non-empty value leaves the layout default in place.
            if (!StringUtils.isEmpty(admin)) {
                if ("0".equals(admin)) {
                    tvAdmin.setText("设为房管");
                    Glide.with(getActivity()).load(R.drawable.user_card_set_admin).into(ivAdmin);
                } else if ("1".equals(admin)) {
                    tvAdmin.setText("移除房管");
                    Glide.with(getActivity()).load(R.drawable.user_card_cancel_admin).into(ivAdmin);
                }
            }
            // Each text and image is updated only when its value is non-empty, so blank values
            // keep the layout defaults.
            if (!StringUtils.isEmpty(uid)) {
                tvUserId.setText(uid);
            }
            if (!StringUtils.isEmpty(name)) {
                tvName.setText(name);
            }
            if (!StringUtils.isEmpty(img)) {
                String images = CommonUtil.imageHttp(img, "");
                Glide.with(getActivity()).load(images).into(headImage);
            }
            // Only exactly "0" selects the open-mic icon and its label; any other non-empty value,
            // such as "1" or "2", selects the close-mic pair.
            if (!StringUtils.isEmpty(mikeState)) {
                if (mikeState.equals("0")) {
                    Glide.with(getActivity()).load(R.drawable.user_card_open_mic).into(ivMikeState);
                    tvMIkeState.setText("解禁此座");
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_mic).into(ivMikeState);
                    tvMIkeState.setText("禁麦此座");
                }
            }

            // Seat state follows the same rule: "0" gives the open-position pair, and every other
            // non-empty value gives the close-position pair.
            if (!StringUtils.isEmpty(seatState)) {
                if (seatState.equals("0")) {
                    Glide.with(getActivity()).load(R.drawable.user_card_open_position).into(ivSeatState);
                    tvSeatState.setText("解封此座");
                } else {
                    Glide.with(getActivity()).load(R.drawable.user_card_close_position).into(ivSeatState);
                    tvSeatState.setText("封锁此座");
                }
            }

        }


        // Every handler below reads uid and key from the fields at tap time, so all taps report
        // the values captured from the bean in onCreateView.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_BACK, key);
                }
            }
        });

        tvJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_JU_BAO, key);
                }
            }
        });

        flSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_SEND_GIFT, key);
                }
            }
        });

        flJinMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_JIN_MIKE, key);
                }
            }
        });

        flJinSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_JIN_SEAT, key);
                }
            }
        });

        flCutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only tap with a local guard. When admin is "1", a toast is shown and
                // the listener is not called, so TYPE_CUT_DOWN is not sent for that seat.
                if ("1".equals(admin)) {
                    ToastUtils.showToast("当前麦位为房主，请先解除房主");
                } else {
                    if (authorClickListener != null) {
                        authorClickListener.onStateViewClick(uid, TYPE_CUT_DOWN, key);
                    }
                }
            }
        });

        // Sends TYPE_ADD_ADMIN for both adding and removing. The admin value is not passed, so the
        // listener must decide which action applies from its own state.
        flAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_ADD_ADMIN, key);
                }
            }
        });

        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_HOME, key);
                }
            }
        });

        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorClickListener != null) {
                    authorClickListener.onStateViewClick(uid, TYPE_FOLLOW, key);
                }
            }
        });
        return view;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window already exists when its attributes are
        // changed here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width becomes the full screen width in pixels, while height keeps the window's current
        // value and the card stays vertically centered.
        params.width = this.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);

    }
}
