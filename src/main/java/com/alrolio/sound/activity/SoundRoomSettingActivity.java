/*
 * Lets the user edit a voice room's name, password, topic, tag and two on/off options, then posts
 * them to the server. initView fills the form from Intent extras and starts an asynchronous fetch
 * of the tag list. dealTabs preselects the tag whose name matches the room's current tag and
 * records its id in labId, and item taps also update labId. savePost reads the form back, checks
 * the name, sends one form POST and, when the reply's success is "true", posts a SmashGoldenEvent
 * on EventBus and closes the screen. The fields hold the form state shared between these
 * callbacks.
 */
package com.alrolio.sound.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LiveTabBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.GridSpacingItemDecoration;
import com.alrolio.sound.adapter.RoomSetTabAdapter;
import com.alrolio.sound.event.SmashGoldenEvent;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间设置
 */
public class SoundRoomSettingActivity extends BaseActivity {
    @Bind(R.id.room_set_name_et)
    EditText etRoomName;
    @Bind(R.id.room_set_paw_et)
    EditText etRoomPaw;
    @Bind(R.id.room_set_hua_ti_et)
    EditText etPic;
    @Bind(R.id.room_set_tab_rv)
    RecyclerView rv;
    @Bind(R.id.room_set_sb_yinxiao)
    SwitchButton sbYinXiao;
    @Bind(R.id.room_set_sb_gift)
    SwitchButton sbGift;

