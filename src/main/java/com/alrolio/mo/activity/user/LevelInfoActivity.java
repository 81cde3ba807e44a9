/*
 * Static level-information screen. It sets the page title, shows the second top-bar view as a text
 * label with a fixed caption, and leaves data loading, listeners and refresh empty.
 */
package com.alrolio.mo.activity.user;

import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

public class LevelInfoActivity extends BaseActivity {
    @Override
    public void initView() {
        setPageTitle(getString(R.string.my_level));
        TextView tv = (TextView) getTopView(2);
        tv.setText(getString(R.string.bill));
        tv.setText("等级说明");
        tv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_info;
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
