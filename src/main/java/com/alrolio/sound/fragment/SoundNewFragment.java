/*
 * Builds the sound home screen from server data. initView posts the user id to the live-class
 * endpoint under a loading dialog and parses the reply into LiveTabBean. A successful, non-empty
 * list becomes one SoundHomeTuiJianFragment page per tab, shown in a ViewPager linked to the
 * sliding tab strip. An empty list, a server failure or a parse error is reported through
 * setLoadShow with codes 1, 3 and 2. The search icon opens SearchActivity. The home icon opens
 * SoundLiveOnLineActivity for the user's own room, or goes to login when the user is not logged
 * in.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.SearchActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.LiveTabBean;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.adapter.SoundFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SoundNewFragment extends BaseFragment {
    @Bind(R.id.sound_tab)
    SlidingTabLayout tabLayout;
    @Bind(R.id.sound_vp)
    ViewPager vp;
    /**
     * The titles array is static, so every instance shares it, and each dealTabs call replaces it.
     */
    public static String[] titles ;
    /**
     * The page list is cleared and refilled by dealTabs, so it always matches the latest tab
     * response.
     */
    List<Fragment> fragments = new ArrayList<>();
    SoundFragmentAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_sound_new;
    }

    @Override
    public void initView(View view) {
        removeTitleView();
        getTabs();

    }

    private void getTabs() {
        // Both callbacks cancel this dialog before doing anything else, so it closes whether the
        // request succeeds, fails or returns no response.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://live-api.example//api/Live/liveClass")
                .params("id", mInstance.userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) return;
                        // Any exception while parsing or building tabs is caught and reported with
                        // code 2 and an empty message.
                        try {
                            Gson gson = new Gson();
                            LiveTabBean bean = gson.fromJson(s, LiveTabBean.class);
                            if (bean.isSuccess()) {
                                // A null or empty tab list still counts as a reply: it is shown
                                // with code 1 and the server's message.
                                if (bean.getObj() != null && bean.getObj().size() > 0) {
                                    dealTabs(bean.getObj());
                                } else
                                    setLoadShow(bean.getMsg(), 1, 0);
                            } else {
                                setLoadShow(bean.getMsg(), 3, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            setLoadShow("", 2, 0);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        // Network or HTTP failures use code 3 with a fixed string, as do
                        // success-false replies.
                        setLoadShow(mInstance.getString(R.string.request_server_fail), 3, 0);
                    }
                });
    }

    /**
     * Replaces the pages and their titles with the fetched tabs, one page each.
     */
    private void dealTabs(List<LiveTabBean.ObjBean> tabs) {
        // The array is sized to the tab count; for example, three tabs give three titles and three
        // pages, in server order.
        titles = new String[tabs.size()];
        fragments.clear();
        for (int i = 0; i < tabs.size(); i++) {
            LiveTabBean.ObjBean objBean = tabs.get(i);
            titles[i] = objBean.getName();
            Fragment fragment = SoundHomeTuiJianFragment.getFragment(objBean);
            fragments.add(fragment);
        }
        // The pages are nested in this fragment, so its child manager owns them.
        adapter = new SoundFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        tabLayout.setViewPager(vp, titles);
        vp.setCurrentItem(0);
        // The offscreen limit equals the tab count, so every page stays alive once created; with 3
        // tabs, all 3 are kept.
        vp.setOffscreenPageLimit(titles.length);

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

    @OnClick({R.id.sound_search_iv, R.id.sound_home_iv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.sound_search_iv: //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.sound_home_iv:  //房间跳转
                if (UserInfoUtils.isLogin(mInstance)) {
                    String userId = UserInfoUtils.getUserId(getActivity());
                    Intent intent = new Intent(mInstance, SoundLiveOnLineActivity.class);
                    int sdkAppId = 0; // TRTC SDKAppID placeholder
                    String userSig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
                    int appScene = 1;
                    // The user id doubles as the room id, so "1024" opens room 1024. A non-numeric
                    // id makes Integer.valueOf throw NumberFormatException before the activity
                    // starts.
                    int roomId = Integer.valueOf(userId);
                    intent.putExtra("sdk_app_id", sdkAppId);
                    intent.putExtra("user_sig", userSig);
                    intent.putExtra("app_scene", appScene);
                    intent.putExtra("role", 20);
                    intent.putExtra("user_id", UserInfoUtils.getUserId(getActivity()));
                    intent.putExtra("room_id", roomId);           // 房间id
                    intent.putExtra("first", true);
                    startActivity(intent);
                } else GoActivityUtils.goLogin(mInstance);
                break;
        }
    }
}
