/*
 * Shows an empty screen: it only supplies its layout, and every setup and refresh hook is left
 * empty.
 */
package com.alrolio.mo.activity.ge;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

public class BlankActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_blank;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {

    }
}