    RoomSetTabAdapter adapter;
    String title; // 标题
    String paw; // 密码
    String topPic; // 话题
    String roomName; //房间名
    /**
     * labId starts null and stays null if the tag request fails or no tag name matches; savePost
     * sends it as it is.
     */
    String labId; //标签id
    String roomTab; //标签
    /**
     * special and quality hold 0 for off and 1 for on. They are seeded from extras, flipped in
     * onClick and overwritten from the switches in savePost.
     */
    int special; //是否开启特技
    int quality; //是否聊天音效
    int roomId;
    /**
     * Nothing in this class assigns it, so savePost always sends an empty fans_title.
     */
    String fans_title = ""; //铁粉标题
    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_room_setting;
    }

    @Override
    public void initView() {
        removeTopView();
        // A missing string extra gives null and a missing int falls back to 0, so a screen opened
        // without extras shows both switches off and keeps roomId 0.
        roomName = getIntent().getStringExtra("room_name");
        roomTab = getIntent().getStringExtra("room_lab");
        paw = getIntent().getStringExtra("paw");
        topPic = getIntent().getStringExtra("top_pic");
        roomId = getIntent().getIntExtra("roomid", 0);
        special = getIntent().getIntExtra("special", 0);
        quality = getIntent().getIntExtra("quality", 0);
        // Any nonzero value counts as on, so special 2 checks the gift switch just as 1 does.
        if(special == 0){
            sbGift.setChecked(false);
        }else {
            sbGift.setChecked(true);
        }
        if(quality == 0){
            sbYinXiao.setChecked(false);
        }else{
            sbYinXiao.setChecked(true);
        }
        etRoomName.setText(roomName);
        // "0" is the marker savePost sends for an empty password, so it is kept out of the box
        // rather than shown as a password.
        if (!StringUtils.isEmpty(paw) && !"0".equals(paw))
            etRoomPaw.setText(paw);
        if (!StringUtils.isEmpty(topPic))
            etPic.setText(topPic);

        // The grid has four vertical columns, and the decoration below is given the same count of
        // 4 and a 15dp spacing.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);

        adapter = new RoomSetTabAdapter(R.layout.room_set_tab_lay);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(15), false));
        // The request is asynchronous, and the adapter must already be attached because dealTabs
        // calls setNewData on it when the reply arrives.
        getTab();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one tag is selected at a time: every tag is unchecked, the tapped one is
                // checked, and the whole list is redrawn so the old highlight clears.
                List<LiveTabBean.ObjBean> items = adapter.getData();
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setCheck(false);
                }
                items.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                SoundRoomSettingActivity.this.labId = items.get(position).getId();
            }
        });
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

    private void getTab() {
        // Asks for the tag list, sending the current user's id.
        PostRequest p = OkGo.post("http://api.server.example//api/Live/liveClass").params("id", UserInfoUtils.getUserId(this));
        p.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parse errors and unsuccessful or empty replies are swallowed, which leaves the
                // grid empty and labId null.
                if(response!=null){
                    try{
                        LiveTabBean lBean = new Gson().fromJson(s, LiveTabBean.class);
                        if(lBean.isSuccess()){
                            List<LiveTabBean.ObjBean> items = lBean.getObj();
                            if(items!=null && items.size()>0){
                                dealTabs(items);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Matching is by exact name against the room_lab extra. If no name matches, nothing is
     * checked; if several share the name, each is checked and labId ends at the last one.
     */
    private void dealTabs(List<LiveTabBean.ObjBean> items){
        for (int i = 0; i < items.size(); i++) {
            LiveTabBean.ObjBean bean = items.get(i);
            if (bean.getName().equals(roomTab)) {
                bean.setCheck(true);
                labId = bean.getId();
            } else {
                bean.setCheck(false);
            }
        }
        adapter.setNewData(items);
    }

    /**
     * The switch cases only flip the cached flags, and savePost later overwrites them from the
     * switches' checked state, so the visible switch position is what gets sent.
     */
    @OnClick({R.id.room_set_save,R.id.room_set_back,R.id.room_set_black_fl,R.id.room_set_sb_gift,R.id.room_set_sb_yinxiao})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.room_set_save:
                //保存
                savePost();
                break;
            case R.id.room_set_back:
                finish();
                break;
            case R.id.room_set_black_fl: // 黑名单
                // Opens AdminListActivity with this room's id as its "roomid" extra.
                Intent intent3 = new Intent(this, AdminListActivity.class);
                intent3.putExtra("roomid", roomId);
                startActivity(intent3);
                break;
            case R.id.room_set_sb_gift:
                if(special == 0){
                    special = 1;
                }else{
                    special = 0;
                }
                break;
            case R.id.room_set_sb_yinxiao:
                if(quality == 0){
                    quality = 1;
                }else{
                    quality = 0;
                }
                break;
        }
    }

    /**
     * 发送保存的请求
     */
    private void savePost() {
        // An empty name stops the save with a toast before any request is made.
        title = etRoomName.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入房间名称");
            return;
        }
        paw = etRoomPaw.getText().toString();
        // An empty password is sent as "0", the same marker initView treats as no password.
        if (TextUtils.isEmpty(paw))
            paw = "0";
        topPic = etPic.getText().toString();
        special = sbGift.isChecked() ? 1 : 0;
        quality = sbYinXiao.isChecked() ? 1 : 0;

        // The loading dialog opened here is closed in both onSuccess and onError.
        ViewUtils.createLoadingDialog(this, getString(R.string.loading));
        PostRequest post = OkGo.post("http://api.server.example//api/Live/setliveform")
                .params("topic", topPic)
                .params("lcid",labId)
                .params("title", title)
                .params("pwd", paw)
                .params("id", userid)// 用户id
                .params("roomid", roomId)
                .params("special",special)
                .params("screen", "")
                .params("quality",quality)
                .params("fans_title",fans_title);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean bBean = new Gson().fromJson(s, BaseBean.class);
                        // Success is checked as the string "true"; any other value shows the
                        // server message and keeps the screen open for another try.
                        if (bBean.getSuccess().equals("true")) {
                            ToastUtils.showToast(bBean.getMsg());
                            // The event carries type 3 and whether the room now has a password,
                            // judged by paw not being "0"; for example, an empty password box
                            // gives paw "0" and setLook(false).
                            SmashGoldenEvent e = new SmashGoldenEvent();
                            if("0".equals(paw))
                                e.setLook(false);
                            else
                                e.setLook(true);
                            e.setType(3);
                            EventBus.getDefault().post(e);
                            finish();
                        } else {
                            ToastUtils.showToast(bBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
            }
        });
    }
}
