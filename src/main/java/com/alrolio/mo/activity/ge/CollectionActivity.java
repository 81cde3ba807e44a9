/*
 * Lists the user's saved items one page at a time. getData posts the user id and current page and
 * fills the adapter from the reply. Pull-to-refresh resets to page 1 and replaces the list, while
 * load-more moves to the next page and appends. Three fields carry state between these calls:
 * isSave blocks overlapping requests, page is the page to fetch, and isMore tells the reply
 * handler whether to append or replace.
 */
package com.alrolio.mo.activity.ge;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.CollectionAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.CollectionBean;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectionActivity extends BaseActivity {


    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    private CollectionAdapter adapter;

    /**
     * True while a request is pending; both reply paths clear it.
     */
    private boolean isSave = false;
    private int page = 1;
    /**
     * False for a first or refreshed load and true after load-more. It decides whether a reply
     * replaces or appends, and whether an empty reply shows the empty state or a "no more" toast.
     */
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.wode_shoucang));
    }

    @Override
    public void initData() {

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionAdapter(R.layout.item_collection, null);
        recycler.setAdapter(adapter);

        getData();


    }

    @Override
    public void refresh() {
        // Clears any empty or error state shown by setLoadShow before fetching again.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }


    private void getData() {
        // A call made while a request is pending sends nothing new; it only shows the loading
        // dialog again.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));

        List<CollectionBean.ObjBean> dataList = new ArrayList<>();

        PostRequest request = OkGo.<BaseObjBean<List<CollectionBean.ObjBean>>>post("http://api.example//api/Collect/list")
                .params("id", userid)
                .params("page", page);
        request.execute(new ResultCallBack<BaseObjBean<List<CollectionBean.ObjBean>>>() {

            @Override
            protected void onResultData(BaseObjBean<List<CollectionBean.ObjBean>> bean) {
                isSave = false;
                if (isLoadShow) {
                    setLoadGone();
                }
                // A reply with items either replaces the list and turns load-more back on (first
                // page) or appends to it (later pages).
                if (bean != null && bean.obj.size() > 0) {
                    if (!isMore) {
                        adapter.setNewData(bean.obj);
                        refresh.setEnableLoadMore(true);

                    } else {
                        adapter.addData(bean.obj);
                    }
                } else {
                    if (!isMore) {
                        setLoadShow("暂无数据", 1);
                    } else {
                        ToastUtils.showToast(mInstance, "没有更多数据了");
                        refresh.setEnableLoadMore(false);
                        // The page was advanced in onLoadMore before the request, so stepping back
                        // means the next load-more asks for the same page. Example: at page 3 with
                        // nothing returned, page goes back to 2 and load-more stays off until a
                        // refresh and a non-empty reply turn it on again.
                        page--;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                isSave = false;
                // A failed first load shows the server-fail state; a failed load-more keeps the
                // items already shown, rolls page back and only shows a toast.
                if (!isMore) {
                    setLoadShow(getString(R.string.request_server_fail), 3);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }

            }
        });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh is skipped while a request is pending, and the spinner closes at once.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Page 1 with isMore false makes the reply replace the whole list.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request, so the reply handlers can undo it when
                // nothing or an error comes back.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();

            }
        };
    }

}
