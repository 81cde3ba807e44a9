/*
 * Controls the IM profile's friend-add permission and opens NewMesageSettingActivity or
 * BlackListActivity. The choice is stored under set_message_dy, 0 for the switch on and 1 for off.
 * initSB both shows it on the switch and pushes the matching allow type to the profile. A tap
 * flips the stored value first and then runs initSB, so each tap sends one profile update.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

import java.util.HashMap;

public class NewSettingActivity extends BaseActivity {


    @Bind(R.id.setting_moshenren_sb)
    SwitchButton sbStrangerMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_setting;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.only_set));
        initSB();
    }

    /**
     * true maps to AllowType_Type_AllowAny and false to AllowType_Type_NeedConfirm; on success the
     * matching 0 or 1 is written back, the same value the tap already stored.
     */
    private void setUserType(final boolean isStart) {
        HashMap<String, Object> profileMap = new HashMap<>();
        if (isStart) {
            profileMap.put("Tag_Profile_IM_AllowType", "AllowType_Type_AllowAny");
        } else {
            profileMap.put("Tag_Profile_IM_AllowType", "AllowType_Type_NeedConfirm");
        }

        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // On failure only a toast appears; the preference keeps the value the tap wrote,
                // and the switch keeps showing it.
                ToastUtils.showShort(s);
            }

            @Override
            public void onSuccess() {
                if (isStart) {
                    SPUtils.getInstance().put("set_message_dy", 0);
                } else {
                    SPUtils.getInstance().put("set_message_dy", 1);
                }
            }
        });
    }

    private void initSB() {
        // With no stored value (-1), neither the switch nor the profile changes; otherwise every
        // opening of the screen resends the stored choice to the profile.
        int moshenren = SPUtils.getInstance().getInt("set_message_dy", -1);
        if (moshenren == 0) {
            sbStrangerMessage.setChecked(true);
            setUserType(true);
        } else if (moshenren == 1) {
            sbStrangerMessage.setChecked(false);
            setUserType(false);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.setting_moshenren_sb, R.id.setting_message_fl, R.id.setting_black_dan_fl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_moshenren_sb:
                // If the key was never stored, the first tap saves the state the switch now shows.
                int moshenren = SPUtils.getInstance().getInt("set_message_dy");
                if (moshenren == 0) {
                    SPUtils.getInstance().put("set_message_dy", 1);
                } else if (moshenren == 1) {
                    SPUtils.getInstance().put("set_message_dy", 0);
                } else {
                    SPUtils.getInstance().put("set_message_dy", sbStrangerMessage.isChecked() ? 0 : 1);
                }
                initSB();
                break;
            case R.id.setting_message_fl:
                startActivity(new Intent(this, NewMesageSettingActivity.class));
                break;
            case R.id.setting_black_dan_fl:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            default:
                break;
        }
    }
}
