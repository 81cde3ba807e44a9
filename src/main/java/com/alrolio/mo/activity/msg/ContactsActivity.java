/*
 * Builds one ContactsFragment per entry of TYPES, tells each its list type through the "type"
 * argument, and shows them as tabs. The title array and TYPES share the same order, so tab
 * position, title and type line up. Once the pager is set up, the "change" extra decides the
 * starting tab. The mutual tab is the default, so only the other tabs need a switch.
 */
package com.alrolio.mo.activity.msg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.NewMessageAdapter;
import com.alrolio.mo.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Follow and fan lists: three ContactsFragment tabs, "0" mutual follows, "1" the users I follow,
 * "2" my fans. The extra "change" picks the tab shown first, as the Me tab's entries send it:
 * "normal" (关注) the follow list, "focus" (粉丝) the fan list, "fans" (互关, 好友) the mutual list.
 */
public class ContactsActivity extends BaseActivity {

    private TabLayout tbContacts;
    private ViewPager vpContacts;

    /**
     * The index is the tab position: 0 mutual, 1 following, 2 fans.
     */
    private static final String[] TYPES = {"0", "1", "2"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
        setPageTitle(R.string.lian_xi_ren);
        tbContacts = (TabLayout) findViewById(R.id.contacts_tab);
        vpContacts = (ViewPager) findViewById(R.id.contacts_vp);
        String[] titles = {getString(R.string.hu_xiang_guan_zhu), getString(R.string.wo_de_guan_zhu),
                getString(R.string.wo_de_fen_si)};
        List<Fragment> list = new ArrayList<>();
        for (String type : TYPES) {
            ContactsFragment fragment = new ContactsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        vpContacts.setAdapter(new NewMessageAdapter(getSupportFragmentManager(), list, titles));
        // All pages are kept alive, so every fragment has its views before it becomes the shown
        // page (ContactsFragment loads types "1"/"2" the moment they are first shown).
        vpContacts.setOffscreenPageLimit(TYPES.length - 1);
        tbContacts.setupWithViewPager(vpContacts);

        final int index = tabOf(getIntent().getStringExtra("change"));
        // Index 0 is already the pager's first page, so no switch is posted for it.
        if (index > 0) {
            // Switched only after the first pages have been created, for the reason above.
            vpContacts.post(new Runnable() {
                @Override
                public void run() {
                    // Passing false jumps to the tab without the scroll animation.
                    vpContacts.setCurrentItem(index, false);
                }
            });
        }
    }

    /**
     * null, "fans" and any unknown value all fall through to 0, the mutual tab.
     */
    private int tabOf(String change) {
        if ("normal".equals(change)) {
            return 1;
        } else if ("focus".equals(change)) {
            return 2;
        }
        return 0;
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
}
