/*
 * Lets the user pick a higher level on a seek bar, shows what that level costs and grants, and
 * posts the upgrade to the server. initData reads the current level and calls getData, whose
 * response passes through refreshData to resetView. After that, the seek listener moves the knob
 * image, snaps the bar to whole level steps and reprices with calculateSum. objs, nowIndex,
 * slideLevel and nextLevelId are the state these steps share, and the pay button sends nextLevelId
 * through payDiamonds. The layout listeners must have filled rlWid and ivWid before the knob can
 * be placed anywhere but the left edge.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LevelListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 升级界面
 */
public class UpgradeActivity extends BaseActivity {
    @Bind(R.id.rl_seek)
    RelativeLayout rlSeek;
    @Bind(R.id.seek)
    SeekBar seek;
    @Bind(R.id.iv_seek)
    ImageView ivSeek;
    @Bind(R.id.tv_upgrade_to)
    TextView tvUpgradeTo;
    @Bind(R.id.tv_level_now)
    TextView tvLevelNow;
    @Bind(R.id.tv_level_to)
    TextView tvLevelTo;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.tv_pay_sum)
    TextView tvPaySum;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_free_sum)
    TextView tvFreeSum;
    @Bind(R.id.tv_duration)
    TextView tvDuration;

    /**
     * Read from UserInfoUtils in initData and compared with each entry's getLevel to find
     * nowIndex.
     */
    private String nowLevel = "";//当前等级
    private String nextLevel = "";//我的等级的下一个等级
    /**
     * Sent as level_h. resetView sets it to the entry after the current one, and releasing the bar
     * overwrites it with the picked entry. While it is empty, payDiamonds refuses to send.
     */
    private String nextLevelId = "";//我的等级的下一个等级Id
    /**
     * Stays -1 when no entry matches nowLevel; the bar then has no lower limit and pricing starts
     * at index 0.
     */
    private int nowIndex = -1;//当前等级在列表中的索引
    /**
     * The bar percentage that stands for the current level; the knob is never allowed below it.
     */
    private int nextProgress = 0;
    /**
     * One-based: a value of n refers to objs.get(n - 1). It stays 0 until the user first releases
     * the bar.
     */
    private int slideLevel = 0;//滑动到的等级
    /**
     * rlWid and ivWid stay 0 until the layout listeners in initListeners run, so any earlier knob
     * placement puts it at margin 0.
     */
    private int rlWid;//收拾进度条的宽度
    private int ivWid;//进度条按钮的宽度
    private int rlLeftMargin;//收拾进度条的左边距
    private List<LevelListBean.ObjBean> objs = null;
    private boolean isZfb = false, isWx = false;
    /**
     * True while an upgrade request is in flight; both callbacks clear it.
     */
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setPageTitle(getString(R.string.uplevelnow));
        nowLevel = UserInfoUtils.getLevel(mInstance);
        seek.setProgress(0);
        tvLevelNow.setText(nowLevel);
        // The request is asynchronous, so until refreshData runs the screen shows only the current
        // level and an empty bar.
        getData();
    }

    @Override
    public void initListeners() {
        seek.setOnSeekBarChangeListener(seekListener());
        // Widths are known only after the first layout pass. Each listener removes itself so the
        // measurement is taken once.
        rlSeek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlSeek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rlWid = rlSeek.getWidth();
                rlLeftMargin = rlSeek.getLeft();
            }
        });
        ivSeek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivSeek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ivWid = ivSeek.getWidth();
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_pay, R.id.ll_zfb, R.id.ll_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zfb:
                // Tapping a row toggles its method, and turning one on turns the other off. At
                // most one checkbox is checked, though both may be off.
                isZfb = !isZfb;
                if (isZfb) {
                    if (isWx) {//调起支付宝微信相互关联
                        isWx = false;
                    }
                }
                cbZfb.setChecked(isZfb);
                cbWx.setChecked(isWx);
                break;
            case R.id.ll_wx:
                isWx = !isWx;
                if (isWx) {
                    if (isZfb) {//调起支付宝微信相互关联
                        isZfb = false;
                    }
                }
                cbZfb.setChecked(isZfb);
                cbWx.setChecked(isWx);
                break;
            case R.id.tv_pay:
                // The displayed total is the gate here: an empty or non-positive total, as when
                // the picked level is not above the current one, stops with select_level.
                String sum = tvPaySum.getText().toString().trim();
                if (TextUtils.isEmpty(sum) || Integer.parseInt(CommonUtil.formatNum(sum)) <= 0) {
                    ToastUtils.showToast(getString(R.string.select_level));
                    return;
                }
                payDiamonds();
                break;
        }

    }

    /**
     * 从我的等级到下一个等级  需要的钻石
     */
    private void payDiamonds() {
        if (TextUtils.isEmpty(nextLevelId)) {
            ToastUtils.showToast(getString(R.string.now_up_level_error));
            return;
        }
        // A second tap while a request is pending only shows the loading dialog again, so at most
        // one upgrade request is outstanding.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Only the user id and the target level are sent; the payment checkboxes do not enter the
        // request.
        OkGo.post("http://server.example//api/highLevel")
                .params("id", userid)
                .params("level_h", nextLevelId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // The dialog and the flag are reset before parsing, so a parse error
                        // caught below still leaves the pay button usable.
                        isSave = false;
                        if (response != null) {
                            try {
                                BaseBean lBean = new Gson().fromJson(body, BaseBean.class);
                                // Success is a string comparison with "true" and closes the
                                // screen. On failure, a message matching the insufficient-diamonds
                                // text also opens RechargeActivity, and the message is toasted in
                                // either case.
                                if ("true".equals(lBean.getSuccess())) {
                                    ToastUtils.showToast(mInstance, getString(R.string.up_success));
                                    finish();
                                } else {
                                    if (getString(R.string.you_zhuan_shi_bu_zu).equals(lBean.getMsg())) {
                                        startActivity(new Intent(mInstance, RechargeActivity.class));
                                    }
                                    ToastUtils.showToast(mInstance, lBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isSave = false;
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 从服务器获取等级列表
     */
    private void getData() {
        OkGo.post("http://server.example//api/LevelList")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                LevelListBean lBean = new Gson().fromJson(body, LevelListBean.class);
                                // Only a successful response with a non-null list reaches
                                // refreshData; a failure message is toasted, and a parse error is
                                // only printed.
                                if (lBean.isSuccess()) {
                                    if (lBean.getObj() != null) {
                                        refreshData(lBean.getObj());
                                    }
                                } else {
                                    ToastUtils.showToast(lBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 根据数据刷新界面
     *
     * @param obj
     */
    private void refreshData(List<LevelListBean.ObjBean> obj) {
        // An empty list leaves objs null, so the seek listener keeps ignoring input while
        // resetView(false) shows a full bar with blank labels.
        if (obj.size() > 0) {
            this.objs = obj;
            int len = objs.size();
            // Takes the first entry whose level equals nowLevel; without a match, nowIndex keeps
            // -1.
            for (int i = 0; i < len; i++) {
                String lv = objs.get(i).getLevel();
                if (nowLevel.equals(lv)) {
                    nowIndex = i;
                    break;
                }
            }
            resetView(true);
        } else {
            resetView(false);
        }
    }

    /**
     * 初始化界面
     */
    private void resetView(boolean isObjs) {
        if (isObjs) {
            // With 5 levels and nowIndex 2, shown is 3 and the bar starts at (2 + 1) * 100 / 5 =
            // 60. At the top level, nowIndex 4, shown stays 4 and the progress is 100. With
            // nowIndex -1, shown is 0.
            int shown = Math.min(nowIndex + 1, objs.size() - 1);//下一个等级（已是最高级时为当前等级）
            // With the current level unknown, no target is chosen and payDiamonds refuses until
            // the user slides, while the texts below still describe the first entry.
            if (nowIndex == -1) {
                nextLevel = "";
                nextLevelId = "";
                tvPaySum.setText("0");
                seek.setProgress(0);
            } else if (nowIndex >= 0) {
                nextLevel = objs.get(shown).getName();
                nextLevelId = objs.get(shown).getLevel();
                tvPaySum.setText("0");
                seek.setProgress((nowIndex + 1) * 100 / objs.size());
            }
            tvUpgradeTo.setText(getString(R.string.up_to) + "LV" + nextLevelId);
            tvFreeSum.setText(getString(R.string.mei_tian_see_video) + (TextUtils.isEmpty(objs.get(shown).getLookcount()) ? "0" : objs.get(shown).getLookcount()) + getString(R.string.tiao));
            tvDuration.setText(getString(R.string.can_fa_chang_video) + (!TextUtils.isEmpty(objs.get(shown).getDuration()) ? objs.get(shown).getDuration() : "0") + "s");
            tvLevelTo.setText(nextLevelId);
        } else {
            seek.setProgress(100);
            tvLevelNow.setText("");
            tvLevelTo.setText("");
            tvUpgradeTo.setText("");
            tvPaySum.setText("0");
        }
    }

    /**
     * 滑动到的等级之间的开销
     */
    private void calculateSum() {
        // slideLevel - 1 is the picked index, so picking the current level or a lower one costs
        // nothing.
        if (nowIndex >= slideLevel - 1) {
            tvPaySum.setText("0");
        } else {
            // With nowIndex 0 and slideLevel 3, the loop adds the spend of indices 1 and 2, the
            // levels crossed on the way up. Each spend goes through formatNum and
            // Integer.parseInt.
            int low = 0;//起始等级为等级列表索引(0或者你当前等级的下一个)
            if (nowIndex < 0) {
                low = 0;
            } else {
                low = nowIndex + 1;
            }
            int s = 0;
            for (int i = low; i < slideLevel; i++) {
                s += Integer.parseInt(CommonUtil.formatNum(objs.get(i).getSpend()));
            }
            tvPaySum.setText(s + "");
        }
    }

    /**
     * 滚动事件监听
     */
    private SeekBar.OnSeekBarChangeListener seekListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The knob image first follows the raw progress, then moves again if the value is
                // pulled back below.
                resetIvSeekLocation(progress);
                if (objs != null && objs.size() > 0) {
                    nextProgress = (nowIndex + 1) * 100 / objs.size();
                    // Dragging below the current level snaps back to nextProgress. The setProgress
                    // call re-enters this method once with progress equal to nextProgress, which
                    // ends the recursion. With nowIndex -1, nextProgress is 0 and nothing is
                    // clamped.
                    if (objs.size() > 0 && (progress < nextProgress)) {
                        resetIvSeekLocation(nextProgress);
                        seekBar.setProgress(nextProgress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (objs != null && objs.size() > 0) {
                    // Rounds the release point up to a whole level and snaps to it. With 5 levels,
                    // progress 47 gives ceil(2.35) = 3, the bar moves to 60 and index 2 becomes
                    // the target. max keeps a release at 0 on the first level.
                    slideLevel = Math.max(1, (int) Math.ceil(1.0 * seekBar.getProgress() / 100 * objs.size()));
                    seekBar.setProgress(slideLevel * 100 / objs.size());
                    tvLevelTo.setText(objs.get(slideLevel - 1).getLevel());
                    tvUpgradeTo.setText(getString(R.string.up_to) + objs.get(slideLevel - 1).getLevel());
                    // Overwrites the target that payDiamonds will send, even when it is the
                    // current level; calculateSum then shows 0, which blocks the pay tap.
                    nextLevelId = objs.get(slideLevel - 1).getLevel();
                    tvFreeSum.setText(getString(R.string.mei_tian_see_video) + (TextUtils.isEmpty(objs.get(slideLevel - 1).getLookcount()) ? "0" : objs.get(slideLevel - 1).getLookcount()) + "条");
                    tvDuration.setText(getString(R.string.can_fa_chang_video) + (!TextUtils.isEmpty(objs.get(slideLevel - 1).getDuration()) ? objs.get(slideLevel - 1).getDuration() : "0") + "s");
                    calculateSum();
                }
            }
        };
    }

    /**
     * 重新定位滑动按钮
     *
     * @param progress 当前进度值
     */
    private void resetIvSeekLocation(int progress) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ivWid, ivWid);
        int a = ivWid / 2;
        // The knob is normally centred on the progress point, but near the ends it lines up with
        // the track edge instead. With rlWid 500 and ivWid 40, progress 50 gives 250 - 20 = 230,
        // progress 100 gives 500 - 40 = 460, and progress 0 gives 0.
        if (progress > 95) {
            a = ivWid;
        } else if (progress < 5) {
            a = 0;
        }
        params.leftMargin = rlWid * progress / 100 - a;
        ivSeek.setLayoutParams(params);
    }

    @Override
    public void refresh() {

    }
}
