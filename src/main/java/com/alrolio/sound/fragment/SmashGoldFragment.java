/*
 * Shows a paid egg-smashing draw screen: it shows the user's balance, lets the user pick how many
 * draws one start runs, sends the draw request, plays an animation and then shows the drawn items
 * in a child fragment. Type picks the price key, the artwork and the button style, openTimes holds
 * the chosen count, and isloading blocks a second start while one is pending. A start tap sets
 * isloading and calls postHttp, which runs the balance check in startAnimi before anything is
 * sent. Each response handler clears isloading, and StopclossDialog and CanclossDialog events are
 * posted around each attempt.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.OkGo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.RecordEggBean;
import com.alrolio.sound.event.CanclossDialog;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.event.StopclossDialog;
import com.alrolio.sound.view.RecordEggFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SmashGoldFragment extends BaseFragment {

    private static final String TAG = "SmashGoldFragment";

    @Bind(R.id.open_one_tv)
    TextView tvOne;
    @Bind(R.id.open_ten_tv)
    TextView tvTen;
    @Bind(R.id.open_thousand_tv)
    TextView tvThousand;
    @Bind(R.id.open_cus_tv)
    TextView tvCustom;
    @Bind(R.id.smash_gold_iv)
    ImageView ivGold;
    @Bind(R.id.smash_gold_gif_iv)
    ImageView ivGif;
    @Bind(R.id.smash_gold_start)
    ImageView ivStart;
    @Bind(R.id.gold_jin_bi_tv)
    TextView tvGoldNum;

    @Bind(R.id.lian_kai)
    TextView tvKaiHow;

    /**
     * 1 selects the first price, artwork and style, and any other value selects the second.
     * setView reads it and postHttp sends it as prizeid, so setType must be called before the view
     * is built.
     */
    int Type;

    /**
     * Number of draws per start: 1, 10, 100 or the custom count. It is multiplied by danOnePrice
     * for the balance check and sent as num.
     */
    int openTimes = 1;

    /**
     * Price of one draw, loaded from SPUtils in setView according to Type.
     */
    int danOnePrice;

    private String questdata;

    public void setType(int type) {
        Type = type;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_smash_gold;
    }

    @Override
    public void initView(View view) {
        // selectTimes marks the single-draw button as chosen to match the default openTimes of 1.
        // getData fills the balance asynchronously, so tvGoldNum may still hold its layout text
        // when the user first taps.
        removeTopView();
        selectTimes(true, false, false, false);
        setView();
        getData();
    }

    private void setView() {
        if (Type == 1) {
            danOnePrice = SPUtils.getInstance().getInt("dan_money1");
            Glide.with(getActivity()).load(R.drawable.ic_smash_egg_start).into(ivStart);
            ivGold.setBackgroundResource(R.drawable.ic_frame_new_egg_normal);
            setAddGround(1);
            // The label starts with the per-draw price loaded just above, followed by fixed text.
            tvKaiHow.setText(danOnePrice + "青椒/次,连开几率更高");
        } else {
            danOnePrice = SPUtils.getInstance().getInt("dan_money2");
            Glide.with(getActivity()).load(R.drawable.ic_smash_diamond_egg_start).into(ivStart);
            ivGold.setBackgroundResource(R.drawable.ic_frame_new_gold_egg);
            setAddGround(2);
            tvKaiHow.setText(danOnePrice + "青椒/次,连开几率更高");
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

    /**
     * Posts the user id and writes the returned gold value into tvGoldNum. That text is later
     * parsed as a number by the custom count and by the balance check in startAnimi.
     */
    private void getData() {
        OkGo.<BaseObjBean<VipInfoBean.ObjBean>>post("http://api.server.example//api/memberInfo")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .execute(new ResultCallBack<BaseObjBean<VipInfoBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<VipInfoBean.ObjBean> bean) {
                        String s = bean.obj.getGold() + "";
                        if (!TextUtils.isEmpty(s)) {
                            tvGoldNum.setText(s);
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // The balance is fetched again 300 ms after the fragment becomes hidden, on a Handler
        // bound to the calling thread's looper.
        if (hidden) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 300);
        }
    }

    /**
     * Style 1 gives all four count buttons one drawable, and any other value gives them the second
     * drawable.
     */
    private void setAddGround(int style) {
        if (style == 1) {
            tvOne.setBackgroundResource(R.drawable.gold_open_select);
            tvTen.setBackgroundResource(R.drawable.gold_open_select);
            tvThousand.setBackgroundResource(R.drawable.gold_open_select);
            tvCustom.setBackgroundResource(R.drawable.gold_open_select);
        } else {
            tvOne.setBackgroundResource(R.drawable.gold_open_select_zuan);
            tvTen.setBackgroundResource(R.drawable.gold_open_select_zuan);
            tvThousand.setBackgroundResource(R.drawable.gold_open_select_zuan);
            tvCustom.setBackgroundResource(R.drawable.gold_open_select_zuan);
        }
    }

    @OnClick({R.id.smash_gold_cz, R.id.smash_gold_start, R.id.smash_help_iv, R.id.open_one_tv, R.id.open_ten_tv, R.id.open_thousand_tv, R.id.open_cus_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.smash_gold_cz:
                startActivity(new Intent(getActivity(), RechargeNewActivity.class));
                break;
            case R.id.smash_gold_start:
                // While a request is pending, start taps are ignored. The flag is set before
                // postHttp so that startAnimi or a response handler can clear it.
                if (!isloading) {
                    EventBus.getDefault().post(new StopclossDialog());
                    isloading = true;
                    postHttp();
                }
                break;
            case R.id.open_one_tv:
                openTimes = 1;
                selectTimes(true, false, false, false);
                break;
            case R.id.open_ten_tv:
                openTimes = 10;
                selectTimes(false, true, false, false);
                break;
            case R.id.open_thousand_tv:
                openTimes = 100;
                selectTimes(false, false, true, false);
                break;
            case R.id.open_cus_tv:
                // The custom count is the balance divided by 20 with integer division, capped at
                // 100. For example, a balance of 1500 gives 75, a balance of 3000 gives 150 and is
                // capped to 100, and a balance of 19 gives 0.
                int cusGold = Integer.valueOf(tvGoldNum.getText().toString()) / 20;
                if (cusGold > 100) {
                    openTimes = Math.round(100);
                } else {
                    openTimes = Math.round(cusGold);
                }
                selectTimes(false, false, false, true);
                break;
        }
    }

    /**
     * True from a start tap until the balance check refuses or a response handler clears it.
     */
    boolean isloading = false;

    /**
     * Refuses and clears isloading when the balance view is gone or the cost exceeds the balance.
     * For example, a price of 20 times 10 draws costs 200, which is more than a balance of 150, so
     * a toast is shown. Otherwise it disables start and swaps the static egg for the animation.
     */
    private void startAnimi() {
        if (tvGoldNum == null) {
            isloading = false;
            return;
        }
        // The cost is multiplied as int and then widened to long for the comparison with the
        // parsed balance.
        if (danOnePrice * openTimes > Long.valueOf(tvGoldNum.getText().toString())) {
            ToastUtils.showToast("青椒不足");
            isloading = false;
            return;
        }
        // Start stays disabled until a response handler enables it again, so a second draw cannot
        // begin mid-animation.
        ivStart.setEnabled(false);
        if (Type == 1) {
            addGif1();
        } else {
            addGif2();
        }
    }

    /**
     * Hides the static egg and plays the second-type animation in ivGif. Both listener callbacks
     * return false, so Glide goes on with its normal display and failure handling.
     */
    private void addGif2() {
        ivGold.setVisibility(View.INVISIBLE);
        ivGif.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(R.drawable.ic_za_zuan_egg).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(ivGif);
    }

    /**
     * Same as addGif2 but with the Type 1 animation drawable.
     */
    private void addGif1() {
        ivGold.setVisibility(View.INVISIBLE);
        ivGif.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(R.drawable.ic_za_normal_egg).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(ivGif);
    }

    /**
     * Sent as room_id, and stays 0 unless setRoomId is called.
     */
    private int roomId;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Set true once a successful draw is shown and false after a transport error.
     */
    boolean isHaveComplete;

    private void postHttp() {
        // The animation check runs first; when it refuses (isloading cleared) no request is sent.
        startAnimi();
        if (!isloading) {
            EventBus.getDefault().post(new CanclossDialog());
            return;
        }
        Log.i(TAG, UserInfoUtils.getUserId(getActivity()));
        // The raw fields are id, prizeid from Type, num from openTimes and room_id. genParams
        // turns them into the signed map that is actually sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", UserInfoUtils.getUserId(getActivity()));
        params.put("prizeid", Type);
        params.put("num", openTimes);
        params.put("room_id", roomId);
        Map signedParams = ParamsUtils.genParams(params);
        OkGo.<BaseObjBean<RecordEggBean.ObjBean>>post("http://api.server.example//api/Probability/luckDraw")
                .params(signedParams)
                .execute(new ResultCallBack<BaseObjBean<RecordEggBean.ObjBean>>(true) {
                    @Override
                    protected void onResultData(final BaseObjBean<RecordEggBean.ObjBean> result) {
                        // If the fragment is not visible when the result arrives, the idle state is
                        // restored and the sheet may close, but the results are not shown.
                        if (!isVisible()) {
                            isloading = false;
                            if (ivStart != null) {
                                ivGif.setVisibility(View.GONE);
                                ivGold.setVisibility(View.VISIBLE);
                                ivStart.setEnabled(true);
                            }
                            EventBus.getDefault().post(new CanclossDialog());
                            return;
                        }
                        // isloading clears at once, but start stays disabled until the runnable
                        // runs, so the 1000 ms delay lets the animation play before the results
                        // replace it.
                        isloading = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The try stops an exception, such as one from a result with no
                                // obj, from escaping the Handler. Any steps after the line that
                                // throws are skipped.
                                try {
                                    List<RecordEggBean.ObjBean.DataBean> data = result.obj.getData();
                                    // CanclossDialog and a SmashGoldenEvent with type 4 go out
                                    // before the views are restored.
                                    EventBus.getDefault().post(new CanclossDialog());
                                    SmashGoldenEvent event = new SmashGoldenEvent();
                                    event.setType(4);
                                    EventBus.getDefault().post(event);
                                    isHaveComplete = true;
                                    ivGif.setVisibility(View.GONE);
                                    ivGold.setVisibility(View.VISIBLE);
                                    ivStart.setEnabled(true);
                                    // The balance is fetched again after the spend, then the drawn
                                    // items are shown.
                                    getData();
                                    showRecord(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    protected void onResultError(int code, String msg) {
                        // A refused draw restores the idle state too, and lets the sheet close.
                        super.onResultError(code, msg);
                        isloading = false;
                        ivGif.setVisibility(View.GONE);
                        ivGold.setVisibility(View.VISIBLE);
                        ivStart.setEnabled(true);
                        EventBus.getDefault().post(new CanclossDialog());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            // The reset sits inside a try because the bound views may already be
                            // cleared. CanclossDialog is posted after the try, so it goes out even
                            // when the reset throws.
                            isloading = false;
                            ivGif.setVisibility(View.GONE);
                            ivGold.setVisibility(View.VISIBLE);
                            isHaveComplete = false;
                            ivStart.setEnabled(true);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        EventBus.getDefault().post(new CanclossDialog());
                    }
                });
    }

    /**
     * Nothing is shown for a null or empty list or when the activity is gone or finishing.
     * Otherwise any earlier record fragment in fl_content is replaced. commitAllowingStateLoss
     * lets the commit go through after state has been saved, which can happen because this runs a
     * second after the response.
     */
    private void showRecord(List<RecordEggBean.ObjBean.DataBean> list) {
        if (list != null && list.size() != 0) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            RecordEggFragment fragment = new RecordEggFragment();
            fragment.setList(list);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commitAllowingStateLoss();
        }
    }


    /**
     * Each call here passes exactly one true flag. The matching button is disabled to mark it as
     * the current choice, and the other three are enabled.
     */
    private void selectTimes(boolean b, boolean b1, boolean b2, boolean b3) {
        if (b) {
            tvOne.setEnabled(false);
        } else {
            tvOne.setEnabled(true);
        }
        if (b1) {
            tvTen.setEnabled(false);
        } else {
            tvTen.setEnabled(true);
        }
        if (b2) {
            tvThousand.setEnabled(false);
        } else {
            tvThousand.setEnabled(true);
        }
        if (b3) {
            tvCustom.setEnabled(false);
        } else {
            tvCustom.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
