/*
 * Shows a full-screen bottom sheet with a horizontal row of seat avatars above two tabbed pages,
 * gift and pack, held in a ViewPager. The caller sets headList, gold and the listeners before the
 * view is created, because onCreateView builds everything from the values present at that moment.
 * Seat taps update the check flags of the shared SoundBoSeatBean list in place, so the caller sees
 * the same selection through getHeadList and getCurrentSeanBean. Item clicks from both pages come
 * back through onAdapterClick and go to clickListener, and pack clicks go to click.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.sound.adapter.GiftHeadAdapter;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.fragment.NewGiftFragment;
import com.alrolio.sound.fragment.NewGiftPackFragment;
import com.alrolio.sound.myinterface.OnGiftPackClick;
import com.alrolio.sound.myinterface.OnSendGiftHeadClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼物
 */
public class MyGiftBottomDialog extends DialogFragment implements AdapterClickListener {

    /**
     * Root view inflated in onCreateView; the finders that follow read from it.
     */
    View view;
    RecyclerView rvHead;
    GiftHeadAdapter headAdapter;
    SlidingTabLayout sTab;
    ViewPager vp;
    NewGiftFragmentAdapter fragmentAdapter;
    /**
     * Holds the gift page at index 0 and the pack page at index 1, in that order, which setGold
     * depends on.
     */
    List<Fragment> fragments = new ArrayList<>();
    public static final String[] titles = {"礼物", "背包"};
    /**
     * The caller's own list; selection changes are written into its beans rather than into a copy.
     */
    List<SoundBoSeatBean> headList;
    AdapterClickListener clickListener;
    /**
     * Kept so initTab can pass the value to a gift page created after setGold was called.
     */
    String gold;

    /**
     * Before onCreateView the list is empty, so only the field is stored; after it, the value is
     * also pushed to the live gift page.
     */
    public void setGold(String gold) {
        this.gold = gold;
        if (fragments != null) {
            if (fragments.size() > 0) {
                // The cast holds because initTab always adds NewGiftFragment first.
                NewGiftFragment fragment = (NewGiftFragment) fragments.get(0);
                if (fragment != null) {
                    fragment.setData(gold);
                }
            }
        }
    }

    OnGiftPackClick click;

    public void setClick(OnGiftPackClick click) {
        this.click = click;
    }

    OnSendGiftHeadClickListener headClickListener;

    public void setHeadClickListener(OnSendGiftHeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeadList(List<SoundBoSeatBean> headList) {
        this.headList = headList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_gift_dialog_lay, null);
        rvHead = (RecyclerView) view.findViewById(R.id.li_wu_vp);
        sTab = (SlidingTabLayout) view.findViewById(R.id.new_gift_tab);
        vp = (ViewPager) view.findViewById(R.id.new_gift_vp);
        emptyView = (View) view.findViewById(R.id.empty_view);
        // emptyView must be assigned before initHead, which attaches its click handler.
        initHead();
        initTab();
        return view;
    }

    /**
     * Tapping empty_view closes the dialog; the adapter and selection handling are set up only
     * when headList was supplied.
     */
    private void initHead() {
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (headList != null) {
            headAdapter = new GiftHeadAdapter(R.layout.li_wu_head_info_lay, headList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvHead.setLayoutManager(manager);
            rvHead.setAdapter(headAdapter);
        }
        if (headList == null) {
            return;
        }

        // Starts currentSeanBean at the first checked seat; if none is checked it stays null.
        for (int i = 0; i < headList.size(); i++) {
            SoundBoSeatBean bean = headList.get(i);
            if (bean.isCheck()) {
                currentSeanBean = bean;
                break;
            }
        }
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (headList != null) {
                    SoundBoSeatBean bean = headList.get(position);
                    // The state before the tap decides the new state: an unchecked seat becomes
                    // checked and a checked one becomes unchecked.
                    boolean check = bean.isCheck();
                    // "all" entry toggles every seat, otherwise only one seat stays selected
                    if (bean.all) {
                        for (int i = 0; i < headList.size(); i++) {
                            SoundBoSeatBean bean1 = headList.get(i);
                            bean1.setCheck(!check);
                        }
                    } else {
                        for (int i = 0; i < headList.size(); i++) {
                            SoundBoSeatBean bean1 = headList.get(i);
                            bean1.setCheck(false);
                        }
                    }
                    // In the single-seat branch, tapping an unchecked seat leaves only it checked,
                    // and tapping a checked seat leaves none checked. currentSeanBean still points
                    // to the tapped bean.
                    bean.setCheck(!check);
                    headAdapter.notifyDataSetChanged();
                    currentSeanBean = bean;
                    if (headClickListener != null) {
                        headClickListener.onHeadGift(bean);
                    }
                }
            }
        });
    }

    private void initTab() {
        // Clearing first prevents a second onCreateView from appending a second pair of pages.
        fragments.clear();
        NewGiftFragment newGiftFragment = new NewGiftFragment();
        // Both pages send item clicks to this dialog's onAdapterClick, which passes them on to
        // clickListener.
        newGiftFragment.setListener(this::onAdapterClick);
        newGiftFragment.setData(gold);
        fragments.add(newGiftFragment);
        NewGiftPackFragment newGiftPackFragment = new NewGiftPackFragment();
        newGiftPackFragment.setListener(this::onAdapterClick);
        newGiftPackFragment.setOnGiftPackClick(new OnGiftPackClick() {
            @Override
            public void onClickPackageBean(MyPackageBean.ObjBean.PsackBean psackBean, int num) {
                if (click != null) {
                    click.onClickPackageBean(psackBean, num);
                }
            }
        });
        fragments.add(newGiftPackFragment);
        // A child fragment manager ties the pages to this dialog's lifecycle instead of the
        // activity's.
        fragmentAdapter = new NewGiftFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(fragmentAdapter);
        sTab.setViewPager(vp, titles);
        // With only two pages, a limit of 2 keeps both alive while the user switches tabs.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has been started, so sizing is done here and not
        // in onCreateView.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // dimAmount 0 keeps the content behind visible. Width and height span the whole display,
        // so the layout has to place its own visible panel.
        params.dimAmount = 0f;
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(params);
    }

    View emptyView;

    @Override
    public void onAdapterClick(int viewId, View view, int position) {
        if (clickListener != null) {
            clickListener.onAdapterClick(viewId, view, position);
        }
    }

    /**
     * Seat chosen by the last tap or found checked at setup; null until then.
     */
    private SoundBoSeatBean currentSeanBean;

    public SoundBoSeatBean getCurrentSeanBean() {
        return currentSeanBean;
    }

    public List<SoundBoSeatBean> getHeadList() {
        return headList;
    }

}
