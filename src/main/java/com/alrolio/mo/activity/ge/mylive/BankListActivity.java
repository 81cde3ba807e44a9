/*
 * Shows the user's saved payout accounts of one kind, chosen by pay_type from the intent, in a
 * paged list that can be refreshed, extended, edited, deleted or picked from. initView reads the
 * intent and builds the adapter, and initListeners wires the item, pull-to-refresh and load-more
 * callbacks. Every load goes through getData, which posts the page number and account kind and
 * then fills or appends to the adapter. isSave, page and isMore are shared by all these paths:
 * isSave lets one request run at a time, and page and isMore decide whether a response replaces
 * the list or is appended. A delete, or a return from the edit screen with result 100, calls
 * autoRefresh, which reloads from page one.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.BankListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BankListBean;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BankListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.view_base_top)
    View viewBaseTop;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_data)
    LinearLayout llData;
    @Bind(R.id.ll_nodata)
    LinearLayout llNodata;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.iv_add)
    ImageView ivAdd;

    private BankListAdapter adapter;

    private View topView;
    private TextView tvAdd;

    private String type; // 1=选择   2=编辑
    private int pay_type; // 指明是选择微信还是银行卡
    /**
     * Request code for the edit screen, used by both the add button and edit-mode item taps;
     * onActivityResult reloads only for this code.
     */
    private final int REFRESH = 10082;
    /**
     * True while a list or delete request is in flight. getData and delBank return early while it
     * is set, and both callbacks reset it on success and on error.
     */
    private boolean isSave = false;
    /**
     * Page currently requested. Load-more increments it before fetching, and the response handlers
     * decrement it when that page is empty or fails: page 2 returning no items leaves page at 1.
     */
    private int page = 1;
    /**
     * False for a first-page load, which replaces the list or shows the empty panel. True for
     * load-more, which appends and reports problems as a toast instead.
     */
    private boolean isMore = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initView() {
        removeTopView();
        // The top spacer gets the status bar's height so the custom title bar sits below it.
        int statuBarHeight = ScreenUtils.getStatusBarHeight(this);
        viewBaseTop.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statuBarHeight));
        // getTopView(2) is cast to a TextView and used as the add label shown in the header.
        tvAdd = (TextView) getTopView(2);

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            // A missing extra leaves pay_type at 0, which makes getData return without a request,
            // so the list stays empty.
            pay_type = intent.getIntExtra("pay_type", 0);
        }
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText(getString(R.string.only_add));
        tvTitle.setText(getString(R.string.wode_yin_hang_ka));
        // pay_type 3 keeps the bank-card title set above, and 2 and 1 switch to the account
        // titles. Any other value keeps the default.
        if (3 == pay_type) {
            tvTitle.setText(getString(R.string.wode_yin_hang_ka));
        } else if (2 == pay_type) {
            tvTitle.setText("我的支付宝账户");
        } else if (1 == pay_type) {
            tvTitle.setText("我的微信账户");
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and receives pay_type so its rows match the account
        // kind. getData later fills it with setNewData or addData.
        adapter = new BankListAdapter(this, R.layout.item_bank_list, null, pay_type);
        recycler.setAdapter(adapter);

    }

    @Override
    public void initData() {

        getData();
    }


    @Override
    public void initListeners() {
        adapter.setItemClick(new BankListAdapter.ItemClick() {
            @Override
            public void clickItem(BankListBean.ObjBean bean) {
                // In pick mode the chosen bean is tagged with pay_type and returned to the caller
                // with RESULT_OK, which closes this screen.
                if ("1".equals(type)) {
                    Intent intent = new Intent();
                    bean.pay_type = pay_type;
                    intent.putExtra("chose_account", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("2".equals(type)) {
                    Intent intent = new Intent(BankListActivity.this, BankEditActivity.class);
                    intent.putExtra("pay_type", pay_type);
                    intent.putExtra("id", bean.getId());
                    startActivityForResult(intent, REFRESH);
                }
            }

            @Override
            public void delItem(final String id) {
                String title;
                String message = getString(R.string.tip_delete_bank_ka);
                title = "";
                // Every kind except bank cards uses the generic account wording in the
                // confirmation message.
                if (3 != pay_type) {
                    message = "是否删除账户";
                }
                DialogUtils.createDialog(mInstance, title, message, "", "", new DialogClickListener() {
                    @Override
                    public void click(int position) {
                        // Only the button that reports position 1 deletes; any other choice just
                        // closes the dialog.
                        if (position == 1) {
                            delBank(id);
                        }
                    }
                }).show();

            }
        });

        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
        ivBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }


    @Override
    public void refresh() {
        // Hides the load-state overlay before retrying, so the list area is visible while the new
        // request runs.
        if (isLoadShow) {
            setLoadGone();
        }

        getData();
    }

    /**
     * 获取银行卡列表
     */
    private void getData() {
        if (pay_type == 0) {
            return;
        }
        // A request is already running, so this call only shows the loading dialog again and sends
        // nothing. The running request's callback closes the dialog.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://app.example//api/bankCard")
                .params("id", userid)   // 设置用户id
                .params("page", page)   // 页码
                .params("class_id", pay_type);   // 账户类型
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // The body is parsed only when a response object is present. A parse failure lands
                // in the catch and shows the load-state overlay with mode 2.
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BankListBean listBean = gson.fromJson(s, BankListBean.class);
                        if (listBean.isSuccess()) {
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            if (listBean.getObj() != null && listBean.getObj().size() > 0) {
                                // A first-page response replaces the adapter contents and
                                // re-enables load-more, which an earlier empty page may have
                                // turned off.
                                if (!isMore) {
                                    adapter.setNewData(listBean.getObj());
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    adapter.addData(listBean.getObj());
                                }
                                llNodata.setVisibility(View.GONE);
                                llData.setVisibility(View.VISIBLE);
                            } else {
                                // No items on page 1 swaps to the tappable empty panel. No items
                                // on a later page means the end was reached, so load-more is
                                // disabled and page rolls back to the last page that had data.
                                if (!isMore) {
                                    llData.setVisibility(View.GONE);
                                    llNodata.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showToast(mInstance, listBean.getMsg());
                                    refresh.setEnableLoadMore(false);
                                    page--;
                                }
                            }
                        } else {
                            // A server-side failure on a first-page load changes nothing on
                            // screen. On load-more the counter is rolled back, so the next pull
                            // asks for the same page again.
                            if (isMore) {
                                page--;
                                ToastUtils.showToast(mInstance, listBean.getMsg());
                            }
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
                // A network failure on the first page shows the load-state overlay with the
                // server-failure text. On load-more it rolls back page and only shows a toast,
                // keeping the items already loaded.
                if (!isMore) {
                    setLoadShow(getString(R.string.request_server_fail), 3);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }
        });
    }


    /**
     * 删除银行卡
     *
     * @param id
     */
    private void delBank(final String id) {
        // Shares the isSave guard with getData, so a delete cannot start while the list is
        // loading, and the list cannot load while a delete runs.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post("http://app.example//api/bankCardDel")
                .params("id", userid)   // 设置用户id
                .params("bank_id", id)   // 银行卡id
                .params("class_id", pay_type);   // 账户类型
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(baseBean.getMsg());
                        // The server's message is shown either way. Only a success flag of "true"
                        // reloads the list, through autoRefresh, which runs the refresh listener
                        // below.
                        if ("true".equals(baseBean.getSuccess())) {
                            refresh.autoRefresh();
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
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the add or edit screen with result code 100 reloads; a cancel or any
        // other code leaves the list as it is.
        if (requestCode == REFRESH && resultCode == 100) {
            refresh.autoRefresh();
        }
    }


    /**
     * 刷新数据
     */
    private OnRefreshListener onRefresh() {
        OnRefreshListener listener = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is running, the pull gesture ends without resetting page or
                // isMore, so the running load's bookkeeping is not disturbed.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Resets to page 1 in replace mode, so the response overwrites the adapter instead
                // of appending.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();

                // The refresh header closes right after the request is sent; progress is shown by
                // the loading dialog that getData opens.
                refreshLayout.finishRefresh();
            }
        };
        return listener;
    }

    /**
     * 加载更多
     */
    private OnLoadMoreListener loadMore() {
        OnLoadMoreListener listener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // page is advanced before the request so getData sends the next page number. The
                // response handlers undo this if the page is empty or fails.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
        return listener;
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. The add icon opens BankEditActivity without an id and uses the
        // same REFRESH code, so a result of 100 reloads the list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                Intent intent = new Intent(this, BankEditActivity.class);
                intent.putExtra("pay_type", pay_type);
                startActivityForResult(intent, REFRESH);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the empty-panel click listener; code that reads
        // these fields needs this to have run first.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_nodata)
    public void onViewClicked() {
        // Tapping the empty panel retries from the first page.
        page = 1;
        getData();
    }
}
