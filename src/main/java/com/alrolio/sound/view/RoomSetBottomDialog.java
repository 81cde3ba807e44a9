/*
 * Shows a bottom sheet of room actions and reports each tap as an integer code to
 * OnBottomItemClickListener. The caller passes the current gift-effect and public-screen states
 * through setGift and setGp before showing it; these flags only decide which toggle wording
 * appears. The dialog does not dismiss itself on any tap.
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

public class RoomSetBottomDialog extends DialogFragment {
    View frView;
    TextView tvJB, tvCloseTX, tvCloseGP, room_clear_meili, tvSet, tvExit, tvCancel;
    OnBottomItemClickListener clickListener;
    /**
     * Code mapping: 0 cancel, 1 room_set_jb, 2 gift-effect toggle, 3 public-screen toggle, 4
     * room_set_set, 5 exit, 6 room_clear_meili.
     */
    public static final int TEXT_TYPE_0 = 0;
    public static final int TEXT_TYPE_1 = 1;
    public static final int TEXT_TYPE_2 = 2;
    public static final int TEXT_TYPE_3 = 3;
    public static final int TEXT_TYPE_4 = 4;
    public static final int TEXT_TYPE_5 = 5;
    public static final int TEXT_TYPE_6 = 6;

    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read once in onCreateView to choose label text; changing them later does not update the
     * labels.
     */
    boolean gift, gp;

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setGp(boolean gp) {
        this.gp = gp;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is attached, so this comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.room_setting_dailog_lay, null);
        tvJB = (TextView) frView.findViewById(R.id.room_set_jb);
        tvCloseTX = (TextView) frView.findViewById(R.id.room_set_close_tx);
        tvCloseGP = (TextView) frView.findViewById(R.id.room_set_close_gp);
        room_clear_meili = (TextView) frView.findViewById(R.id.room_clear_meili);

        tvSet = (TextView) frView.findViewById(R.id.room_set_set);
        tvExit = (TextView) frView.findViewById(R.id.room_set_exit);
        tvCancel = (TextView) frView.findViewById(R.id.room_set_cancel_tv);


        // When effects are on, the label offers to turn them off, and otherwise to turn them on.
        // The tap reports code 2 either way, so the caller works out the direction from its own
        // state.
        if (gift) {
            tvCloseTX.setText("关闭我的礼物特效");
        } else {
            tvCloseTX.setText("打开我的礼物特效");
        }

        // Follows the same rule for the public screen: the label shows the opposite of gp, and the
        // tap reports code 3.
        if (gp) {
            tvCloseGP.setText("关闭房间公屏");
        } else {
            tvCloseGP.setText("打开房间公屏");
        }


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_0);
                }
            }
        });
        tvJB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_1);
                }
            }
        });

        tvCloseTX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_2);
                }
            }
        });

        tvCloseGP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_3);
                }
            }
        });

        // This view sends 6, not the next number in layout order; handlers that switch on the code
        // must use this mapping.
        room_clear_meili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_6);
                }
            }
        });

        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_4);
                }
            }
        });


        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_5);
                }
            }
        });

        return frView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after super.onStart. It gets the bottom slide animation style and
        // the full display width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
}
