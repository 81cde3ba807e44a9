/*
 * Supplies the fragment_friends layout to BaseFragment; its view, data, listener and refresh hooks
 * all do nothing.
 */
package com.alrolio.mo.fragment;

import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;

public class FriendsFragment extends BaseFragment {

    @Override
    public int getLayout() {
        return R.layout.fragment_friends;
    }

    @Override
    public void initView(View view) {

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
