/*
 * Loads the IM account's friend list through TIMFriendshipManager and shows it in a list with a
 * tappable header. getData is the only data path. The first successful result builds the adapter,
 * header, refresh listener and click handlers, and every later result only swaps the adapter's
 * data. A refresh gesture calls getData again. A header tap starts AddFriendMessageActivity, and a
 * row tap passes that friend to ChatActivity.startC2CChat.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.NewMyFriendAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;

import java.util.List;

/**
 * 我的好友
 */
public class NewMyFriendFragment extends BaseFragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    private String type;

    NewMyFriendAdapter adapter;

    View vHead;

    @Override
    public int getLayout() {
        return R.layout.fragment_new_my_friend;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        getData();
    }

    private void getData() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
                // On failure only the SDK's message is shown; the adapter is untouched and the
                // refresh indicator is not finished here, which the delayed finish in the refresh
                // listener covers.
                ToastUtils.showToast(s);
            }

            @Override
            public void onSuccess(final List<TIMFriend> timFriends) {
                refresh.finishRefresh();
                // A null adapter marks the first successful load, so the setup below runs once;
                // later results take the else branch.
                if (adapter == null) {
                    adapter = new NewMyFriendAdapter(R.layout.item_new_friend_im, timFriends);
                    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The whole inflated layout becomes the header, while only the
                    // v_friend_head_fl view inside it gets the click listener.
                    View vv = LayoutInflater.from(getActivity()).inflate(R.layout.friend_head_lay, null);
                    vHead = vv.findViewById(R.id.v_friend_head_fl);
                    adapter.addHeaderView(vv);

                    recycler.setAdapter(adapter);
                    refresh.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                            // Stops the spinner after 1500 ms even if the new request fails; on
                            // success getData finishes it sooner.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh.finishRefresh();
                                }
                            }, 1500);
                            getData();
                        }
                    });
                    vHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), AddFriendMessageActivity.class);
                            startActivity(intent);
                        }
                    });

                    /*item的点击*/
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            // the adapter's current list, which is replaced on every refresh
                            List friends = adapter.getData();
                            // An empty list has no friend row to open, so the tap is ignored.
                            if(friends==null||friends.size()==0){
                                return;
                            }

                            // Face URL, nickname and identifier come from the tapped friend's
                            // profile; the face URL goes through CommonUtil.getImgPath before it
                            // is handed on.
                            TIMUserProfile timUserProfile = ((TIMFriend) friends.get(position)).getTimUserProfile();
                            String headUrl = timUserProfile.getFaceUrl();
                            String name = timUserProfile.getNickName();

                            String id = timUserProfile.getIdentifier();
                            //点击条目进入聊天页
                            ChatActivity.startC2CChat(getActivity(),id, CommonUtil.getImgPath(headUrl),name);
                        }
                    });

                } else {
                    // Replaces the whole list in place, keeping the header, layout manager and
                    // listeners set up on the first load.
                    adapter.setNewData(timFriends);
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

    @Override
    public void initData() {

    }

}
