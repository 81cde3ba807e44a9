/*
 * Supplies the fragment_hu_die_ke_fu layout to BaseFragment and calls removeTopView when the view
 * is set up; its data, listener and refresh hooks are empty.
 */
package com.alrolio.mo.fragment;

import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;

public class HuDieKeFuFragment extends BaseFragment {


    @Override
    public void initView(View view) {
        removeTopView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_hu_die_ke_fu;
    }


    @Override
    public void initListeners() {

    }
    @Override
    public void refresh() {

    }
}
