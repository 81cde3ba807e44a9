package com.alrolio.mo.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.MsgNoticeBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.view.sessionpannel.DefineSessionPannel;
import com.alrolio.sound.event.MessageEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MsgFragment extends BaseFragment {
    private TextView tvContacts;
    private DefineSessionPannel sessionPanel;
    private boolean isSave = false;

    @Override
    public void initView(View view) {
        setTopVis(2, View.GONE);
        setTopVis(3, View.GONE);
        sessionPanel = view.findViewById(R.id.session_panel);
    }

    private SessionClickListener clickListener;

    private void initSession() {
        sessionPanel.initDefault();
        sessionPanel.mTitleBar.setVisibility(View.GONE);
        sessionPanel.mSessionList.setOnItemLongClickListener(null);  //不支持会话列表的长按操作
        clickListener = new SessionClickListener() {
            @Override
            public void onSessionClick(SessionInfo info) //点击会话列表
            {                        //点击进行聊天
                if (info != null) {
                    ChatActivity.startC2CChat(getActivity(), info.getPeer(), info.getIconUrl(),info.getTitle());
                }
            }
        };



        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("self", "getSelfProfile failed: " + code + " desc:" + desc);
            }

            @Override
            public void onSuccess(TIMUserProfile result) {
                Log.e("self", "identifier: " + result.getIdentifier() + " nickName: " + result.getNickName()
                        + " remark:  allow: " + result.getAllowType() + "::" + result.getFaceUrl());
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData(){
        initSession();
        if (isSave){
            return;
        }
        isSave = true;
        OkGo.<String>post("http://api.example//api/Notice/myNotice")
                .params("id", mInstance.userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isSave = false;
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        isSave = false;
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                MsgNoticeBean bean = gson.fromJson(body, MsgNoticeBean.class);
                                if (bean.isSuccess()) {
                                    MsgNoticeBean.ObjBean tempBean = bean.getObj();
                                    if (tempBean != null) {
                                        String count = tempBean.getNoticeCount();
                                        calculateCount(count);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void calculateCount(String noticeCount){
        int c = Integer.parseInt(CommonUtil.formatNum(noticeCount));
        int imCount = 0;
        int imCount1 = sessionPanel.getSessionAdapter().getCount();
        if (imCount1>0){
            for (int i = 0; i < imCount1; i++){
                SessionInfo info = sessionPanel.getSessionAdapter().getItem(i);
                imCount += info.getUnRead();
            }
        }
        int count = c+imCount;
        EventBus.getDefault().post(new MessageEvent(count));
    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        sessionPanel.mSessionList.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickListener.onSessionClick(sessionPanel.getSessionAdapter().getItem(position));
            }
        });
        sessionPanel.mSessionList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });

        sessionPanel.setSessionClick(clickListener);
        sessionPanel.setOnLongClickListener(v->v.callOnClick());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_msg;
    }
}
