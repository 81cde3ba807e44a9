/*
 * Shows the user's account records as tabs over a ViewPager, one AccountSubFragment per page, each
 * created with a type code from "1" to "4" and the user id. initData fills the title and fragment
 * lists, passes them to FragmentVpAdapter and links the TabLayout to the pager. reflex then runs
 * after layout and shrinks each tab to the width of its label, with 20dp margins on both sides.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;
import com.alrolio.mo.activity.user.AccountSubFragment;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity {


    @Bind(R.id.tb)
    TabLayout tb;
    @Bind(R.id.vp)
    ViewPager vp;

    /**
     * Both lists are cleared and refilled in initData, so a second call does not add duplicate
     * tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private List<String> titleList = new ArrayList<>(3);

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.account_detail));
    }

    @Override
    public void initData() {
        // reflex only posts its work, so the resizing runs after the tabs built below exist.
        reflex(tb);
        titleList.clear();
        fragmentList.clear();

        titleList.add("充值");
        titleList.add("提现");
        titleList.add("赠送");
        titleList.add("接收");
        titleList.add(getString(R.string.month_bang));

        // The first argument is the record type for that page, and the page pairs with the title
        // at the same position in titleList.
        fragmentList.add(AccountSubFragment.newInstance("1",userid));
        fragmentList.add(AccountSubFragment.newInstance("2",userid));
        fragmentList.add(AccountSubFragment.newInstance("3",userid));
        fragmentList.add(AccountSubFragment.newInstance("4",userid));

        FragmentVpAdapter adapter = new FragmentVpAdapter(getSupportFragmentManager(),fragmentList,titleList);
        // Up to three pages on each side stay alive, so all four fragments remain loaded and are
        // not rebuilt when switching tabs.
        vp.setOffscreenPageLimit(3);
        // The TabLayout is linked first; it picks up the adapter set on the next line and builds
        // its tabs from the adapter's page titles.
        tb.setupWithViewPager(vp);
        vp.setAdapter(adapter);


    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {

    }


    /**
     * 通过反射让TabLayout每个tab的宽度等于其文字宽度，并用margin设置左右间距
     */
    public void reflex(final TabLayout tabLayout) {
        // Posting defers the work until the TabLayout has laid out its first child, the strip that
        // holds one view per tab.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int margin=ScreenUtils.dip2px(tabLayout.getContext(),20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's width below matches the text width
                        // exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，作为tab的宽度
                        int width = mTextView.getWidth();
                        // A width of zero means the text has not been laid out yet; measuring with
                        // 0 (unspecified) specs gives its natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Opens DynamicActivity and passes the given id as the "id" extra.
     */
    private void goDetail(String id){
        Intent intent = new Intent(mInstance, DynamicActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

}
