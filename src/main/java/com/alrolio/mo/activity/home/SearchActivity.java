/*
 * Lets the user type a keyword and shows the matching rooms below. The activity only collects the
 * keyword and passes it to SearchRoomFragment through getRoomData; the fragment, placed once in
 * initView, does the loading and display. The button and the keyboard's search action both go
 * through search.
 */
package com.alrolio.mo.activity.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.fragment.SearchRoomFragment;

/**
 * Room search screen (home tab search icon): a search box above the room results of
 * SearchRoomFragment, which gets the typed keyword through getRoomData.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private SearchRoomFragment searchRoomFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // The layout brings its own back button and search box, so the base title bar is removed.
        removeTopView();
        etSearch = (EditText) findViewById(R.id.search_room_et);
        searchRoomFragment = new SearchRoomFragment();
        // replace puts the fragment into search_room_fl; search relies on this instance being the
        // one shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_room_fl, searchRoomFragment)
                .commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        findViewById(R.id.search_room_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action; other actions go on to the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void refresh() {

    }

    /**
     * Hands the typed keyword to the result list; an empty box only asks for input.
     */
    private void search() {
        String keyword = text(etSearch);
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入要搜索的内容");
            return;
        }
        // Each search hands its new keyword to the same fragment instance.
        searchRoomFragment.getRoomData(keyword);
    }
}
