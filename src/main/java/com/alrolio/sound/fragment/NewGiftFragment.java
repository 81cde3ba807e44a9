/*
 * Gift panel for the live room. In initView it takes the gift list from the hosting
 * SoundLiveOnLineActivity, splits it into pages of eight and shows each page as a LiWuFragment in
 * a ViewPager, opening on the page of any gift already marked selected. A gift chosen on any page
 * comes back through onAdapterClick, which records its index in giftList as posi and resets the
 * count to 1. The send button compares the balance shown in tvMoney with the chosen gift's total.
 * It then asks the outer listener either to recharge (type 3) or to send the gift at posi (type
 * 4).
 */
package com.alrolio.sound.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.LiWuFragment;
import com.alrolio.mo.activity.live.popwindow.GifCountPopupWindow;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间礼物
 */
public class NewGiftFragment extends BaseFragment implements AdapterClickListener {
    /**
     * Starts at 1, is set by the count popup, and is reset to 1 whenever a gift is chosen.
     */
    private int gifCount = 1;//要赠送礼物的数量
    private List<LiWuBean.DataBean> giftList;
    /**
     * Maps a page index to the gifts on that page. setData fills it, and onAdapterClick reads it
     * to turn a position within a page back into a gift.
     */
    SparseArray<List<LiWuBean.DataBean>> list = new SparseArray<>();
    List<Fragment> fragments = new ArrayList<>();
    private ViewPageAdapter adapter;
    private GifCountPopupWindow gifCountPopupWindow;
    /**
     * Receives the panel's actions: type 3 for recharge requests, and type 4 with the index in
     * giftList of the gift to send.
     */
    private AdapterClickListener listener;
    String gold;

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }
    @Bind(R.id.vp_li_wu)
    ViewPager viewPager;
    @Bind(R.id.tv_li_wu_qian)
    TextView tvMoney;
    @Bind(R.id.tv_li_wu_song)
    TextView tvSend;
    @Bind(R.id.gift_dialog_amount_layout)
    RelativeLayout gift_dialog_amount_layout;
    @Bind(R.id.gift_number_text)
    TextView tvCount;

    private GifCountPopupWindow.OnCountChoiceListener countListener = new GifCountPopupWindow.OnCountChoiceListener() {
        @Override
        public void onCountChoice(int count) {
            // The chosen count is shown and kept for the next send.
            tvCount.setText(""+count);
            gifCount = count;
        }
    };


    @Override
    public int getLayout() {
        return R.layout.fragment_new_gift;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        //隐藏标题栏
        removeTopView();

        // giftList stays null when the host is not SoundLiveOnLineActivity, and the pager is then
        // left without an adapter.
        getGiftData();
        gold = UserInfoUtils.getUserInfo(getActivity(),"gold");
        tvMoney.setText(gold);

        //礼物数量的一些操作
        gifCountPopupWindow = new GifCountPopupWindow(getActivity(), gift_dialog_amount_layout, countListener);

    }

    @Override
    public void initListeners() {

    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tv_li_wu_song,R.id.tv_li_wu_qian,R.id.gift_number_layout})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_li_wu_song:
                // posi stays -1 until a gift is flagged selected in the data or chosen by the
                // user.
                if (posi < 0) {
                    ToastUtils.showShort("请选择礼物");
                    return;
                }
                LiWuBean.DataBean bean = giftList.get(posi);
                bean.give_count = gifCount;
                // Compares the balance text on screen with the gift's total. Example: a balance of
                // "50" and a total of "60" opens the insufficient-balance dialog, and nothing is
                // sent.
                if (CommonUtil.getInt(tvMoney.getText().toString(), 0) < CommonUtil.getInt(bean.getGiviGoldTotal(), 0)) {
                    DialogUtils.createDialog(getActivity(), getString(R.string.yu_e_bu_zu), getString(R.string.tip_yu_e_content), getString(R.string.tip_cacel), getString(R.string.ok), new DialogClickListener() {
                        @Override
                        public void click(int unzero) {
                            if (unzero == 1) {//充值
                                if (listener != null) {
                                    listener.onAdapterClick(0, null, 3);
                                }
                            }
                        }
                    }).show();
                    return;
                }
                if (listener != null) {
                    // Passes the index in giftList; the bean already carries the give_count set
                    // above.
                    listener.onAdapterClick(posi, null, 4);
                }
                break;
            case R.id.tv_li_wu_qian:
                if (listener != null) {
                    // Tapping the balance asks for a recharge, the same request the dialog makes.
                    listener.onAdapterClick(0, null, 3);
                }
                break;
            case R.id.gift_number_layout:
                // 选择礼物数量
                if (gifCountPopupWindow != null) {
                    gifCountPopupWindow.show();
                }
                break;
        }
    }



    /**
     * Index into giftList of the chosen gift, or -1 while nothing is chosen.
     */
    private int posi = -1;//选中礼物的索引

    private void setData(){
        List<LiWuBean.DataBean> data = new ArrayList<>();
        // setSelect runs first so that posi points at the pre-selected gift before the loop
        // rewrites the selection flags.
        setSelect();
        int type = 0;
        int giftNum = 0;
        int goToPage = -1;
        for (int i = 0; i < giftList.size(); i++) {//每8个礼物分为一页
            // Every eighth gift starts a new page list and stores it under the next page index.
            // Example: 19 gifts give pages 0 and 1 with eight gifts each and page 2 with three.
            if (giftNum % 8 == 0) {
                data = new ArrayList<>();
                ++type;
                list.put(type - 1, data);
            }
            LiWuBean.DataBean dataBean = giftList.get(i);
            // Only the gift at posi stays flagged, all others are cleared, and goToPage becomes
            // the page that holds it.
            if (i == posi) {//选中礼物所在的页作为初始页
                dataBean.setSelect(true);
                goToPage = type - 1;
            } else {
                dataBean.setSelect(false);
            }
            data.add(dataBean);
            giftNum++;
        }

        fragments.clear();
        // Each page fragment gets its gift list and page number as arguments and reports clicks
        // back to this fragment.
        for (int i = 0; i < list.size(); i++) {//每页一个fragment
            LiWuFragment liWuFragment = new LiWuFragment();//礼物数据
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) list.get(i));//数据
            bundle.putInt("posi", i);//页码
            liWuFragment.setArguments(bundle);
            liWuFragment.setListener(this);
            fragments.add(liWuFragment);
        }

        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
        if ((goToPage >= 0)) {
            viewPager.setCurrentItem(goToPage);

        } else {
            viewPager.setCurrentItem(0);

        }
    }
    /**
     * Leaves posi at the last gift flagged selected; if none is flagged, posi keeps its previous
     * value.
     */
    private void setSelect(){
        for (int index = 0; index < giftList.size(); index++) {
            if (giftList.get(index).isSelect()) {
                posi = index;
            }
        }
    }
    /**
     * setData runs only for a non-empty list from SoundLiveOnLineActivity.
     */
    private void getGiftData(){
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity instanceof SoundLiveOnLineActivity){
            giftList = ((SoundLiveOnLineActivity)fragmentActivity).giftList;
            if (null != giftList && !giftList.isEmpty()) {
                setData();
            }
        }
    }
    /**
     * 礼物被选中的时候的回调
     *
     * @param posi   礼物item的索引
     * @param view   该item的view
     * @param type   viewpager的第几页
     */
    @Override
    public void onAdapterClick(int posi, View view, int type) {
        // type is the page and posi the index within that page. The gift's id is then looked up in
        // giftList to get its overall index.
        String gid = list.get(type).get(posi).getGiviId();
        for (int i = 0; i < this.giftList.size(); i++) {
            // Because the match is by id, a gift id that appears twice leaves posi at the last
            // match.
            if (gid.equals(giftList.get(i).getGiviId())) {
                this.posi = i;
                this.gifCount =1;
                tvCount.setText(""+gifCount);
            }
        }
        // Every page except the clicked one receives the current gift id, so it can update its own
        // selected state.
        for (int i = 0; i < list.size(); i++) {
            if (i != type) {//不是该页数的fragment。需要设置未选择状态
                LiWuFragment liWuFragment = (LiWuFragment) fragments.get(i);
                liWuFragment.setCheck(getGId());
            }
        }
    }


    /**
     * Returns an empty string when no gift is selected.
     */
    public String getGId() {//获取礼物ID
        if (posi != -1) {
            return giftList.get(posi).getGiviId();
        }
        return "";
    }


    /**
     * Overload that refreshes the balance from outside; it does nothing while tvMoney is not
     * bound.
     */
    public void setData(String gold){
        if(null != tvMoney){
            tvMoney.setText(gold);
        }
    }


    @Override
    public void refresh() {

    }
}
