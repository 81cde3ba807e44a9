/*
 * Shows a ranking fetched from the server: the first three entries fill a fixed header above a
 * list, and the rest go into the list adapter. initView inflates the header and keeps references
 * to its image and text views, which initListeners and fillData later use, so it must run first.
 * getData posts the user id, parses the JSON reply into RankingBean and hands a non-empty result
 * to fillData. The isSave flag keeps a second request from starting before the first one answers.
 * Tapping a header portrait opens DynamicActivity for the uid that fillData stored for that place.
 */
package com.alrolio.mo.activity.live;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.adapter.RankingAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.RankingBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RankingActivity extends BaseActivity {

    /**
     * True while a ranking request is in flight; set in getData and cleared in both callbacks.
     */
    private boolean isSave = false;

    @Bind(R.id.recycler)
    RecyclerView recycler;

    private RankingAdapter adapter;

    private ImageView ivNum1, ivNum2, ivNum3;
    private TextView tvName1, tvName2, tvName3;
    private TextView tvDiamonds1, tvDiamonds2, tvDiamonds3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.pai_hang_bang));
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        adapter = new RankingAdapter(R.layout.item_ranking, null);
        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // list and its views are reached only through the fields below.
        View layout = LayoutInflater.from(mInstance).inflate(R.layout.header_ranking, null);
        ivNum1 = (ImageView) layout.findViewById(R.id.iv_num1);
        ivNum2 = (ImageView) layout.findViewById(R.id.iv_num2);
        ivNum3 = (ImageView) layout.findViewById(R.id.iv_num3);
        tvName1 = (TextView) layout.findViewById(R.id.tv_name1);
        tvName2 = (TextView) layout.findViewById(R.id.tv_name2);
        tvName3 = (TextView) layout.findViewById(R.id.tv_name3);
        tvDiamonds1 = (TextView) layout.findViewById(R.id.tv_diamonds1);
        tvDiamonds2 = (TextView) layout.findViewById(R.id.tv_diamonds2);
        tvDiamonds3 = (TextView) layout.findViewById(R.id.tv_diamonds3);

        adapter.addHeaderView(layout);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        // Indexes 0 to 2 pick which stored uid the click uses; a place with no uid yet ignores the
        // tap.
        ivNum1.setOnClickListener(jumpDetail(0));
        ivNum2.setOnClickListener(jumpDetail(1));
        ivNum3.setOnClickListener(jumpDetail(2));
    }

    @Override
    public void refresh() {
        if (isLoadShow){
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        // a request is already running
        if (isSave) {
            // The dialog is shown again but no second request is posted; the running request's
            // callback dismisses it.
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://ranking-host.example//api/Live/live_ranking_play")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // The flag is cleared before parsing, so a bad reply still lets the next
                        // refresh post a request.
                        isSave = false;
                        if (response != null) {
                            // Any exception while parsing the reply or filling the views is caught
                            // and reported through setLoadShow with an empty message.
                            try {
                                RankingBean bean = new Gson().fromJson(s, RankingBean.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow){
                                        setLoadGone();
                                    }
                                    List<RankingBean.ObjBean> datas = bean.getObj();
                                    // A success reply with a null or empty list is shown as a
                                    // status message and leaves the header untouched.
                                    if (datas != null && datas.size() > 0) {
                                        int length = datas.size();
                                        fillData(datas, length);
                                    } else {
                                        setLoadShow(bean.getMsg(), 1);
                                    }
                                } else {
                                    setLoadShow(bean.getMsg(), 3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }
                });
    }

    /**
     * Fills the header places in order and passes anything past the third entry to the adapter.
     * For five entries, indexes 0 to 2 fill the header and subList(3, 5) gives the list entries 3
     * and 4. For two entries, only the first two places are set, and the third place and the
     * adapter keep whatever they showed before. The caller only calls this with length of at least
     * 1.
     */
    private void fillData(List<RankingBean.ObjBean> datas, int length) {
        tvName1.setText(datas.get(0).getUsername());
        tvDiamonds1.setText(datas.get(0).getAllDiamond());
        firstId = datas.get(0).getUid();
        // A portrait is loaded only when its path is non-empty; the path goes through
        // CommonUtil.imageHttp with the host base, and Glide applies the circle options from
        // OptionsUtils.
        if (!TextUtils.isEmpty(datas.get(0).getPortrait())) {
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(datas.get(0).getPortrait(), "http://ranking-host.example/"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(ivNum1);
        }
        if (length > 1) {
            tvName2.setText(datas.get(1).getUsername());
            tvDiamonds2.setText(datas.get(1).getAllDiamond());
            secondId = datas.get(1).getUid();
            if (!TextUtils.isEmpty(datas.get(1).getPortrait())) {
                Glide.with(mInstance.getApplicationContext())
                        .load(CommonUtil.imageHttp(datas.get(1).getPortrait(), "http://ranking-host.example/"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into(ivNum2);
            }
        }
        if (length > 2) {
            tvName3.setText(datas.get(2).getUsername());
            tvDiamonds3.setText(datas.get(2).getAllDiamond());
            thirdId = datas.get(2).getUid();
            if (!TextUtils.isEmpty(datas.get(2).getPortrait())) {
                Glide.with(mInstance.getApplicationContext())
                        .load(CommonUtil.imageHttp(datas.get(2).getPortrait(), "http://ranking-host.example/"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into(ivNum3);
            }
        }
        if (length > 3) {
            // subList returns a view backed by datas, not a separate copy.
            List<RankingBean.ObjBean> subs = datas.subList(3, length);
            adapter.setNewData(subs);
        }
    }

    /**
     * Uids of the top three places, null until fillData sets them; read by the header click
     * listeners.
     */
    private String firstId, secondId, thirdId;

    private View.OnClickListener jumpDetail(final int type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0 && !TextUtils.isEmpty(firstId)){
                    goDetail(firstId);
                }else if (type == 1 && !TextUtils.isEmpty(secondId)){
                    goDetail(secondId);
                }else if (type == 2 && !TextUtils.isEmpty(thirdId)){
                    goDetail(thirdId);
                }
            }
        };
    }

    /**
     * Opens DynamicActivity with the uid under the extra key id.
     */
    private void goDetail(String id){
        Intent intent = new Intent(mInstance, DynamicActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
}
