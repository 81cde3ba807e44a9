/*
 * Shows a centred dialog that asks for a room password, displaying the name and uid of the chosen
 * room entry. Cancel and confirm both go to OnCenterPawTipClickListener.onPawTip, where the
 * boolean tells them apart. The room bean must be set before the view is created.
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
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alrolio.mo.R;
import com.alrolio.sound.bean.OnLivingListBean;
import com.alrolio.sound.myinterface.OnCenterPawTipClickListener;

public class RoomPawCenterDialog extends DialogFragment {
    TextView tvCancel, tvSure;
    TextView tvName, tvId;
    EditText etPaw;
    OnCenterPawTipClickListener clickListener;

    public void setClickListener(OnCenterPawTipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Either this or noHostBean supplies the header text; whichever is set at onCreateView is
     * used.
     */
    OnLivingListBean.ObjBean.HotBean hotBean;

    public void setHotBean(OnLivingListBean.ObjBean.HotBean hotBean) {
        this.hotBean = hotBean;
    }

    OnLivingListBean.ObjBean.NoHostBean noHostBean;

    public void setNoHostBean(OnLivingListBean.ObjBean.NoHostBean noHostBean) {
        this.noHostBean = noHostBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_paw_input_tip, null);
        tvCancel = (TextView) view.findViewById(R.id.room_tip_paw_cancel);
        tvSure = (TextView) view.findViewById(R.id.room_tip_paw_sure);
        tvName = (TextView) view.findViewById(R.id.room_tip_paw_name);
        tvId = (TextView) view.findViewById(R.id.room_tip_paw_id);
        etPaw = (EditText) view.findViewById(R.id.room_tip_paw_et);

        // hotBean is applied second, so when both beans are set, its name and uid are the ones
        // shown.
        if (noHostBean != null) {
            tvName.setText(noHostBean.getName());
            // Concatenating with an empty string makes a String. An int passed to setText would be
            // read as a resource id.
            tvId.setText(noHostBean.getUid() + "");
        }
        if (hotBean != null) {
            tvName.setText(hotBean.getName());
            tvId.setText(hotBean.getUid() + "");
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // true marks cancel, with an empty password; the dialog does not dismiss
                    // itself.
                    clickListener.onPawTip(true, "");
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // An empty input shows a toast and does not notify the listener. A non-empty
                    // one is passed with false as the confirm signal.
                    String s = etPaw.getText().toString();
                    if (StringUtils.isEmpty(s)) {
                        ToastUtils.showShort("请输入密码");
                        return;
                    }
                    clickListener.onPawTip(false, s);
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
        // Centred rather than bottom-aligned, and widened to the full display width.
        params.gravity = Gravity.CENTER;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
}
