/*
 * Shows pending friend requests sent to the current user, through TIMFriendshipManager. initView
 * sets the title and calls initPendency, which fetches one page of up to 10 requests. It then
 * shows either the empty-state text or the list. Tapping ignore or agree on a row calls
 * deResponse, and a successful response calls initPendency again so the list is reloaded.
 */
package com.alrolio.mo.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.NewFriendListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.ToastUtils;

import java.util.List;

public class AddFriendMessageActivity extends BaseActivity {

    @Bind(R.id.add_friend_rv)
    RecyclerView rvFriendMessage;
    @Bind(R.id.tv_no_one)
    TextView tvNoOneAdd;

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_message;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.new_friend));
        initPendency();
    }


    @Override
    public void initData() {

    }

    NewFriendListAdapter adapter;


    @Override
    public void initListeners() {

    }


    /**
     * Sends the answer for one request: agree maps to response type 1, anything else to 2. Errors
     * are dropped silently, so the list stays as it was.
     */
    private void deResponse(final TIMFriendPendencyItem item, final boolean isAgree) {
        TIMFriendResponse timFriendResponse = new TIMFriendResponse();
        timFriendResponse.setIdentifier(item.getIdentifier());
        if (isAgree) {
            timFriendResponse.setResponseType(1);
        } else {
            timFriendResponse.setResponseType(2);
        }
        TIMFriendshipManager.getInstance().doResponse(timFriendResponse, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {


                // Only a non-null result triggers the reload, and the new fetch replaces the list
                // shown.
                if (null != timFriendResult) {
                    initPendency();
                }
            }
        });

    }


    /**
     * Holds the items from the latest fetch. It stays null until the first non-empty reply, which
     * is how that reply knows to build the adapter.
     */
    List<TIMFriendPendencyItem> list;

    private void initPendency() {
        //拉取好友请求列表
        final TIMFriendPendencyRequest request = new TIMFriendPendencyRequest();
        request.setTimPendencyGetType(1);//拉取为对方发来的好友

        request.setSeq(0);//拉取开始的index，第一次调用传0，后续调用传回的 nextSeq
        request.setTimestamp(0);//时间戳，首次拉取传 0，后续分页拉传上次分页拉返回值 “当前”的时间戳（重要：不是 nextSeq）
        request.setNumPerPage(10);//每页的个数，最大支持 10


        TIMFriendshipManager.getInstance().getPendencyList(request, new TIMValueCallBack<TIMFriendPendencyResponse>() {

            // A failed fetch only shows the SDK's description in a toast and leaves the current
            // view as it was.
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse result) {
                //无数据
                if (result != null && result.getItems().size() == 0) {
                    // An empty page hides the list and shows tvNoOneAdd. Returning here skips the
                    // click listener setup below.
                    tvNoOneAdd.setVisibility(View.VISIBLE);
                    rvFriendMessage.setVisibility(View.GONE);
                    return;
                } else {
                    rvFriendMessage.setVisibility(View.VISIBLE);
                    // The first non-empty reply sets up the layout manager and adapter. Later
                    // replies hand the new items to the existing adapter with setNewData.
                    if (list == null) {
                        list = result.getItems();//获取此次拉取的请求列表
                        adapter = new NewFriendListAdapter(R.layout.item_add_new_friend_msg, list);
                        rvFriendMessage.setLayoutManager(new LinearLayoutManager(AddFriendMessageActivity.this));
                        rvFriendMessage.setAdapter(adapter);
                    } else {
                        list.clear();
                        list = result.getItems();//获取此次拉取的请求列表
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();

                    }

                }
                // The click listener is set again after every non-empty fetch, on the same
                // adapter.
                if (adapter != null) {
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.item_add_state_tv1://忽略

                                    // The row is read from the adapter's current data by position,
                                    // so it matches what was tapped even after a reload.
                                    TIMFriendPendencyItem item = (TIMFriendPendencyItem) adapter.getData().get(position);
                                    deResponse(item, false);
                                    break;
                                case R.id.item_add_state_tv2://同意
                                    TIMFriendPendencyItem item2 = (TIMFriendPendencyItem) adapter.getData().get(position);
                                    deResponse(item2, true);
                                    break;
                            }
                        }
                    });
                }
            }
        });


    }


}
