/*
 * Runs a home screen fragment with a five-page ViewPager of DongTaiFragment instances, kept in
 * step with a row of five radio buttons, plus a search entry and a publish button. initData and
 * initListeners use the views that initView looks up, so initView must run first. The publish
 * button, or a sticky PopEvent whose type is not 1, opens a bottom popup with picture, video and
 * text options. The picture option checks the stored "im_login" value, posts the user id to the
 * server for member info, and then uses the stored "islive" value to show a verification dialog or
 * open the picture publish screen.
 */
package com.alrolio.mo.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.ninegrid.IDownLoadSuccessLisenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.authentication.AuthenticationingActivity;
import com.alrolio.mo.activity.home.ReleasePicActivity;
import com.alrolio.mo.activity.home.ReleaseVideoActivity;
import com.alrolio.mo.activity.home.SearchActivity;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.bean.event.PopEvent;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 首页
 */
public class ShouYeFragment extends BaseFragment implements IDownLoadSuccessLisenter {

    //ViewPager
    private ViewPager viewPager;
    /**
     * Holds the five page fragments in tab order; index 0 to 4 lines up with the radio buttons as
     * handled in the listeners below.
     */
    private List<Fragment> list;

    //推荐，关注。。
    private RadioGroup radioGroup;
    /**
     * Tab labels in page order: tuiButton is page 0, guanButton 1, tuButton 2, shiButton 3 and
     * duanButton 4.
     */
    private RadioButton tuiButton, guanButton, tuButton, shiButton, duanButton;

    //图片
    private ImageView imageView;
    private LinearLayout souLayout;

    //动态对应的popupWindow
    private PopupWindow popupWindow;

    @Override
    public void initView(View view) {
        // Top views 7 and 5 get the gradient background. souLayout is cast from top view 3, so
        // that view must be a LinearLayout or the cast throws.
        getTopView(7).setBackgroundResource(R.drawable.bg_theme_gradient);
        getTopView(5).setBackgroundResource(R.drawable.bg_theme_gradient);
        souLayout = (LinearLayout) getTopView(3);

        radioGroup = view.findViewById(R.id.rg_shou_ye);
        tuiButton = view.findViewById(R.id.rb_shou_tui);
        guanButton = view.findViewById(R.id.rb_shou_guan);
        tuButton = view.findViewById(R.id.rb_shou_tu);
        shiButton = view.findViewById(R.id.rb_shou_shi);
        duanButton = view.findViewById(R.id.rb_shou_duan);

        viewPager = view.findViewById(R.id.vp_shou_ye);
        imageView = view.findViewById(R.id.iv_fa_bu);
    }

    @Override
    public void initData() {
        // Hides top view 1 and shows the search layout.
        setTopVis(1,View.GONE);
        souLayout.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        // i runs from 1 to 5, so the pages get type arguments "1" to "5" in that order.
        for(int i = 1; i < 6; i++){
            DongTaiFragment dongTaiFragment = new DongTaiFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "" + i);
            dongTaiFragment.setArguments(bundle);
            list.add(dongTaiFragment);
        }

