/*
 * A static message screen. initView only sets the page title and fills the top-bar view returned
 * by getTopView(2) with a string resource. refresh, initData and initListeners do nothing.
 */
package com.alrolio.mo.activity.msg;

import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

public class AuthorityMessageActivity extends BaseActivity {

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authority_message;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.guan_message));
        setTopVis(4, 0);
        TextView textView = (TextView) getTopView(2);
        textView.setText(getResources().getString(R.string.qc));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
