/*
 * Lets the user report another user by picking one reason from a list the server supplies.
 * initView starts the list request and reads the reported user's id from the "uid" intent extra.
 * The list reply fills beans, resets every reason to unchecked and attaches an adapter whose item
 * taps leave exactly one reason checked. The commit tap takes the first checked title and sends
 * it, with the current user id and the reported id, to the disclose endpoint, and closes the
 * screen on a success reply.
 */
package com.alrolio.mo.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.TipOffItemListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.CommonInfoBean;
import com.alrolio.mo.bean.ReortReasonBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TipOffsActivity extends BaseActivity {

    @Bind(R.id.set_tip_off_commit_tv)
    TextView tvCommit;

    @Bind(R.id.tip_off_rv)
    RecyclerView rvTipOff;

    /**
     * Created only after the reason list arrives, and null until then.
     */
    TipOffItemListAdapter adapter;

    /**
     * Reasons from the server, shared by the item-tap handler and onClick. Stays null if the list
     * request fails or returns no data, and then commit does nothing.
     */
    List<ReortReasonBean.ObjBean> beans;
    /**
     * Title of the chosen reason, sent as the report type. It is not cleared between commits, so
     * the loop in onClick overwrites it only when some reason is checked.
     */
    String s;
    /**
     * Id of the user being reported. It is read after the list request starts, and nothing uses it
     * until commit.
     */
    String id;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tip_offs;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.tip_off_user));
        getJuBaoList();
        id = getIntent().getStringExtra("uid");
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

    @OnClick(R.id.set_tip_off_commit_tv)
    public void onClick() {
        // No list has loaded yet, so there is nothing to choose from.
        if (beans==null){
            return;
        }
        // Takes the first checked reason. The tap handler keeps at most one reason checked.
        for (int i = 0; i < beans.size(); i++) {
            ReortReasonBean.ObjBean objBean=beans.get(i);
            if (objBean.isCheck()){
                s=objBean.getTitle();
                break;
            }
        }
        // Example: if the list loaded but no reason was tapped, s is still null, so the
        // no-selection toast shows and no request is sent.
        if (TextUtils.isEmpty(s)){
            ToastUtils.showToast(getString(R.string.no_item_select));
            return;
        }
        ViewUtils.createLoadingDialog(this,getString(R.string.loading));
        // id is the inherited current user id, dis_id is the reported user, and type is the chosen
        // reason's title.
        OkGo.get("http://app-server.example//api/disclose")
                .params("id",userid)
                .params("dis_id",id)
                .params("type",s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response!=null){
                            try {
                                Gson gson = new Gson();
                                CommonInfoBean bean = gson.fromJson(s, CommonInfoBean.class);
                                // The screen closes only when the server reports success with a
                                // non-null obj. Any other reply leaves it open and shows no
                                // message.
                                if (bean.isSuccess()&&bean.getObj()!=null){
                                    ToastUtils.showToast(bean.getMsg());
                                    finish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the dialog is dismissed. The screen stays open so commit can be
                        // tapped again.
                        ViewUtils.cancelLoadingDialog();
                    }
                });
    }

    /**
     * Loads the reasons and builds the list. The adapter and its tap handler exist only after a
     * successful reply with a non-null obj.
     */
    private void getJuBaoList() {
        ViewUtils.createLoadingDialog(this,getString(R.string.loading));
        OkGo.get("http://app-server.example//api/disclose_list")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response!=null){
                            try {
                                Gson gson = new Gson();
                                ReortReasonBean listBean = gson.fromJson(s, ReortReasonBean.class);
                                if (listBean.isSuccess() && listBean.getObj()!=null){
                                    beans = listBean.getObj();
                                    // Clears any check flag the server sent, so no reason starts
                                    // out selected.
                                    for (ReortReasonBean.ObjBean item : beans) {
                                        item.setCheck(false);
                                    }
                                    adapter = new TipOffItemListAdapter(R.layout.item_tip_off_lay, beans);
                                    rvTipOff.setLayoutManager(new LinearLayoutManager(TipOffsActivity.this));
                                    rvTipOff.setAdapter(adapter);
                                    if (adapter != null) {
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // single choice: only the tapped reason stays checked
                                                for (ReortReasonBean.ObjBean bean : beans) {
                                                    bean.setCheck(false);
                                                }
                                                // position indexes beans directly because the
                                                // adapter was built on this same list.
                                                beans.get(position).setCheck(true);
                                                // A full refresh redraws every row, so the
                                                // previously checked row shows as unchecked.
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }


                                }
                            }catch (Exception e){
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
