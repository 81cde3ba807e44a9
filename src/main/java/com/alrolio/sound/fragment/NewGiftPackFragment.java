/*
 * Shows the user's gift-pack items as ViewPager pages of eight, tracks which item and how many of
 * it are chosen, and requests a send by posting a PackageEvent. initView shows the gold balance
 * and reads the pack list from the hosting SoundLiveOnLineActivity, then setVpData drops empty
 * items, rebuilds the pages and restores any checked item. Child pages report taps through
 * onClickPackageBean, which sets packBean and resets the count to one; the count popup can then
 * change that count. A sticky PackageEvent of type 90002 lowers the sent item's stock and rebuilds
 * the pages.
 */
package com.alrolio.sound.fragment;

import android.os.Build;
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
import com.alrolio.mo.activity.live.popwindow.GifCountPopupWindow;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.myinterface.OnGiftPackClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGiftPackFragment extends BaseFragment implements OnGiftPackClick {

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

    @Bind(R.id.bt_quan_song)
    TextView btSend;

    private AdapterClickListener listener;

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    private ViewPageAdapter adapter;
    private GifCountPopupWindow gifCountPopupWindow;

    /**
     * Rejects a chosen count above the selected item's stock with a toast and keeps the old count;
     * with no item selected, any count is accepted.
     */
    private GifCountPopupWindow.OnCountChoiceListener countListener = new GifCountPopupWindow.OnCountChoiceListener() {
        @Override
        public void onCountChoice(int count) {
            if (null != packBean && count > packBean.getNum()) {
                ToastUtils.showLong("礼物数量不足");
                return;
            }
            tvCount.setText(count + "");
            gifCount = count;
        }
    };

    String gold;

    /**
     * After getMyGift this is the activity's own packList reference, so when setVpData removes
     * empty items it changes the activity's list too.
     */
    private List<MyPackageBean.ObjBean.PsackBean> giftList = new ArrayList<>();

    OnGiftPackClick onGiftPackClick;

    @Override
    public int getLayout() {
        return R.layout.fragment_new_gift_pack;
    }

    public void setOnGiftPackClick(OnGiftPackClick onGiftPackClick) {
        this.onGiftPackClick = onGiftPackClick;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        gold = UserInfoUtils.getUserInfo(getActivity(), "gold");
        tvMoney.setText(gold);
        gifCountPopupWindow = new GifCountPopupWindow(getActivity(), gift_dialog_amount_layout, countListener);
        getMyGift();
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
     * Because it is sticky, a PackageEvent posted before this subscriber registers is still
     * delivered on registration; for every type, the send text's enabled state follows canSend.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventMessage(PackageEvent event) {
        int type = event.getType();
        boolean canSend = event.isCanSend();
        tvSend.setEnabled(canSend);
        if (type == 90002) {
            if (event.into instanceof MyPackageBean.ObjBean.PsackBean) {
                MyPackageBean.ObjBean.PsackBean bean = (MyPackageBean.ObjBean.PsackBean) event.into;
                // Subtracts the give_count stored when the send was requested, e.g. 5 in stock and
                // 2 sent leaves 3; an item left at 0 is then dropped by setVpData's filter.
                bean.setNum(bean.getNum() - bean.give_count);
                setVpData();
            }
        }
    }

    /**
     * Works only when hosted by SoundLiveOnLineActivity; otherwise giftList stays the empty list
     * and no pages are built.
     */
    private void getMyGift() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SoundLiveOnLineActivity) {
            SoundLiveOnLineActivity context = ((SoundLiveOnLineActivity) activity);
            giftList = context.packList;
            if (null != giftList && !giftList.isEmpty()) {
                setVpData();
            }
        }
    }

    @OnClick({R.id.tv_li_wu_qian, R.id.tv_li_wu_song, R.id.gift_number_layout, R.id.bt_quan_song})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the tap on the gold balance to the listener with position 0, no data and code
            // 3.
            case R.id.tv_li_wu_qian:
                if (listener != null) {
                    listener.onAdapterClick(0, null, 3);
                }
                break;
            case R.id.tv_li_wu_song:
                // Disabled first so a repeat tap cannot post a second request; each early return
                // enables it again, and after a post it stays off until a PackageEvent's canSend
                // turns it back on.
                tvSend.setEnabled(false);
                if (null == packBean) {
                    ToastUtils.showShort("请选择礼物");
                    tvSend.setEnabled(true);
                    return;
                }
                int num = packBean.getNum();
                // Example: with 3 in stock, a count of 5 is refused and a count of 3 is allowed.
                if (num <= 0 || num < gifCount) {
                    ToastUtils.showShort("礼物数量不足");
                    tvSend.setEnabled(true);
                    return;
                }
                // The count travels on the bean itself, so the 90002 handler in eventMessage knows
                // how many to subtract.
                packBean.give_count = gifCount;
                PackageEvent event = new PackageEvent(90001);
                event.into = packBean;
                EventBus.getDefault().post(event);
                break;
            case R.id.gift_number_layout:
                if (gifCountPopupWindow != null) {
                    gifCountPopupWindow.show();
                }
                break;
            // Sends the whole stack: give_count is set to the item's full num, not to the chosen
            // count.
            case R.id.bt_quan_song:
                if (null == packBean) {
                    ToastUtils.showShort("请选择礼物");
                    btSend.setEnabled(true);
                    return;
                }
                int number = packBean.getNum();
                if (number <= 0) {
                    ToastUtils.showShort("您的背包中没有礼物");
                    btSend.setEnabled(true);
                    return;
                }
                packBean.give_count = number;
                PackageEvent event1 = new PackageEvent(90001);
                event1.into = packBean;
                EventBus.getDefault().post(event1);
                break;
        }
    }

    List<Fragment> fragments = new ArrayList<>();
    SparseArray<List<MyPackageBean.ObjBean.PsackBean>> listSparseArray = new SparseArray<>();
    /**
     * Number to send for the selected item; it starts at 1 and is reset to 1 on each rebuild and
     * on each new selection.
     */
    private int gifCount = 1;

    /**
     * Rebuilds everything from giftList: resets the page counters, removes items with num 0 or
     * less from giftList itself, clears the selection and then restores it from any checked item.
     */
    private void setVpData() {
        if (giftList == null) return;

        fragments.clear();
        listSparseArray.clear();
        index = 0;
        other = -1;
        List<MyPackageBean.ObjBean.PsackBean> list = new ArrayList<>();
        Iterator<MyPackageBean.ObjBean.PsackBean> iterator = giftList.iterator();
        while (iterator.hasNext()) {
            MyPackageBean.ObjBean.PsackBean bean = iterator.next();
            if (bean.getNum() <= 0) {
                iterator.remove();
            }
        }
        packBean = null;
        gifCount = 1;
        tvCount.setText(gifCount + "");
        int cu = 0;
        // Split the gifts into pages of 8
        for (int i = 0; i < giftList.size(); i++) {
            // index counts the items placed, so a new page list opens at items 0, 8, 16 and so on;
            // other is the page number and starts at -1 so the first page is 0. Example: 10 items
            // give page 0 with 8 items and page 1 with 2.
            if (index % 8 == 0) {
                list = new ArrayList<>();
                other++;
                listSparseArray.put(other, list);
            }
            MyPackageBean.ObjBean.PsackBean bean = giftList.get(i);
            // A checked item becomes the selection again with its last give_count, and cu records
            // its page so the pager opens there; if several are checked, the last one wins.
            if (bean.isChecked()) {
                packBean = bean;
                gifCount = bean.give_count;
                tvCount.setText(gifCount + "");
                cu = other;
            }
            list.add(bean);
            index++;
        }
        // Page keys run from 0 with no gaps, so get(i) returns page i; setType(i) gives each page
        // the number it sends in the clear-selection broadcast.
        for (int i = 0; i < listSparseArray.size(); i++) {
            NewGiftPackSonFragment newGiftPackSonFragment = new NewGiftPackSonFragment();
            newGiftPackSonFragment.setList(listSparseArray.get(i));
            newGiftPackSonFragment.setType(i);
            newGiftPackSonFragment.setPackClick(this);
            fragments.add(newGiftPackSonFragment);
        }
        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        // Opens the page holding the restored selection, or page 0 when no item is checked.
        viewPager.setCurrentItem(cu >= 0 ? cu : 0);

    }

    /**
     * The selected item; null means nothing is chosen, and both send paths reject that with a
     * toast.
     */
    MyPackageBean.ObjBean.PsackBean packBean;
    /**
     * Page-building counters used only inside setVpData, which resets them before each run.
     */
    int index = 0;
    int other = -1;

    /**
     * Called by a child page when an item with stock above 0 is tapped; the count restarts at 1.
     */
    @Override
    public void onClickPackageBean(MyPackageBean.ObjBean.PsackBean bean, int downType) {
        packBean = bean;
        gifCount = 1;
        tvCount.setText(gifCount + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
