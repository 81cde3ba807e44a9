/*
 * Bottom-anchored gift picker that splits the gift list from its arguments into pages of eight,
 * with one LiWuFragment per page in a ViewPager. The chosen gift is kept as posi, an index into
 * the full list. Page fragments report taps through onAdapterClick, which turns the gift id into
 * posi and clears the selection on other pages. The balance text sends code 3 to the outer
 * listener. The send text warns when nothing is chosen, opens a dialog that can send code 3 when
 * the balance is below the total, or else sends code 4 with posi. The "list" and "zuan" arguments
 * must be set before the view is created.
 */
package com.alrolio.mo.activity.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.sound.adapter.GiftHeadAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiWuDialog extends DialogFragment implements AdapterClickListener {

    private ViewPager viewPager;
    private ViewPageAdapter adapter;
    GiftHeadAdapter headAdapter;
    /**
     * Gift pages in original order, each an ArrayList of up to eight entries; page i backs
     * fragments.get(i).
     */
    private List<ArrayList<LiWuBean.DataBean>> list = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private AdapterClickListener listener;
    private TextView qianText, songText;
    private String zuan;
    private List<LiWuBean.DataBean> liwu;
    /**
     * Index of the chosen gift in liwu, or -1 when none; -1 blocks sending and makes getGId return
     * an empty string.
     */
    private int posi = -1;

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog a transparent, undimmed strip at the bottom that spans the full display
        // width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0f;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_li_wu, container, false);
        viewPager = view.findViewById(R.id.vp_li_wu);
        int w = ScreenUtils.getScreenWidth(getContext());
        int dp = ScreenUtils.dip2px(getContext(), 60);
        // Pager height is half the screen width plus 60dp, e.g. 1080px at density 3 gives 540 +
        // 180 = 720px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w / 2 + dp);
        viewPager.setLayoutParams(params);
        qianText = view.findViewById(R.id.tv_li_wu_qian);
        songText = view.findViewById(R.id.tv_li_wu_song);

        setData();
        return view;
    }

    private void setData() {

        liwu = (List<LiWuBean.DataBean>) getArguments().getSerializable("list");
        ArrayList<LiWuBean.DataBean> beans = new ArrayList<>();

        // Takes over a gift already flagged as selected (the last such, if several) before paging,
        // so sending works without a new tap.
        setSelect();
        // split the gifts into pages of 8
        for (int i = 0; i < liwu.size(); i++) {
            beans.add(liwu.get(i));
            // Closes a page at eight entries, e.g. 19 gifts give pages of 8, 8 and 3; the last
            // partial page is added after the loop.
            if (beans.size() == 8) {
                list.add(beans);
                beans = new ArrayList<>();
            }
        }
        if (!beans.isEmpty()) {
            list.add(beans);
        }

        for (int i = 0; i < list.size(); i++) {
            LiWuFragment fragment = new LiWuFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", list.get(i));
            // Each fragment gets its page index so that its callbacks map back to list.get(page).
            bundle.putInt("posi", i);
            fragment.setArguments(bundle);
            fragment.setListener(this);
            fragments.add(fragment);
        }

        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so their views stay
        // available for setCheck.
        viewPager.setOffscreenPageLimit(4);

        zuan = getArguments().getString("zuan");


        qianText.setText(zuan);

        qianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdapterClick(0, null, 3);
                }
            }
        });

        songText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (posi < 0) {
                    ToastUtils.showShort("请选择礼物");
                } else {
                    // Compares the balance with the unit price times give_count, both parsed by
                    // CommonUtil.getInt with fallback 0; e.g. a balance of "50" against a total of
                    // "60" opens the shortfall dialog.
                    if (CommonUtil.getInt(zuan, 0) < CommonUtil.getInt(liwu.get(posi).getGiviGoldTotal(), 0)) {
                        DialogUtils.createDialog(getActivity(), getString(R.string.yu_e_bu_zu),
                                getString(R.string.tip_yu_e_content), getString(R.string.tip_cacel),
                                getString(R.string.ok), new DialogClickListener() {
                                    @Override
                                    public void click(int i) {
                                        // Only a click reported as 1 sends code 3; any other value
                                        // does nothing here.
                                        if (i == 1) {
                                            if (listener != null) {
                                                listener.onAdapterClick(0, null, 3);
                                            }
                                        }
                                    }
                                }).show();
                    } else {
                        if (listener != null) {
                            listener.onAdapterClick(posi, null, 4);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAdapterClick(int position, View view, int page) {

        // page is the fragment's page index and position the cell within it; the gift id is then
        // matched against the full list, and if ids repeat, the last match wins.
        String gId = list.get(page).get(position).getGiviId();
        for (int i = 0; i < liwu.size(); i++) {
            if (gId.equals(liwu.get(i).getGiviId())) {
                posi = i;
            }
        }

        // The tapped page has already updated its own flags in its adapter, so only the other
        // pages that have a created view are told to clear theirs.
        for (int i = 0; i < list.size(); i++) {
            if (i != page) {
                LiWuFragment fragment = (LiWuFragment) fragments.get(i);
                if (fragment.getView() != null) {
                    fragment.setCheck(getGId());
                }
            }
        }
    }

    public String getGId() {
        if (posi != -1) {
            return liwu.get(posi).getGiviId();
        }
        return "";
    }

    /**
     * Has no effect until the view exists, because qianText is null before onCreateView; zuan is
     * not stored in that case either.
     */
    public void setZuan(String s) {
        if (qianText != null) {
            zuan = s;
            qianText.setText(zuan);
        }
    }

    private void setSelect() {
        for (int i = 0; i < liwu.size(); i++) {
            if (liwu.get(i).isSelect()) {
                posi = i;
            }
        }
    }
}
