/*
 * Shows a static about page with its page title set to the about-us string in initData; every
 * other hook is left empty.
 */
package com.alrolio.mo.activity.ge;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        setPageTitle(getString(R.string.about_us));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {

    }
}