        // The adapter takes the host activity's support fragment manager, not this fragment's
        // child manager.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(mInstance.getSupportFragmentManager(), list);
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setCurrentItem(0);
        // With five pages, a limit of 5 covers the largest distance of 4 between pages, so every
        // page stays alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(5);


    }

    @Override
    public void initListeners() {

        souLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search layout opens SearchActivity with no extras.
                startActivity(new Intent(mInstance, SearchActivity.class));
            }
        });

        //发表动态
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only for a logged-in user; otherwise the login screen opens
                // instead.
                if(UserInfoUtils.isLogin(mInstance)) {

                    showPopWindow();
                }else{
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager to the tab's page and sets the chosen label to 18sp
                // and the other four to 14sp. A new tab needs a case both here and in
                // onPageSelected, and a matching page in list.
                switch (checkedId){
                    case R.id.rb_shou_guan:
                        viewPager.setCurrentItem(1);
                        tuiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        guanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        shiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        duanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        break;
                    case R.id.rb_shou_tu:
                        viewPager.setCurrentItem(2);
                        tuiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        guanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        shiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        duanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        break;
                    case R.id.rb_shou_shi:
                        viewPager.setCurrentItem(3);
                        tuiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        guanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        shiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        duanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        break;
                    case R.id.rb_shou_duan:
                        viewPager.setCurrentItem(4);
                        tuiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        guanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        shiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        duanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case R.id.rb_shou_tui:
                        viewPager.setCurrentItem(0);

                        tuiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        guanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        shiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        duanButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps a swiped-to page to its radio id. check then fires the listener above,
                // which sets the pager to the page it already shows and resizes the labels.
                // Positions above 4 leave the radio group as it is.
                switch (position){
                    case 0:
                        radioGroup.check(R.id.rb_shou_tui);
                        break;
                    case 1:
                        radioGroup.check(R.id.rb_shou_guan);
                        break;
                    case 2:
                        radioGroup.check(R.id.rb_shou_tu);
                        break;
                    case 3:
                        radioGroup.check(R.id.rb_shou_shi);
                        break;
                    case 4:
                        radioGroup.check(R.id.rb_shou_duan);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void refresh() {

    }

    /**
     * 接收事件
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSearchEvent(PopEvent event) {
        // Because the subscription is sticky, the last posted PopEvent is delivered when this
        // subscriber registers, as well as on later posts, always on the main thread. Type 1 is
        // ignored and any other type opens the popup; the guard in showPopWindow stops a second
        // one from stacking on a visible popup.
        Log.i("AAAA", "dsadasda 首页");
        int type = event.getType();
        Log.i("AAAA", "type   首页   :  "+type);

        if(1 != type) {
            Log.i("AAAA", "弹窗   首页");
            showPopWindow();
        }

    }



    private void showPopWindow() {
        // Returns if a popup is already showing, so repeated taps or events never stack windows.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // A fresh window is built on each call and replaces the field. The click listeners and
        // onDestroy act through the field, so they reach the newest window.
        popupWindow = new PopupWindow(mInstance);
        View contentView = View.inflate(mInstance, R.layout.window_fa_bu, null);
        popupWindow.setContentView(contentView);


        // The popup spans the full screen width; its height wraps its content.
        popupWindow.setWidth(ScreenUtils.getScreenWidth(mInstance));
        ImageView closeImageView = contentView.findViewById(R.id.iv_fa_guan);
        TextView picTextView = contentView.findViewById(R.id.tv_fa_zhi);
        TextView vodeoTextview = contentView.findViewById(R.id.tv_fa_shi);
        TextView textTextView = contentView.findViewById(R.id.tv_fa_wen);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Unlike the video and text options, the picture option runs through renZheng before any
        // publish screen opens.
        picTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(UserInfoUtils.isLogin(mInstance)) {
                    renZheng();
                }else{
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });
        //发布视屏
        vodeoTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses first, so the popup closes whether the user goes on to
                // publish or to log in.
                popupWindow.dismiss();
                if(UserInfoUtils.isLogin(mInstance)) {
                    startActivity(new Intent(mInstance, ReleaseVideoActivity.class));
                }else{
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });
        //发布文字
        textTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(UserInfoUtils.isLogin(mInstance)) {

                    Intent intent = new Intent(mInstance, ReleasePicActivity.class);
                    // The text option opens ReleasePicActivity with "type" set to 1. The picture
                    // path in showStatus opens the same activity without that extra.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else{
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are enabled and a non-null background is set, so a tap outside closes
        // the popup. Focusable lets the back key close it too.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setAnimationStyle(R.style.window_share_anim);
        // Every way of closing the popup passes through this listener, which restores full
        // brightness after the 0.7 dim applied just before showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.setWindowDim(mInstance, 1.0f);
            }
        });
        ScreenUtils.setWindowDim(mInstance, 0.7f);
        // Anchored to the activity's decor view at the bottom edge, with no offset.
        popupWindow.showAtLocation(mInstance.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any popup still open, so it is not left on screen after the fragment is
        // destroyed; dismissal also runs the brightness reset.
        if(popupWindow != null) {
            popupWindow.dismiss();
        }


    }


    private void renZheng() {
        // If "im_login" is empty, the method shows a toast, calls onRecvUserSig on MainActivity
        // and returns without fetching. The user must tap the picture option again to go on.
        if (TextUtils.isEmpty(UserInfoUtils.getUserInfo(mInstance, "im_login"))) {
            ToastUtils.showToast(mInstance, mInstance.getResources().getString(R.string.connectchatservice));
            MainActivity.getInstance().onRecvUserSig();
            return;
        }

        getData();
    }


    private void getData() {


        // Posts the current user id, and the callback decides what showStatus shows. Both success
        // and failure paths end in showStatus, apart from a null response or a success flag with a
        // null obj.
        OkGo.post("http://app.example//api/memberInfo")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null response skips everything, so no dialog or screen follows.
                        if (response != null) {
                            try {
                                Log.d("gefragment", s);
                                Gson gson = new Gson();
                                VipInfoBean vipInfoBean = gson.fromJson(s, VipInfoBean.class);
                                if (vipInfoBean.isSuccess()) {
                                    VipInfoBean.ObjBean data = vipInfoBean.getObj();
                                    if (data != null) {
                                        // Joins the interests with commas and cuts the trailing
                                        // one, e.g. ["a","b"] builds "a,b," and then "a,b". The
                                        // size check keeps substring from running on an empty
                                        // string.
                                        if (data.getInterest().size() > 0) {
                                            String tags = "";
                                            for(Object tag : data.getInterest()) {
                                                tags += (String)tag + ",";
                                            }

                                            tags =  tags.substring(0, tags.length() - 1);
                                            UserInfoUtils.setUserInfo(mInstance, tags, 6);
                                        }

                                        // Saves the fetched member data before showStatus, which
                                        // reads "islive" back from the stored user info.
                                        UserInfoUtils.saveUserInfo(mInstance, data);
                                        showStatus();
                                    }
                                } else {
                                    // On a false success flag, the status comes from whatever
                                    // "islive" value was stored before.
                                    showStatus();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse or cast errors also fall back to the stored status rather
                                // than leaving the tap without a result.
                                showStatus();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error the user sees a toast and then the dialog for the
                        // previously stored status.
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                        showStatus();
                    }
                });
    }

    /**
     * Maps the stored "islive" value to a dialog: "-1" gives 0, "0" gives 1, "1" gives 2, "2"
     * gives 3. Status 3 opens the picture publish screen; any other value shows no dialog, so the
     * tap then does nothing visible.
     */
    private void showStatus() {
        int status = -1;
        switch (UserInfoUtils.getUserInfo(mInstance, "islive")) {
            case "-1":
                status = 0;
                break;
            case "0":
                status = 1;
                break;
            case "1":
                status = 2;
                break;
            case "2":
                status = 3;
                break;
        }
        switch (status) {

            case 0:
                DialogUtils.createDialog(mInstance, mInstance.getResources().getString(R.string.tip),
                        mInstance.getResources().getString(R.string.reshenqing),
                        mInstance.getResources().getString(R.string.cancel),
                        mInstance.getResources().getString(R.string.ok), null).show();
                break;
            case 2:
                ///审核中
                DialogUtils.createDialog(mInstance, mInstance.getResources().getString(R.string.tip),
                        mInstance.getResources().getString(R.string.waitrenzheng),
                        mInstance.getResources().getString(R.string.cancel),
                        mInstance.getResources().getString(R.string.ok), null).show();
                break;
            case 1:
                //未认证
                DialogUtils.createDialog(mInstance, mInstance.getResources().getString(R.string.tip),
                        mInstance.getResources().getString(R.string.qurenzheng),
                        mInstance.getResources().getString(R.string.cancel),
                        mInstance.getResources().getString(R.string.gorenzheng), new DialogClickListener() {
                    @Override
                    public void click(int position) {
                        // Only position 1 opens AuthenticationingActivity; any other position does
                        // nothing.
                        if (position == 1) {
                            Intent intent = new Intent(mInstance, AuthenticationingActivity.class);
                            startActivity(intent);
                        }
                    }
                }).show();


                break;
            case 3:
                startActivity(new Intent(mInstance, ReleasePicActivity.class));
                break;
        }
    }

    @Override
    public void downSuccess() {
        // Download success is only logged; nothing on screen changes.
        Log.i("AAAA", "下载图片成功 ！");
    }

    @Override
    public int getLayout() {
        // Returns the layout that holds rg_shou_ye, vp_shou_ye, iv_fa_bu and the tab buttons
        // looked up in initView.
        return R.layout.fragment_shou_ye;
    }
}
