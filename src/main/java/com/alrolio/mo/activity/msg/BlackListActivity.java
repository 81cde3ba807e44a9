/*
 * Lists the users on the current account's blacklist. initView sets the title and calls getData.
 * getData asks TIMFriendshipManager for the list once and, on success, gives it to a new
 * BlackListAdapter.
 */
package com.alrolio.mo.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.BlackListAdapter;
import com.alrolio.mo.base.BaseActivity;

import java.util.List;

public class BlackListActivity extends BaseActivity {

    @Bind(R.id.black_list_rv)
    RecyclerView rv;

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.black_name));
        getData();
    }

    BlackListAdapter adapter;

    private void getData() {
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // A null list leaves the RecyclerView with no layout manager or adapter. An empty
                // list still builds the adapter.
                if (null != timFriends) {
                    rv.setLayoutManager(new LinearLayoutManager(BlackListActivity.this));
                    adapter = new BlackListAdapter(R.layout.item_black_user, timFriends);
                    rv.setAdapter(adapter);
                }
            }

            // Errors are ignored, so after a failed fetch the RecyclerView keeps no adapter.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
