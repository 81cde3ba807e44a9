/*
 * Shows a ranking list for the current user that switches between a today view and a this-month
 * view. The base activity's init hooks set up the title-bar toggle, build the list with its
 * header, load today's data, and then wire the toggle. Every load goes through getAdmireList,
 * which posts the user id and a period code (1 for today, 2 for the month) and fills the adapter
 * from the parsed reply. The isSave flag is cleared in both callbacks and keeps a second request
 * from starting while one is pending. isToday holds which period is shown.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.SingleAdmireAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.SingleAdmireBean;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @描述 打赏排行列表
 */

public class AdmireListActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;

    private SingleAdmireAdapter adapter;
    private TextView tvToday;
    private boolean isSave = false;
    //true 今天，false本月
    private boolean isToday = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_admire_list;
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        setPageTitle(getString(R.string.dashang_all_paihang));
        tvToday = (TextView) getTopView(2);
        tvToday.setText(getString(R.string.today));
        //pink_theme
        tvToday.setTextColor(Color.parseColor(getResources().getString(R.color.pink_theme)));
        tvToday.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // The adapter starts with no rows; rows arrive only through setNewData after a successful
        // load, and the header added below stays above them.
        adapter = new SingleAdmireAdapter(R.layout.item_single_admire, null);
        recycler.setAdapter(adapter);
        adapter.addHeaderView(LayoutInflater.from(mInstance).inflate(R.layout.header_single_admire, null));

        getAdmireList(1);
    }

    @Override
    public void initListeners() {
        tvToday.setOnClickListener(changeData());
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        // Reloads whichever period is shown, so a retry after a failure keeps the user's today or
        // month choice.
        getAdmireList(isToday ? 1 : 2);
    }

    private void getAdmireList(int needtoday) {
        // While a request is pending, this call only shows the loading dialog again and sends
        // nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest post = OkGo.post("http://app.example//api/Live/live_ranking_all");
        post.params("id", userid).params("status_date", needtoday).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                setLoadShow(getString(R.string.request_server_fail), 3);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (null != response) {
                    try {
                        Gson gson = new Gson();
                        SingleAdmireBean singleAdmireBean = gson.fromJson(s, SingleAdmireBean.class);
                        if (singleAdmireBean.isSuccess()) { //true成功
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            // A null or empty list leaves the previous rows in place and shows the
                            // server message with code 1 instead.
                            if (null != singleAdmireBean.getObj() && singleAdmireBean.getObj().size() > 0) {
                                adapter.setNewData(singleAdmireBean.getObj());
                            } else {
                                setLoadShow(singleAdmireBean.getMsg(), 1);
                            }

                        } else {
                            setLoadShow(singleAdmireBean.getMsg(), 3);
                        }

                    } catch (Exception e) {
                        // A reply that fails to parse lands here and shows code 2 with no text;
                        // this includes an empty body that makes the bean null.
                        e.printStackTrace();
                        setLoadShow("", 2);

                    }
                }
            }
        });
    }

    private View.OnClickListener changeData() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: starting on today, a tap flips isToday to false, relabels the button
                // with the month text and requests code 2; a second tap goes back to code 1.
                isToday = !isToday;
                tvToday.setText(isToday ? getString(R.string.today) : getString(R.string.ben_yue));
                getAdmireList(isToday ? 1 : 2);
            }
        };
    }
}
