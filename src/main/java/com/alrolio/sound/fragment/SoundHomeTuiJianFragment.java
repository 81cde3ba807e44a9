/*
 * Shows one tab of live voice rooms as a two-column grid that loads pages from a list endpoint,
 * with a banner header only on the tab whose id is "1". getFragment packs the tab id and name into
 * the arguments, onCreate reads them back, and initView builds the grid, the header and the
 * refresh listeners before asking for the first page. Each fetch posts the page, tab id and user
 * id; its callback parses the reply into livingBean, restarts the banner on a refresh and hands
 * the lists to setAdapterData, which replaces data on a refresh and appends it on load more.
 * Tapping a room checks login, then enters directly or asks for the room's password first.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.LiveTabBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.GlideImageLoader2;
import com.alrolio.mo.view.ItemDecoration.ItemDecoration;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.adapter.SoundLiveHeadAdapter;
import com.alrolio.sound.adapter.SoundLiveNormalAdapter;
import com.alrolio.sound.bean.OnLivingListBean;
import com.alrolio.sound.myinterface.OnCenterPawTipClickListener;
import com.alrolio.sound.view.RoomPawCenterDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SoundHomeTuiJianFragment extends BaseFragment {
    @Bind(R.id.sound_rv)
    RecyclerView rv;
    @Bind(R.id.sound_smart)
    SmartRefreshLayout refreshLayout;

    private static final String TAG1 = "SoundHomeTuiJianFragment";
    private View head;
    /**
     * Image URLs for the banner; cleared and rebuilt on each initBanner call so a refresh never
     * stacks old images on new ones.
     */
    private List<String> bannerPath = new ArrayList<>();
    Banner banner;
    RecyclerView rvHead;
    /**
     * Filled from the hot list by setAdapterData; taps on it go through its own item listener set
     * in addHeadView.
     */
    SoundLiveHeadAdapter hotAdapter;
    SoundLiveNormalAdapter normalAdapter;  //普通房间适配器

    /**
     * Page number sent with each request; reset to 1 on refresh and raised before each load more,
     * so the first load more asks for page 2.
     */
    int page = 1;
    /**
     * Set by a listener just before getList and read later in the callback to pick finishRefresh
     * or finishLoadMore and to replace or append data.
     */
    boolean isRefresh = true;  //true是刷新，false是加载更多
    String tabId;
    String tabName;

    /**
     * Last parsed response; getList's callback writes it just before setAdapterData reads it.
     */
    OnLivingListBean livingBean;

    /**
     * Stores the tab id and name in the arguments Bundle; onCreate reads that Bundle without a
     * null check, so the fragment needs to be built here.
     */
    public static SoundHomeTuiJianFragment getFragment(LiveTabBean.ObjBean bean){
        SoundHomeTuiJianFragment fragment = new SoundHomeTuiJianFragment();
        String id = bean.getId();
        String name = bean.getName();
        Bundle bundle = new Bundle();
        bundle.putString("tab_id",id);
        bundle.putString("tab_name",name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the header against the activity's content view for layout params only (attach
     * false), because normalAdapter attaches it later as a header view.
     */
    private View addHeadView() {
        head = LayoutInflater.from(ContextUitls.getContext()).
                inflate(R.layout.banner_layout, (ViewGroup)getActivity().
                        findViewById(android.R.id.content), false);
        banner = (Banner) head.findViewById(R.id.sound_banner);
        rvHead = (RecyclerView) head.findViewById(R.id.sound_banner_bellow_rv);
        // Three columns with vertical scrolling turned off, so the nested grid does not scroll on
        // its own inside the outer list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHead.setLayoutManager(layoutManager);
        hotAdapter = new SoundLiveHeadAdapter(R.layout.sound_frag_head_item);
        rvHead.setAdapter(hotAdapter);
        rvHead.setVisibility(View.GONE);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out users are sent to login instead of entering the room.
                boolean login = UserInfoUtils.isLogin(getActivity());
                if (login){
                    OnLivingListBean.ObjBean.HotBean hotBean = (OnLivingListBean.ObjBean.HotBean) hotAdapter.getData().get(position);
                    int pwd = hotBean.getPwd();
                    int uid = hotBean.getUid();
                    // Enters without a password when the room's pwd is 0 or the current user owns
                    // the room: pwd 1234 with uid 42 and a stored user id "42" enters directly,
                    // while the same room opens the dialog for user "7".
                    if (pwd == 0 || String.valueOf(uid).equals(UserInfoUtils.getUserId(getActivity()))){
                        enterRoomHot(hotBean);
                    } else {
                        showPawDialogHot(hotBean);
                    }
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
        return head;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_sound_home_tui_jian;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The empty-string default keeps tabId non-null for the "1".equals check and the type
        // param of the request.
        tabId = arguments.getString("tab_id", "");
        tabName = arguments.getString("tab_name", "");
        Log.i("Scarro","tabid"+tabId);
    }

    @Override
    public void initView(View view) {
        removeTopView();
        // Six spans with every item taking 3 gives two rooms per row.
        GridLayoutManager manager = new GridLayoutManager(ContextUitls.getContext(),6);
        rv.setLayoutManager(manager);
        // Offsets of 7dp converted to pixels, with drawing switched off so only the spacing is
        // applied.
        ItemDecoration decoration = new ItemDecoration(ContextUitls.getContext(), 0, UiUtils.dip2px(getActivity(),7), UiUtils.dip2px(getActivity(),7));
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        rv.addItemDecoration(decoration);
        normalAdapter = new SoundLiveNormalAdapter(R.layout.sound_normal_item2);
        normalAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager manager, int position) {
                return 3;
            }
        });
        rv.setAdapter(normalAdapter);
        // The header is built for every tab so banner, rvHead and hotAdapter exist when the
        // callback uses them without null checks; it is only attached on tab "1".
        View headView = addHeadView();
        if ("1".equals(tabId)) {
            // only the first tab shows the banner; a hidden first row would stop the pull to refresh
            normalAdapter.addHeaderView(headView);
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and marks the next reply to replace the lists.
                page = 1;
                isRefresh = true;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more advances the page first, so the request carries the new number.
                page ++;
                isRefresh = false;
                getList();
            }
        });
        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean login = UserInfoUtils.isLogin(getActivity());
                if (login){
                    // The position indexes the adapter's data list; the cast holds because
                    // normalAdapter is only fed no_host entries.
                    OnLivingListBean.ObjBean.NoHostBean noHostBean = (OnLivingListBean.ObjBean.NoHostBean) normalAdapter.getData().get(position);
                    int pwd = noHostBean.getPwd();
                    int uid = noHostBean.getUid();
                    if (pwd == 0 || String.valueOf(uid).equals(UserInfoUtils.getUserId(getActivity()))){
                        enterRoom(noHostBean);
                    } else {
                        showPawDialog(noHostBean);
                    }
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        // First load runs once the views and listeners are in place, with page 1 and isRefresh
        // true from the field defaults.
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
    /**
     * Password dialog for a hot room: cancel only dismisses, a match enters and then dismisses,
     * and a mismatch shows a toast while leaving the dialog open for another try.
     */
    private void showPawDialogHot(OnLivingListBean.ObjBean.HotBean hotBean) {
        RoomPawCenterDialog dialog = new RoomPawCenterDialog();
        dialog.setHotBean(hotBean);
        dialog.setClickListener(new OnCenterPawTipClickListener() {
            @Override
            public void onPawTip(boolean isCancel, String pwd) {
                if (isCancel){
                    dialog.dismiss();
                }else {
                    // The typed text is compared with the decimal form of the int pwd, so for pwd
                    // 123 only the text "123" matches.
                    if (pwd.equals(String.valueOf(hotBean.getPwd()))){
                        enterRoomHot(hotBean);
                        dialog.dismiss();
                    }else {
                        ToastUtils.showToast("密码错误");
                    }
                }
            }
        });
        dialog.show(getFragmentManager(),"paw");
    }
    /**
     * Builds the launch intent for the live room activity from a hot entry.
     */
    private void enterRoomHot(OnLivingListBean.ObjBean.HotBean hotBean) {
        hotBean.getId();
        int roomid = hotBean.getRoomid();
        Intent intent = new Intent(getActivity(), SoundLiveOnLineActivity.class);
        String UserSig = UserInfoUtils.getUserInfo(mInstance,"UserSig");
        // Fixed app id, scene and role values go with every entry; user_id carries the room's uid
        // and room_id its room number.
        intent.putExtra("sdk_app_id",1400316611);
        intent.putExtra("user_sig",UserSig);
        intent.putExtra("app_scene",1);
        intent.putExtra("role",21);
        intent.putExtra("user_id",String.valueOf(hotBean.getUid()));
        intent.putExtra("room_id",roomid);
        intent.putExtra("room_name",hotBean.getName());
        intent.putExtra("first",false);
        // isPwd tells the room activity whether the room has a nonzero pwd.
        if(hotBean.getPwd()==0){
            intent.putExtra("isPwd",false);
            Log.i("YYYY","hotBean.getPwd()==0    false");
        }else {
            intent.putExtra("isPwd",true);
            Log.i("YYYY","hotBean.getPwd()==0    true");
        }

        startActivity(intent);
    }

    /**
     * Same flow as showPawDialogHot, for entries from the normal list.
     */
    private void showPawDialog(OnLivingListBean.ObjBean.NoHostBean noHostBean) {
        RoomPawCenterDialog dialog = new RoomPawCenterDialog();
        dialog.setNoHostBean(noHostBean);
        dialog.setClickListener(new OnCenterPawTipClickListener() {
            @Override
            public void onPawTip(boolean isCancel, String pwd) {
                if (isCancel){
                    dialog.dismiss();
                }else {
                    if (pwd.equals(String.valueOf(noHostBean.getPwd()))){
                        enterRoom(noHostBean);
                        dialog.dismiss();
                    }else {
                        ToastUtils.showToast("密码错误");
                    }
                }
            }
        });
        dialog.show(getFragmentManager(),"paw");
    }

    /**
     * Same extras as enterRoomHot, built from a no-host entry.
     */
    private void enterRoom(OnLivingListBean.ObjBean.NoHostBean noHostBean) {
        noHostBean.getId();
        int roomid = noHostBean.getRoomid();
        Intent intent = new Intent(getActivity(), SoundLiveOnLineActivity.class);
        String UserSig = UserInfoUtils.getUserInfo(mInstance,"UserSig");
        intent.putExtra("sdk_app_id",1400316611);
        intent.putExtra("user_sig",UserSig);
        intent.putExtra("app_scene",1);
        intent.putExtra("role",21);
        intent.putExtra("user_id",String.valueOf(noHostBean.getUid()));
        intent.putExtra("room_id",roomid);
        intent.putExtra("room_name",noHostBean.getName());
        intent.putExtra("first",false);
        if(noHostBean.getPwd()==0){
            intent.putExtra("isPwd",false);
            Log.i("YYYY","hotBean.getPwd()==0    false");
        }else {
            intent.putExtra("isPwd",true);
            Log.i("YYYY","hotBean.getPwd()==0    true");
        }

        startActivity(intent);

    }
    private void getList(){
        String url = "http://live.example//api/Live/list";
        // Posts the page, the tab id as type and the current user id.
        PostRequest request = (PostRequest) OkGo.post(url).params("page", page).
                params("type",tabId).params("id", UserInfoUtils.getUserId(getActivity()));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Log.d("onSuccess", "onSuccess: "+s);
                    Log.d("onSuccess", "onSuccess: "+s.toString());
                    // The spinner is finished before parsing, so a parse failure caught below
                    // still ends the refresh or load more.
                    if (response != null){
                        if (isRefresh){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        Gson gson = new Gson();
                        // Malformed JSON makes Gson throw; the catch logs it and leaves both lists
                        // as they were.
                        livingBean = gson.fromJson(s, OnLivingListBean.class);
                        Log.d("onSuccess", "onSuccess: "+livingBean.toString());
                        List<OnLivingListBean.BannerBean> banner = livingBean.getBanner();
                        // The banner is rebuilt only on a refresh with at least one entry; banners
                        // in load-more replies are ignored and an empty list keeps the current
                        // images.
                        if (banner != null && banner.size() > 0 && isRefresh){
                            initBanner(banner);
                        }
                        // With no obj in the reply the lists keep their current data.
                        if (null != livingBean.getObj()){
                            setAdapterData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shows the HTTP reason text as a toast when a response exists.
                if (response != null) {
                    String s = response.message();
                    ToastUtils.showToast(s);
                }
                // Returns early when the bound refresh view is null, before touching it.
                if (refreshLayout == null) {
                    return;
                }
                if (isRefresh){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Replaces each adapter's data on refresh and appends on load more; a null or empty list
     * clears on refresh and changes nothing on load more, so a page 3 with no rooms leaves pages 1
     * and 2 shown.
     */
    private void setAdapterData(){
        List<OnLivingListBean.ObjBean.HotBean> hotList = livingBean.getObj().getHot();
        if (hotList != null && hotList.size() > 0){
            if (isRefresh){
                hotAdapter.setNewData(hotList);
            }else {
                hotAdapter.addData(hotList);
            }
        }else {
            if (isRefresh){
                ArrayList<OnLivingListBean.ObjBean.HotBean> hotBeans = new ArrayList<>();
                hotAdapter.setNewData(hotBeans);
            }
        }
        List<OnLivingListBean.ObjBean.NoHostBean> no_host = livingBean.getObj().getNo_host();
        Log.e(TAG1, String.valueOf(no_host));
        Log.e(TAG1, (no_host == null ? 0 : no_host.size())+"");
        if (no_host != null && no_host.size() > 0){
            if (isRefresh){
                normalAdapter.setNewData(no_host);
            }else {
                normalAdapter.addData(no_host);
            }
            // Full redraw after the data change.
            normalAdapter.notifyDataSetChanged();

        }else {
            if (isRefresh){
                ArrayList<OnLivingListBean.ObjBean.NoHostBean> noHostBeans = new ArrayList<>();
                normalAdapter.setNewData(noHostBeans);
                normalAdapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * Builds image URLs through CommonUtil.imageHttp and configures the banner; the click listener
     * captures this call's list so positions line up with the images shown.
     */
    private void initBanner(final List<OnLivingListBean.BannerBean> banners) {
        bannerPath.clear();
        for (int i = 0; i < banners.size(); i++) {
            String picPath = banners.get(i).getImage();
            bannerPath.add(CommonUtil.imageHttp(picPath,""));
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片集合
        banner.setImages(bannerPath);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Bounds check on the tapped position: with 3 banners, positions 0 to 2 pass
                // because size-1 is 2.
                if (banners != null && banners.size()-1 >= position){
                    Intent intent = new Intent(ContextUitls.getContext(), WebViewActivity.class);
                    intent.putExtra("url",banners.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
