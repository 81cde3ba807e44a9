/*
 * Builds a two-page screen. initView fills the shared titles array from string resources and puts
 * a MsgFragment and a NewMyFriendFragment into a pager adapter in that order. It then links the
 * tab bar to the pager and reshapes the tabs. The reshaping in reflex is posted to the tab bar's
 * message queue, so it runs after the tabs exist. It sizes each tab to its label and adds fixed
 * side margins.
 */
package com.alrolio.mo.activity.msg;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.NewMessageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.fragment.MsgFragment;
import com.alrolio.mo.utils.UiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @Bind(R.id.message_tab)
    TabLayout tbMessage;
    @Bind(R.id.message_vp)
    ViewPager vpMessage;
    NewMessageAdapter adapter;

    /**
     * Static, so every instance shares and rewrites the same two entries; index 0 labels the first
     * page and index 1 the second, matching the order the fragments are added below.
     */
    public static String[] titles = new String[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        titles[0] = getString(R.string.hui_hua_lie_biao);
        titles[1] = getString(R.string.wo_de_hao_you);
        setPageTitle(getResources().getString(R.string.xiaoxi));
        setTopVis(View.INVISIBLE, View.VISIBLE);
        ((TextView) getTopView(2)).setText("");
        List<Fragment> list = new ArrayList<>();
        MsgFragment msgFragment = new MsgFragment();
        list.add(msgFragment);
        NewMyFriendFragment myFriendFragment = new NewMyFriendFragment();
        list.add(myFriendFragment);
        adapter = new NewMessageAdapter(getSupportFragmentManager(), list, titles);
        vpMessage.setAdapter(adapter);
        tbMessage.setupWithViewPager(vpMessage);
        // A limit equal to the title count, 2, keeps the other page alive while switching, so
        // neither fragment is rebuilt on every swipe.
        vpMessage.setOffscreenPageLimit(titles.length);

        reflex(tbMessage);
    }

    @Override
    public void initData() {

    }

    /**
     * 通过反射修改默认TabLayout的下标线长度
     */
    public void reflex(final TabLayout tabLayout) {
        //拿到tabLayout的mTabStrip属性
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // A missing field or denied access ends the loop with a printed stack trace; tabs
                // already handled keep their new size and later tabs are left as they were.
                try {

                    // The tab bar's first child is taken to be the strip that holds one view per
                    // tab, which depends on the support library's internal layout.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // 30 dp converted to pixels, used as both the left and the right margin of
                    // every tab.
                    int dp10 = UiUtils.dip2px(tabLayout.getContext(), 30);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // mTextView is a private field of the tab view class, so it must be made
                        // accessible before the tab's label view can be read.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        // A zero width means the label has not been laid out yet; measure(0, 0)
                        // passes unspecified specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();


                        // Each tab becomes exactly as wide as its label: a 120 px label takes 120
                        // px plus a 30 dp margin on each side.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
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

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
