/*
 * Shows and stores two on/off preferences under the keys set_sound and set_sound_zd in the shared
 * preference store. The stored value is inverted relative to the switch: 0 means checked and 1
 * means unchecked. A tap flips the stored value, then initSB redraws both switches from storage,
 * so the store decides what is shown, not the switch's own toggle.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

public class NewMesageSettingActivity extends BaseActivity {

    @Bind(R.id.sound_tongzhi_sb)
    SwitchButton sbSound;
    @Bind(R.id.sound_zd_sb)
    SwitchButton sbZD;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_mesage_setting;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.message_set));
        initSB();
    }

    private void initSB() {
        // The -1 default leaves a switch in its layout state when its key has never been saved;
        // any value other than 0 or 1 does the same.
        int sound = SPUtils.getInstance().getInt("set_sound", -1);
        int sound_zd = SPUtils.getInstance().getInt("set_sound_zd", -1);
        if (sound == 0) {
            sbSound.setChecked(true);
        } else if (sound == 1) {
            sbSound.setChecked(false);
        }

        if (sound_zd == 0) {
            sbZD.setChecked(true);
        } else if (sound_zd == 1) {
            sbZD.setChecked(false);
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

    @OnClick({R.id.sound_tongzhi_sb, R.id.sound_zd_sb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_tongzhi_sb:
                // If the key was never stored, the switch's current state is saved.
                int sound = SPUtils.getInstance().getInt("set_sound");
                // Example: a stored 0 (checked) becomes 1, and initSB then unchecks the switch.
                if (sound == 0) {
                    SPUtils.getInstance().put("set_sound", 1);
                } else if (sound == 1) {
                    SPUtils.getInstance().put("set_sound", 0);
                } else {
                    SPUtils.getInstance().put("set_sound", sbSound.isChecked() ? 0 : 1);
                }
                // Rereads both keys so each switch matches what was just saved.
                initSB();
                break;
            case R.id.sound_zd_sb:
                // The same flip as the sound case, applied to set_sound_zd and the sbZD switch.
                int sound_zd = SPUtils.getInstance().getInt("set_sound_zd");
                if (sound_zd == 0) {
                    SPUtils.getInstance().put("set_sound_zd", 1);
                } else if (sound_zd == 1) {
                    SPUtils.getInstance().put("set_sound_zd", 0);
                } else {
                    SPUtils.getInstance().put("set_sound_zd", sbZD.isChecked() ? 0 : 1);
                }
                initSB();
                break;
            default:
                break;
        }
    }
}
