/*
 * Shows a paged ranking list: the first three entries fill three fixed podium slots, and later
 * entries fill a RecyclerView. newInstance stores two strings. The second string selects the
 * endpoint, the refresh colour and the score label; the first is sent as the "status_date"
 * parameter. Pull-to-refresh resets the page and clears the lists, while load-more raises the page
 * number. Each successful response is appended to list and passed to setHeadData, which fills the
 * podium on page 1, removes those entries, and hands the remaining list to the adapter. Tapping a
 * podium slot or a row opens DynamicActivity with that entry's uid.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.adapter.NewRankAdapter;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播排行榜
 */
public class NewRankingFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.swip)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView. Its data is replaced on every successful load through setNewData in
     * setHeadData.
     */
    private NewRankAdapter adapter;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.riv_avator2)
    RoundedImageView rivAvator2;
    @Bind(R.id.iv_rank_top2_bg)
    ImageView ivRankTop2Bg;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.iv_level)
    ImageView ivLevel;
    @Bind(R.id.ll_name2)
    LinearLayout llName2;
    @Bind(R.id.iv_newlevel2)
    ImageView ivNewlevel2;
    @Bind(R.id.tv_newlevel2)
    TextView tvNewlevel2;
    @Bind(R.id.ll_new_userlevel2)
    LinearLayout llNewUserlevel2;
    @Bind(R.id.tv_meili2)
    TextView tvMeili2;
    /**
     * Container of the second-place views. onClick maps taps on it to RANK2_ID.
     */
    @Bind(R.id.tab1)
    ConstraintLayout tab1;
    @Bind(R.id.riv_avator1)
    RoundedImageView rivAvator1;
    @Bind(R.id.iv_rank_top1_bg)
    ImageView ivRankTop1Bg;
    @Bind(R.id.tv_nickname1)
    TextView tvNickname1;
    @Bind(R.id.iv_level1)
    ImageView ivLevel1;
    @Bind(R.id.ll_name1)
    LinearLayout llName1;
    @Bind(R.id.iv_newlevel1)
    ImageView ivNewlevel1;
    @Bind(R.id.tv_newlevel1)
    TextView tvNewlevel1;
    @Bind(R.id.ll_new_userlevel1)
    LinearLayout llNewUserlevel1;
    @Bind(R.id.tv_meili1)
    TextView tvMeili1;
    /**
     * Container of the first-place views. onClick maps taps on it to RANK1_ID.
     */
    @Bind(R.id.tab2)
    ConstraintLayout tab2;
    @Bind(R.id.riv_avator3)
    RoundedImageView rivAvator3;
    @Bind(R.id.iv_rank_top2_bg3)
    ImageView ivRankTop2Bg3;
    @Bind(R.id.tv_nickname3)
    TextView tvNickname3;
    @Bind(R.id.iv_level3)
    ImageView ivLevel3;
    @Bind(R.id.ll_name3)
    LinearLayout llName3;
    @Bind(R.id.iv_newlevel3)
    ImageView ivNewlevel3;
    @Bind(R.id.tv_newlevel3)
    TextView tvNewlevel3;
    @Bind(R.id.ll_new_userlevel3)
    LinearLayout llNewUserlevel3;
    @Bind(R.id.tv_meili3)
    TextView tvMeili3;
    @Bind(R.id.tab3)
    ConstraintLayout tab3;

    /**
     * One-based page number sent with each request. Refresh resets it to 1, load-more adds 1, and
     * an empty later page takes it back down by 1.
     */
    private int page = 1;

    /**
     * Accumulates every entry received since the last refresh, in server order. After setHeadData
     * runs it is the same object as list2 and as the adapter's data, with the podium entries
     * removed on page 1.
     */
    private List<PaiHangBean2.ObjBean> list = new ArrayList<>();
    private List<PaiHangBean2.ObjBean> list2 = new ArrayList<>();

    /**
     * load reassigns this before every request, so the request never uses this starting value.
     */
    private String API = "http://rank-api.example//api/Live/live_ranking_play";

    /**
     * mParam1 is passed to the server as status_date. mParam2 equal to "1" selects the all-ranking
     * endpoint, the yellow header and the 贡献值 label; any other value selects the blue header and
     * 魅力值.
     */
    private String mParam1;
    private String mParam2;

    /**
     * User ids of the three podium slots. An empty string means the slot was never filled, and
     * onClick then shows a toast instead of opening a page.
     */
    private String RANK1_ID = "";
    private String RANK2_ID = "";
    private String RANK3_ID = "";

    /**
     * Puts both strings in the fragment arguments, which is the only place onCreate reads them
     * from.
     */
    public static NewRankingFragment newInstance(String param1, String param2) {
        NewRankingFragment fragment = new NewRankingFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null, and initView's mParam2.equals call then throws
        // a NullPointerException, so the fragment must be built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_ranking, container, false);
        // Binding must precede initView, which configures refreshLayout and recycleview through
        // the bound fields.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    /**
     * 显示效果
     */
    private void initView() {
        if (mParam2.equals("1")) {
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity())
                    .setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));
        } else {
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity())
                    .setColorSchemeColors(getResources().getColor(R.color.rank_blue)));
        }

        recycleview.setLayoutManager(new LinearLayoutManager(ContextUitls.getContext()));
        adapter = new NewRankAdapter(R.layout.item_new_rank);
        recycleview.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The first page request starts here. Its callback arrives after initView returns, so the
        // item listener below is in place before any rows appear.
        load();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly. This matches the row because the adapter
                // shows that same list object with the podium entries already removed.
                goDetail((list.get(position)).getUid());
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tab opens the user stored for its slot: tab1 opens second place, tab2 first place,
        // tab3 third place.
        switch (v.getId()) {
            case R.id.tab1:
                if (!TextUtils.isEmpty(RANK2_ID)) {
                    goDetail(RANK2_ID);
                } else {
                    ToastUtils.showToast("敬请期待");
                }
                break;
            case R.id.tab2:
                if (!TextUtils.isEmpty(RANK1_ID)) {
                    goDetail(RANK1_ID);
                } else {
                    ToastUtils.showToast("敬请期待");
                }
                break;
            case R.id.tab3:
                if (!TextUtils.isEmpty(RANK3_ID)) {
                    goDetail(RANK3_ID);
                } else {
                    ToastUtils.showToast("敬请期待");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the user id under the extra key "id". DynamicActivity is started from this fragment's
     * activity.
     */
    private void goDetail(String id) {
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the bound fields are null, including refreshLayout used by the network
        // callbacks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clearing before the request empties the shown rows at once, since after a first load
        // both lists and the adapter share one object.
        page = 1;
        list.clear();
        list2.clear();
        load();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Request the next page. If it comes back empty, onSuccess steps page back so the next
        // load-more asks for the same page again.
        page += 1;
        load();
    }

    /**
     * 获取数据
     */
    private void load() {

        // Selected on every call from mParam2, so the endpoint stays consistent with the label and
        // colour chosen in initView.
        if (mParam2.equals("1")) {
            API = "http://rank-api.example//api/Live/live_ranking_all";
        } else {
            API = "http://rank-api.example//api/Live/live_ranking_play";
        }

        // Sends the current user id, the page number as a string and mParam1 as status_date.
        OkGo.get(API)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("page", page + "")
                .params("status_date", mParam1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            try {
                                Log.i("AAAA ", "rank   ：   " + s);
                                PaiHangBean2 bean = new Gson().fromJson(s, PaiHangBean2.class);
                                if (bean.isSuccess()) {
                                    // The same callback serves both refresh and load-more, so both
                                    // indicators are finished whichever one started the request.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    // An empty later page changes nothing except page. For
                                    // example, page 3 empty sets page to 2. An empty page 1 takes
                                    // the else branch, so setHeadData receives an empty list and
                                    // the adapter is emptied.
                                    if (bean.getObj().size() == 0 && page > 1) {
                                        page -= 1;
                                    } else {
                                        list.addAll(bean.getObj());
                                        // Tags every accumulated entry with mParam2, not only the
                                        // new ones, so older entries are tagged again on each
                                        // load.
                                        for (int i = 0; i < list.size(); i++) {
                                            list.get(i).setIsGongXian(mParam2);
                                        }
                                        // Passes the field itself, so setHeadData's removals act
                                        // on list.
                                        setHeadData(list);
                                    }
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // refreshLayout is null once onDestroyView has unbound the views, so a
                        // failure arriving after that is ignored.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                });
    }


    /**
     * 头三名
     */
    private void setHeadData(List<PaiHangBean2.ObjBean> list2) {

        Log.i("Scarro", "list.size  =  " + list2.size());
        Log.i("Scarro", "page  =  " + page);

        // Only page 1 touches the podium. Index 0 fills the tab2 views, index 1 the tab1 views and
        // index 2 the tab3 views. With two entries, only the first two slots are filled, and the
        // third slot and RANK3_ID keep whatever they held before.
        if (page == 1) {//第一页
            if (list2.size() >= 1) {
                RANK1_ID = list2.get(0).getUid();
                UiUtils.setImageUseGild(list2.get(0).getPortrait(), rivAvator1);
                tvNickname1.setText(list2.get(0).getUsername());

                tvMeili1.setVisibility(View.VISIBLE);
                if (mParam2.equals("1")) {
                    // list and list2 are the same object here, so index 0 of either gives the same
                    // score.
                    tvMeili1.setText("贡献值" + list.get(0).getAllDiamond());
                } else {
                    tvMeili1.setText("魅力值" + list.get(0).getAllDiamond());
                }
                llNewUserlevel1.setVisibility(View.VISIBLE);
                // The level views are made visible before setlevel fills them, so each filled slot
                // shows its tier text, image and background.
                setlevel(llNewUserlevel1, ivNewlevel1, tvNewlevel1, list2.get(0).getLevel());

                if (list.size() >= 2) {
                    RANK2_ID = list2.get(1).getUid();
                    UiUtils.setImageUseGild(list2.get(1).getPortrait(), rivAvator2);
                    tvNickname.setText(list2.get(1).getUsername());
                    tvMeili2.setVisibility(View.VISIBLE);
                    if (mParam2.equals("1")) {
                        tvMeili2.setText("贡献值" + list2.get(1).getAllDiamond());
                    } else {
                        tvMeili2.setText("魅力值" + list2.get(1).getAllDiamond());
                    }
                    llNewUserlevel2.setVisibility(View.VISIBLE);
                    setlevel(llNewUserlevel2, ivNewlevel2, tvNewlevel2, list2.get(1).getLevel());
                    if (list.size() >= 3) {
                        RANK3_ID = list2.get(2).getUid();
                        UiUtils.setImageUseGild(list2.get(2).getPortrait(), rivAvator3);
                        tvNickname3.setText(list2.get(2).getUsername());
                        tvMeili3.setVisibility(View.VISIBLE);
                        if (mParam2.equals("1")) {
                            tvMeili3.setText("贡献值" + list2.get(2).getAllDiamond());
                        } else {
                            tvMeili3.setText("魅力值" + list2.get(2).getAllDiamond());
                        }
                        llNewUserlevel3.setVisibility(View.VISIBLE);
                        setlevel(llNewUserlevel3, ivNewlevel3, tvNewlevel3, list2.get(2).getLevel());
                    }
                }
            }
        }

        // The field now refers to the list that was passed in, which is the field list, so list,
        // list2 and the adapter data become one object.
        this.list2 = list2;
        Log.i("SSS", "赋值后" + list2.size() + "????");

        // Removes the podium entries from the shared list only on page 1. With 10 entries, 3 are
        // removed and the adapter shows 7, and list.get(0) becomes fourth place. Later pages
        // remove nothing because their entries are appended after the trimmed ones.
        if (page == 1) {
            if (this.list2.size() >= 3) {
                this.list2.remove(0);
                this.list2.remove(0);
                this.list2.remove(0);
            } else if (this.list2.size() >= 2) {
                this.list2.remove(0);
                this.list2.remove(0);
            } else if (this.list2.size() >= 1) {
                this.list2.remove(0);
            }
        }

        // Hands the shared list to the adapter, so later changes to list reach the adapter data
        // without another setNewData.
        adapter.setNewData(this.list2);
        adapter.notifyDataSetChanged();

        // The tab listeners are attached only here, so the podium does not respond to taps until
        // the first successful response.
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
    }

    /**
     * 等级
     */
    private void setlevel(LinearLayout levelBG, ImageView view, TextView tvView, int level) {
        // Maps a level number to a tier label, a background and an icon. Each tier spans four
        // levels that count down from 4 to 1; for example, level 10 gives 黄金3 with the huangjin
        // background. Levels 0 and 1 both give 青铜4.
        switch (level) {
            case 0: //青铜4
                tvView.setText("青铜4");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                view.setImageResource(R.drawable.iv_qingtong);
                break;
            case 1: //青铜4
                tvView.setText("青铜4");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                view.setImageResource(R.drawable.iv_qingtong);
                break;
            case 2://青铜3
                tvView.setText("青铜3");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                view.setImageResource(R.drawable.iv_qingtong);
                break;
            case 3://青铜2
                tvView.setText("青铜2");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                view.setImageResource(R.drawable.iv_qingtong);
                break;
            case 4://青铜1
                tvView.setText("青铜1");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                view.setImageResource(R.drawable.iv_qingtong);
                break;
            case 5://白银4
                tvView.setText("白银4");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                view.setImageResource(R.drawable.iv_baiyin);
                break;
            case 6:  //白银3
                tvView.setText("白银3");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                view.setImageResource(R.drawable.iv_baiyin);
                break;
            case 7://白银2
                tvView.setText("白银2");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                view.setImageResource(R.drawable.iv_baiyin);
                break;
            case 8://白银1
                tvView.setText("白银1");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                view.setImageResource(R.drawable.iv_baiyin);
                break;
            case 9://黄金4
                tvView.setText("黄金4");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                view.setImageResource(R.drawable.iv_haungjin);
                break;
            case 10://黄金3
                tvView.setText("黄金3");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                view.setImageResource(R.drawable.iv_haungjin);
                break;
            case 11://黄金2
                tvView.setText("黄金2");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                view.setImageResource(R.drawable.iv_haungjin);
                break;
            case 12://黄金1
                tvView.setText("黄金1");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                view.setImageResource(R.drawable.iv_haungjin);
                break;
            case 13://铂金4
                tvView.setText("铂金4");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                view.setImageResource(R.drawable.iv_bojin);
                break;
            case 14://铂金3
                tvView.setText("铂金3");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                view.setImageResource(R.drawable.iv_bojin);
                break;
            case 15://铂金2
                tvView.setText("铂金2");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                view.setImageResource(R.drawable.iv_bojin);
                break;
            case 16://铂金1
                tvView.setText("铂金1");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                view.setImageResource(R.drawable.iv_bojin);
                break;
            case 17://青椒4
                tvView.setText("青椒4");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                view.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 18://青椒3
                tvView.setText("青椒3");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                view.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 19://青椒2
                tvView.setText("青椒2");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                view.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 20://青椒1
                tvView.setText("青椒1");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                view.setImageResource(R.drawable.iv_zuanshi);
                break;
            // Level 21 and every value outside 0 to 21, including negatives, get the same 星耀
            // label, background and icon.
            case 21:
                tvView.setText("星耀");
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_xingyao));
                view.setImageResource(R.drawable.iv_wangzhe);
                break;
            default:
                levelBG.setBackground(getResources().getDrawable(R.drawable.c20_level_xingyao));
                tvView.setText("星耀");
                view.setImageResource(R.drawable.iv_wangzhe);
                break;
        }

    }
}
