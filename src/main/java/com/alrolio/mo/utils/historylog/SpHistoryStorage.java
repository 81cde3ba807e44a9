/*
 * Keeps search history in a private SharedPreferences file. Each key is a millisecond timestamp
 * from generateKey and each value is the searched text. save drops older entries with the same
 * text, writes the new one, then trims to maxCount by reading back the newest-first list from
 * sortHistory. All public methods synchronize on the one shared instance, so the key counter and
 * the read-modify-write in save do not interleave within the process.
 */
package com.alrolio.mo.utils.historylog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * 用 SharedPreferences 保存搜索历史：key 为保存时间，value 为内容；
 * 同一内容只保留最新一条，最多保留 maxCount 条，按时间从新到旧排列。
 */
public class SpHistoryStorage extends BaseHistoryStorage {

    private static final String SEARCH_HISTORY = "search_history";
    private static SpHistoryStorage instance;

    private final Context context;
    private final int maxCount;
    /**
     * Last key handed out. It keeps keys strictly increasing within this instance, even when two
     * saves land in the same millisecond.
     */
    private long lastKey;

    private SpHistoryStorage(Context context, int maxCount) {
        // Holds the application context when one exists, so the singleton does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.maxCount = maxCount;
    }

    public static synchronized SpHistoryStorage getInstance(Context context, int maxCount) {
        // A different maxCount replaces the singleton. The new instance starts with lastKey at 0,
        // while stored entries stay in the same preference file.
        if (instance == null || instance.maxCount != maxCount) {
            instance = new SpHistoryStorage(context, maxCount);
        }
        return instance;
    }

    private SharedPreferences getSp() {
        return context.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized String generateKey() {
        long key = System.currentTimeMillis();
        // Example: two calls while the clock reads 1000 return 1000, then 1001.
        if (key <= lastKey) {
            key = lastKey + 1;
        }
        lastKey = key;
        return String.valueOf(key);
    }

    @Override
    public synchronized void save(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        // 相同内容先删除旧的
        for (SearchHistoryModel model : sortHistory()) {
            if (content.equals(model.getContent())) {
                editor.remove(model.getTime());
            }
        }
        editor.putString(generateKey(), content);
        editor.commit();
        // 超出数量删除最旧的
        ArrayList<SearchHistoryModel> list = sortHistory();
        if (list.size() > maxCount) {
            SharedPreferences.Editor ed = getSp().edit();
            for (int i = maxCount; i < list.size(); i++) {
                ed.remove(list.get(i).getTime());
            }
            ed.commit();
        }
    }

    @Override
    public synchronized ArrayList<SearchHistoryModel> sortHistory() {
        Map<String, ?> all = getSp().getAll();
        ArrayList<SearchHistoryModel> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            // String.valueOf turns any non-string value into text rather than failing.
            list.add(new SearchHistoryModel(entry.getKey(), String.valueOf(entry.getValue())));
        }
        Collections.sort(list, new Comparator<SearchHistoryModel>() {
            @Override
            public int compare(SearchHistoryModel o1, SearchHistoryModel o2) {
                // Comparing o2 before o1 sorts in descending order, newest first. Keys that are
                // not numbers count as 0 and go last.
                return Long.compare(toLong(o2.getTime()), toLong(o1.getTime()));
            }
        });
        return list;
    }

    @Override
    public synchronized void remove(String key) {
        // The key is the stored time, as returned by SearchHistoryModel.getTime.
        getSp().edit().remove(key).commit();
    }

    @Override
    public synchronized void clear() {
        getSp().edit().clear().commit();
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
