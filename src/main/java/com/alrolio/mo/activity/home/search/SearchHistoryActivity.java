/*
 * Shows a search screen with two tag lists, past searches and hot words. initView creates one
 * adapter per FlowTagView and fills history from SpHistoryStorage, initData fetches hot words from
 * the server, and tapping any tag copies it into the search box. A search from the button or the
 * keyboard's search key saves the text to history and opens SearchResultActivity with it under kw;
 * when that returns, the history list is reloaded so the new term shows. The delete icon clears
 * stored history and reloads the now empty list.
 */
package com.alrolio.mo.activity.home.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.HotsBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.historylog.SearchHistoryModel;
import com.alrolio.mo.utils.historylog.SpHistoryStorage;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.SearchTagAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchHistoryActivity extends BaseActivity {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ftv_history)
    FlowTagView ftvHistory;
    @Bind(R.id.ftv_hot)
    FlowTagView ftvHot;

    private SpHistoryStorage spHistory;
    private SearchTagAdapter historyAdapter, hotAdapter;

    @Override
    public void initView() {
        removeTopView();
        spHistory = SpHistoryStorage.getInstance(mInstance, 8);
        historyAdapter = new SearchTagAdapter(this);
        hotAdapter = new SearchTagAdapter(this);
        ftvHistory.setAdapter(historyAdapter);
        ftvHot.setAdapter(hotAdapter);
        // resetData needs both spHistory and historyAdapter, so it runs last here.
        resetData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    public void initData() {
        getHots();
    }

    @Override
    public void initListeners() {
        // Each adapter gets its own listener of the same kind, which fills the box without
        // starting a search.
        historyAdapter.setClickListener(tagClick());
        hotAdapter.setClickListener(tagClick());
        etSearch.setOnEditorActionListener(searchListener());
    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.iv_back, R.id.iv_del, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del:
                spHistory.clear();
                resetData();
                break;
            case R.id.tv_search:
                performSearchJudge();
                break;
        }
    }

    /**
     * 获取热搜
     */
    private void getHots() {
        OkGo.post("http://app-server.example//api/HotWord/hotWordList")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (null != response) {
                            try {
                                // The body is parsed as HotsBean, and each word in obj becomes one
                                // hot tag in server order. A null or empty obj leaves the hot tags
                                // as they were, and a parse failure is only printed.
                                HotsBean hotsBean = new Gson().fromJson(s, HotsBean.class);
                                if (hotsBean.isSuccess()) {
                                    List<HotsBean.ObjBean> obj = hotsBean.getObj();
                                    if (obj != null && obj.size() > 0) {
                                        List<String> result = new ArrayList<>();
                                        for (HotsBean.ObjBean objBean : obj) {
                                            String word = objBean.getWord();
                                            result.add(word);
                                        }
                                        hotAdapter.setData(result);
                                    }
                                } else {
                                    ToastUtils.showToast(hotsBean.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private SearchTagAdapter.ClickListener tagClick() {
        return new SearchTagAdapter.ClickListener() {
            @Override
            public void itemClick(String tag) {
                etSearch.setText(tag);
                // Puts the cursor at the end of the inserted tag, e.g. after the 4th character for
                // a 4-letter tag.
                etSearch.setSelection(tag.length());
            }
        };
    }

    private void resetData() {
        // History shows in the order sortHistory returns, one tag per stored model's content.
        ArrayList<SearchHistoryModel> list = spHistory.sortHistory();
        List<String> results = new ArrayList<>();
        for (SearchHistoryModel model : list) {
            results.add(model.getContent());
        }
        historyAdapter.setData(results);
    }

    /**
     * Request code that marks the result screen's return in onActivityResult.
     */
    private final int REFRESH = 10097;

    private void performSearchJudge() {
        // Only empty text is rejected; whitespace-only text passes TextUtils.isEmpty and is saved
        // and searched.
        if (TextUtils.isEmpty(text(etSearch))) {
            ToastUtils.showToast("请输入要搜索的内容");
            return;
        }
        // Saving before launch means the term is stored even if the result screen is left at once.
        spHistory.save(text(etSearch));
        Intent intent = new Intent(mInstance, SearchResultActivity.class);
        intent.putExtra("kw", text(etSearch));
        startActivityForResult(intent, REFRESH);
    }

    private TextView.OnEditorActionListener searchListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearchJudge();
                    // Returning true consumes the search action; other actions return false so the
                    // keyboard handles them as usual.
                    return true;
                }
                return false;
            }
        };
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads history for any result code, since the term was already saved before launch.
            case REFRESH:
                resetData();
                break;
        }
    }

}
