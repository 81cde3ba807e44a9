package com.alrolio.mo.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.IMMessageMgr;
import com.alrolio.mo.activity.msg.InteractMessageActivity;
import com.alrolio.mo.activity.msg.MessageListActivity;
import com.alrolio.mo.activity.msg.NewSettingActivity;
import com.alrolio.mo.activity.msg.OfficialActivity;
import com.alrolio.mo.activity.msg.TopicFocusActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.MsgNoticeBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.SoundCtrol;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.sessionpannel.DefineSessionPannel;
import com.alrolio.sound.event.MessageEvent;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NewMsgFragment extends BaseFragment implements TIMMessageListener {

    @Bind(R.id.msg_guan_tip_tv)
    TextView tvGuanTip;
    @Bind(R.id.msg_guan_red_v)
    TextView tvGuanRed;

    @Bind(R.id.msg_wx_tip_tv)
    TextView tvHuDongTip;
    @Bind(R.id.msg_wx_red_v)
    TextView tvHuDongRed;

    @Bind(R.id.msg_list_tip_tv)
    TextView tvMessageListTip;

    @Bind(R.id.session_panel)
    DefineSessionPannel sessionPanel;

    @Bind(R.id.rl1)
    RelativeLayout rl1;

    @Override
    public int getLayout() {
        return R.layout.fragment_new_msg;
    }

    private String customerService;


    @Override
    public void initView(View view) {
        setPageTitle(getResources().getString(R.string.user_msg));
         setTopVis(4, View.VISIBLE);
         setTopVis(5, View.VISIBLE);
        UiUtils.setImageUseGild(R.drawable.iv_white_kefu, (ImageView) getTopView(9));

        getTopView(9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", mInstance.getResources().getString(R.string.kefu));
                intent.putExtra("url", customerService);
                startActivity(intent);
            }
        });

        getTopView(8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewSettingActivity.class);
                startActivity(intent);
            }
        });

        sessionPanel.initDefault();
        sessionPanel.mTitleBar.setVisibility(View.GONE);

        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void initData() {


    }


    @Override
    public void initListeners() {

    }

    @OnClick({R.id.v_guan, R.id.v_hu_dong, R.id.v_list,R.id.rl1})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.v_guan:
                Intent intent = new Intent(getActivity(), OfficialActivity.class);
                startActivity(intent);
                break;
            case R.id.v_hu_dong:
                intent = new Intent(getActivity(), InteractMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.v_list:
                intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl1:
                startActivity(new Intent(mInstance,TopicFocusActivity.class));
                break;
            default:
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        OkGo.<String>post("http://api.example//api/Notice/myNotice")
                .params("id", mInstance.userid)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                MsgNoticeBean bean = gson.fromJson(body, MsgNoticeBean.class);
                                if (bean.isSuccess()) {
                                    MsgNoticeBean.ObjBean tempBean = bean.getObj();
                                    customerService = tempBean.getCustomerService();
                                    if (tempBean != null) {
                                        if (!TextUtils.isEmpty(tempBean.getTopic())){
                                            tvGuanTip.setVisibility(View.VISIBLE);
                                            tvGuanTip.setText(tempBean.getTopic());
                                            tvGuanRed.setVisibility(View.VISIBLE);
                                        }else {
                                            tvGuanTip.setVisibility(View.GONE);
                                            tvGuanRed.setVisibility(View.GONE);
                                        }
                                        if (!TextUtils.isEmpty(tempBean.getNotice())){
                                            tvHuDongTip.setVisibility(View.VISIBLE);
                                            tvHuDongRed.setVisibility(View.VISIBLE);
                                            tvHuDongTip.setText(tempBean.getNotice());
                                        }else {
                                            tvHuDongTip.setVisibility(View.GONE);
                                            tvHuDongRed.setVisibility(View.GONE);
                                        }
                                        String count = tempBean.getNoticeCount();
                                        if (!TextUtils.isEmpty(count)){
                                            int c = Integer.parseInt(CommonUtil.formatNum(count));
                                        }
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
        if (imCount>0) {
            tvMessageListTip.setVisibility(View.VISIBLE);
        }else {
            tvMessageListTip.setVisibility(View.GONE);
        }
        int count = c+imCount;
        EventBus.getDefault().post(new MessageEvent(count));
    }

    MediaPlayer mp;
    SoundCtrol soundCtrol;
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        if(list.size()>0) {
                int soundStatus = SPUtils.getInstance().getInt("set_sound");
                int autoStatus = SPUtils.getInstance().getInt("set_sound_zd");
            for (TIMMessage msg : list) {
                if (msg.getConversation().getType() == TIMConversationType.C2C) {

                    Log.e("AAAA","消息消息消息");
                }
                for (int i = 0; i < msg.getElementCount(); ++i) {
                    TIMElem elem = msg.getElement(i);
                    Log.i("AAAA","shoudao-"+elem+"--");

                    switch (elem.getType()) {
                        case Text:
                            {
                                if (mp == null&&soundCtrol == null){
                                    soundCtrol = new SoundCtrol();
                                    mp = MediaPlayer.create(getActivity(),R.raw.test_qq);
                                    soundCtrol.playSound(getActivity(), mp,soundStatus, autoStatus);
                                }else {
                                    soundCtrol.playSound(getActivity(), mp,soundStatus, autoStatus);
                                }
                            }
                            showNewMsg();
                            break;
                        case Custom:
                            {
                                byte[] bdata = ((TIMCustomElem) elem).getData();
                                if (bdata != null && bdata.length != 0) {
                                    String strMsg = new String(bdata);
                                    Log.i("AAAA","data 00000000000000000000000000-"+strMsg+"--");
                                    Gson gson = new Gson();
                                    try {
                                        IMMessageMgr.CommonJson<Object> jsonValue = gson.fromJson(strMsg, new TypeToken<IMMessageMgr.CommonJson<Object>>(){}.getType());
                                        jsonValue.cmd.equalsIgnoreCase("CMD_Ranking_Update");
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        default:
                            showNewMsg();
                            break;
                    }
                }

            }
        }else {
            if (tvMessageListTip!=null){
                tvMessageListTip.setVisibility(View.GONE);
            }
        }
        return false;
    }

    private void showNewMsg(){
        if (tvMessageListTip!=null){
            tvMessageListTip.setVisibility(View.VISIBLE);
        }
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mp != null){
            mp.release();
            mp = null;
        }
        ButterKnife.unbind(this);

    }

    @Override
    public void refresh() {

    }
}
