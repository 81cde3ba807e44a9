/*
 * Lists the people online in a live room. initView reads the room id as a string extra, starts
 * getData and attaches a MyRoomOnlineAudienceAdapter to the list. getData posts roomid, and when
 * the reply parses it stores the person list in beans and hands it to the adapter. Parse errors
 * are printed and leave the list as it was; network errors do nothing beyond the base callback.
 */
package com.alrolio.sound.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.sound.adapter.MyRoomOnlineAudienceAdapter;
import com.alrolio.sound.bean.RoomOnlineBean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineAudienceActivity extends BaseActivity {

    @Bind(R.id.rv_audience)
    RecyclerView recyclerView;
    String roomid;
    MyRoomOnlineAudienceAdapter audienceAdapter;
    List<RoomOnlineBean.PersonBean> beans;
    @Override
    public void initView() {
        removeTopView();
        // Read as a string and sent unchanged. getStringExtra yields null when the extra is absent
        // or was stored as another type, such as an int.
        roomid = getIntent().getStringExtra("roomid");
        getData();
        audienceAdapter = new MyRoomOnlineAudienceAdapter(R.layout.room_online_item_lay2);
        recyclerView.setLayoutManager(new LinearLayoutManager(OnlineAudienceActivity.this));
        recyclerView.setAdapter(audienceAdapter);

    }


    private void getData() {
        PostRequest params = (PostRequest) OkGo.post("http://sound.example//api/Live/roomidpeo")
                .params("roomid", roomid);
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response!=null)
                {
                    try {
                        Gson gson=new Gson();
                        RoomOnlineBean bean=gson.fromJson(s,RoomOnlineBean.class);
                        // Only a null parse result is skipped. The success flag is not checked, so
                        // whatever obj list was parsed, even null, goes to setNewData.
                        if (bean!=null)
                        {
                            beans = bean.getObj();

                            audienceAdapter.setNewData(beans);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_audience;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.online_back_iv)
    public void onClick(View view) {
        // The binder wires only online_back_iv to this method, so this check passes for every
        // bound click.
        if (view.getId()==R.id.online_back_iv)
        {
            OnlineAudienceActivity.this.finish();
        }
    }
}
