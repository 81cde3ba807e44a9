/*
 * Shows one paged list of account records for a user, where the type argument picks both the
 * endpoint and the header labels. newInstance stores type and user id in the arguments. initData
 * reads them back, builds the list with a header, chooses the URL and fetches page one.
 * Pull-to-refresh resets to page 1 and replaces the list, while load-more raises the page and
 * appends. The isSave flag blocks overlapping requests, and isMore tells the shared callback
 * whether to replace or append and whether a failure rolls the page back.
 */
package com.alrolio.mo.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.AccountDetailAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.AccountDetailBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AccountSubFragment extends BaseFragment {

    /**
     * Endpoint chosen in initData from type. It stays null for an unknown type, and then getData
     * does nothing.
     */
    private String url;

    /**
     * 充值
     */
    public static final String TYPE_RECHARGE = "1";
    /**
     * 提现
     */
    public static final String TYPE_WITHDRAW = "2";
    /**
     * 赠送
     */
    public static final String TYPE_GIVE = "3";
    /**
     * 受赠
     */
    public static final String TYPE_ACCEPT = "4";

    public static final String KEY_TYPE = "type";
    public static final String KEY_UID = "uid";

    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    private String type = TYPE_RECHARGE;

    private String userid;
    private AccountDetailAdapter adapter;
    /**
     * True while a request is in flight. It is set before sending and cleared in both callbacks,
     * so refresh, load-more and getData don't start another request meanwhile.
     */
    private boolean isSave = false;
    /**
     * 1-based page sent with each request. Load-more raises it before fetching, and a failed or
     * empty later page lowers it back: page 3 failing returns to 2, so the next load-more asks for
     * 3 again.
     */
    private int page = 1;
    /**
     * Whether the current request appends a further page rather than replacing the list.
     */
    private boolean isMore = false;

    public static AccountSubFragment newInstance(String type, String userid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_UID, userid);
        AccountSubFragment fragment = new AccountSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_all;
    }

    @Override
    public void initView(View view) {
        removeTopView();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    /**
     * Hides the load/error view if it is shown and fetches the current page again, leaving page
     * and isMore as they are.
     */
    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            userid = arguments.getString(KEY_UID);
            type = arguments.getString(KEY_TYPE);
        }
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL);
        recycler.addItemDecoration(itemDecoration);
        adapter = new AccountDetailAdapter(R.layout.item_detail4, null);
        adapter.setType(type);
        recycler.setAdapter(adapter);
        // The header is inflated with a null parent and added to the adapter. Its tv_2 to tv_4
        // labels are then changed per type below.
        View v = LayoutInflater.from(mInstance).inflate(R.layout.header_account_detail, null);
        adapter.addHeaderView(v);

        TextView tv2 = (TextView) v.findViewById(R.id.tv_2);
        TextView tv3 = (TextView) v.findViewById(R.id.tv_3);
        TextView tv4 = (TextView) v.findViewById(R.id.tv_4);

        // Calling equalsIgnoreCase on the constant means a null type matches no branch instead of
        // throwing.
        if (TYPE_RECHARGE.equalsIgnoreCase(type)) {
            tv4.setText("充值方式");
            url = "http://api.example//api/diamondPayList";
        } else if (TYPE_WITHDRAW.equalsIgnoreCase(type)) {
            tv2.setText("审核状态");
            tv4.setText("提现方式");
            url = "http://api.example//api/User/refund";
        } else if (TYPE_GIVE.equalsIgnoreCase(type)) {
            tv2.setText("金额");
            tv3.setText("ID号");
            tv4.setText("受赠人");
            url = "http://api.example//api/MemberAgent/getAppItm";
        } else if (TYPE_ACCEPT.equalsIgnoreCase(type)) {
            tv2.setText("金额");
            tv3.setText("ID号");
            tv4.setText("转赠人");
            url = "http://api.example//api/MemberAgent/getAppUidItm";
        }
        getData();
    }

    /**
     * Posts the user id and page to url and routes the reply by isMore. A first page replaces the
     * data or shows a full-view message; a later page appends or shows a toast.
     */
    private void getData() {
        if (TextUtils.isEmpty(url)) return;
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.<String>post(url)
                .params("id", userid)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A failed first page fills the screen with an error. A failed later page undoes
                // the page++ from load-more and only shows a toast.
                if (!isMore) {
                    setLoadShow(mInstance.getResources().getString(R.string.request_server_fail));
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        AccountDetailBean bean = gson.fromJson(s, AccountDetailBean.class);
                        if (bean.success) {
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            // A non-empty first page turns load-more back on, since an earlier
                            // empty later page may have switched it off.
                            if (bean.obj != null && bean.obj.size() > 0) {
                                if (!isMore) {
                                    adapter.setNewData(bean.obj);
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    adapter.addData(bean.obj);
                                }
                            } else {
                                // An empty later page means there is no more data. Load-more is
                                // disabled and page is lowered so it points again at the last page
                                // that returned rows.
                                if (!isMore) {
                                    setLoadShow(bean.msg);
                                } else {
                                    ToastUtils.showToast(mInstance, bean.msg);
                                    refresh.setEnableLoadMore(false);

                                    page--;
                                }
                            }
                        } else {
                            if (!isMore) {
                                setLoadShow(bean.msg);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance, bean.msg);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure shows the load view with empty text, whatever isMore is.
                        e.printStackTrace();
                        setLoadShow("");
                    }
                }
            }
        });
    }

    /**
     * Pull-to-refresh is ignored while a request runs; otherwise it resets to page 1 in replace
     * mode. The pull indicator is closed at once, not when the reply arrives.
     */
    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (isSave) {
                    refreshlayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) isMore = false;
                getData();
                refreshlayout.finishRefresh();
            }
        };
    }

    /**
     * Load-more raises page and switches to append mode before fetching. It is ignored while a
     * request runs, so page is not raised twice for one request.
     */
    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (isSave) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshlayout.finishLoadMore();
            }
        };
    }
}
