/*
 * Builds a live section whose tabs come from the server. initView and refresh both call getTabs,
 * which posts the user id for the category list. A non-empty reply goes to dealTabs, which makes
 * one LiveChildFragment page per category and attaches the pager to the sliding tab strip. Empty,
 * unsuccessful, unparsable and failed replies are shown through BaseFragment's load state instead.
 */
package com.alrolio.mo.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.authentication.AuthenticationingActivity;
import com.alrolio.mo.activity.home.PaiSheActivity;
import com.alrolio.mo.activity.home.ReleasePicActivity;
import com.alrolio.mo.activity.live.LiveChildFragment;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.LiveTabBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveFragment extends BaseFragment {
    @Bind(R.id.rb_hot)
    RadioButton rbHot;
    @Bind(R.id.rb_focus)
    RadioButton rbFocus;
    @Bind(R.id.rb_skill)
    RadioButton rbSkill;
    @Bind(R.id.rb_double)
    RadioButton rbDouble;
    @Bind(R.id.rb_new)
    RadioButton rbNew;
    @Bind(R.id.rg_live)
    RadioGroup rgLive;
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.vp_live)
    ViewPager vpLive;
    private PopupWindow popupWindow;
    /**
     * Built together in dealTabs, so title i and page i describe the same category; both are
     * replaced on every successful load.
     */
    private String[] tabStrs;
    private List<Fragment> list;

    @Override
    public int getLayout() {
        return R.layout.fragment_live;
    }

    @Override
    public void initView(View view) {
        getTopView(7).setBackgroundResource(R.drawable.bg_theme_gradient);
        removeTopView();
        getTabs();

    }

    /**
     * A null response only closes the dialog. Otherwise a non-empty list builds the tabs, an empty
     * list shows the server message with load state 1, an unsuccessful reply does so with 3, a
     * parse error shows an empty message with 2, and a network failure shows the request failure
     * text with 3.
     */
    private void getTabs() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("http://app.example//api/Live/liveClass")
                .params("id", mInstance.userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                LiveTabBean liveTabBean = gson.fromJson(result, LiveTabBean.class);
                                if (liveTabBean.isSuccess()) {
                                    if (liveTabBean.getObj() != null && liveTabBean.getObj().size() > 0) {
                                        dealTabs(liveTabBean.getObj());
                                    } else {
                                        setLoadShow(liveTabBean.getMsg(), 1, 0);
                                    }
                                } else {
                                    setLoadShow(liveTabBean.getMsg(), 3, 0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        setLoadShow(getString(R.string.request_server_fail), 3, 0);
                    }
                });

    }

    /**
     * Relies on obj being non-empty, as getTabs checks first. Each page gets its position as the
     * string index, the category id as type and its name. Example: three categories give tabStrs
     * of length 3 and pages with index "0", "1" and "2".
     */
    private void dealTabs(List<LiveTabBean.ObjBean> obj) {
        int size = obj.size();
        tabStrs = new String[size];
        list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            tabStrs[i] = obj.get(i).getName();
            LiveChildFragment liveChildFragment = new LiveChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString("index", String.valueOf(i));
            bundle.putString("type", obj.get(i).getId());
            bundle.putString("name", obj.get(i).getName());
            liveChildFragment.setArguments(bundle);
            list.add(liveChildFragment);
        }

        // Page titles come from tabStrs by position, which is where the tab strip gets its labels.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(mInstance.getSupportFragmentManager(), list) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabStrs[position];
            }
        };
        vpLive.setAdapter(viewPageAdapter);
        // The tab strip reads pages and titles from the pager's adapter, so the adapter is set
        // first.
        tabs.setViewPager(vpLive);
        vpLive.setCurrentItem(0);
        // A limit equal to the tab count keeps every page's fragment alive rather than only the
        // neighbours of the current page; with three tabs, going from tab 0 to tab 2 keeps tab 0
        // loaded.
        vpLive.setOffscreenPageLimit(size);
    }

    private CompoundButton.OnCheckedChangeListener changeTab(final int type) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 0 ? 18 : 14);
                    rbFocus.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 18 : 14);
                    rbSkill.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 2 ? 18 : 14);
                    rbDouble.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 3 ? 18 : 14);
                    rbNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 4 ? 18 : 14);
                    vpLive.setCurrentItem(type);
                }

            }
        };
    }


    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getTabs();
    }

    @Override
    protected void firstShow() {
        // Only writes a debug log entry.
        Log.d("devtag", "livefragment");
    }

    /**
     * Both hooks are empty; all loading starts from initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    private void showPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new PopupWindow(mInstance);
        final View window = View.inflate(mInstance, R.layout.window_fa_bu, null);
        popupWindow.setContentView(window);
        popupWindow.setWidth(ScreenUtils.getScreenWidth(mInstance));
        ImageView iv_fa_guan = (ImageView) window.findViewById(R.id.iv_fa_guan);
        TextView tv_fa_zhi = (TextView) window.findViewById(R.id.tv_fa_zhi);
        TextView tv_fa_shi = (TextView) window.findViewById(R.id.tv_fa_shi);
        TextView tv_fa_wen = (TextView) window.findViewById(R.id.tv_fa_wen);


        iv_fa_guan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_fa_zhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (UserInfoUtils.isLogin(mInstance)) {
                    renZheng();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });
        tv_fa_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (UserInfoUtils.isLogin(mInstance)) {
                    Intent intent = new Intent(mInstance, PaiSheActivity.class);
                    startActivity(intent);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });
        tv_fa_wen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (UserInfoUtils.isLogin(mInstance)) {
                    Intent intent = new Intent(mInstance, ReleasePicActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.window_share_anim);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.setWindowDim(mInstance, 1.0f);
            }
        });
        ScreenUtils.setWindowDim(mInstance, 0.7f);
        popupWindow.showAtLocation(mInstance.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    private void renZheng() {
        String islive = UserInfoUtils.getUserInfo(mInstance, "islive");
        if ("2".equals(islive)) {
        }
        else if ("0".equals(islive)) {
            DialogUtils.createDialog(mInstance, mInstance.getResources().getString(R.string.tip),
                    mInstance.getResources().getString(R.string.qurenzheng), mInstance.getResources().getString(R.string.cancel),
                    mInstance.getResources().getString(R.string.gorenzheng), new DialogClickListener() {
                        @Override
                        public void click(int position) {
                            if (position == 1) {
                                Intent intent = new Intent(mInstance, AuthenticationingActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
        } else {
            DialogUtils.createDialog(mInstance, mInstance.getResources().getString(R.string.tip),
                    mInstance.getResources().getString(R.string.dengdaishenhe), mInstance.getResources().getString(R.string.cancel),
                    mInstance.getResources().getString(R.string.ok), null);

        }
    }

    /**
     * Dismisses the popup if one was ever created, so it does not stay on the activity window
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
