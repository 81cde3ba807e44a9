/*
 * Shows the admins of a live room and lets the user remove one. initView reads the room id from
 * the intent, attaches a RoomAdminListAdapter and starts getAdmin, which posts userid and fills
 * the adapter with the parsed RoomAdminBean objects. A tap on a row's remove text calls
 * removeAdmin with that row's position. removeAdmin posts the row's id and roomId, and when the
 * server confirms it shows the server's message and drops the row. Both requests share beans,
 * which holds the loaded rows.
 */
package com.alrolio.sound.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.sound.adapter.RoomAdminListAdapter;
import com.alrolio.sound.bean.RoomAdminBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdminListActivity extends BaseActivity {

    @Bind(R.id.admin_rv)
    RecyclerView rv;
    int roomId;
    RoomAdminListAdapter adminListAdapter;
    /**
     * Starts as an empty list, so a remove tap before loading finishes fails the size check and
     * sends nothing; getAdmin replaces it with the server's list.
     */
    List<RoomAdminBean.ObjBean> beans=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_list;
    }

    @Override
    public void initView() {
       removeTopView();
        Intent intent=getIntent();
        // Defaults to 0 when the intent has no roomid extra; in this class the value is only sent
        // with remove requests.
        roomId = intent.getIntExtra("roomid", 0);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adminListAdapter = new RoomAdminListAdapter(R.layout.room_admin_item);
        rv.setAdapter(adminListAdapter);
        getAdmin();
        adminListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remove text in a row starts a removal; any other child click that
                // reaches this listener is ignored.
                if (view.getId()==R.id.room_admin_remove_tv){
                    removeAdmin(position);
                }
            }
        });
    }

    //移除管理员
    private void removeAdmin(final int position) {
        if (beans!=null&&beans.size()>0)
        {
            // The position indexes the same beans list the adapter was given. For example, a
            // remove tap on the second row sends beans.get(1).getId() as user_play_id.
            int id= beans.get(position).getId();
            PostRequest params = (PostRequest) OkGo.post("http://sound.example//api/Live/clean_live_house_people")
                    .params("user_play_id", id)
                    .params("roomid", roomId);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response!=null)
                    {
                        try {
                            Gson gson=new Gson();

                            BaseBean bean = gson.fromJson(s, BaseBean.class);
                            // getSuccess is compared as text, so only the exact string true
                            // counts; any other reply, or a parse error caught below, leaves the
                            // list unchanged.
                            if ("true".equals(bean.getSuccess()))
                            {
                                ToastUtils.showShort(bean.getMsg());
                                        // The row is removed only after the server confirms, and
                                        // then the whole list is redrawn.
                                        beans.remove(position);
                                        adminListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            });
        }
    }

    //获取所有管理员
    private void getAdmin() {


            PostRequest params = (PostRequest) OkGo.post("http://sound.example//api/Live/list_live_house_people")
                    .params("id", userid);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response!=null)
                    {
                        try {
                            Gson gson=new Gson();

                            RoomAdminBean gsonBean = gson.fromJson(s, RoomAdminBean.class);
                            if (gsonBean.isSuccess())
                            {
                               // A reply with success set replaces beans. If its obj is null, that
                               // null is kept in beans and the adapter is not updated.
                               beans =gsonBean.getObj();
                                if (beans!=null)
                                {
                                    adminListAdapter.setNewData(beans);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A failed request that has an HTTP response shows a toast with that
                    // response's status message; a failure with no response shows nothing.
                    if (response != null) {
                        ToastUtils.showShort(response.message());
                    }
                }
            });
        }


    @Override
    public void refresh() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


    @OnClick(R.id.room_admin_back)
    public void onClick() {
        AdminListActivity.this.finish();
    }

}
