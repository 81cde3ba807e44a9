/*
 * Storage contract for search history: save content, return SearchHistoryModel entries, remove by
 * key, clear, generate keys.
 */
package com.alrolio.mo.utils.historylog;

import java.util.ArrayList;

public abstract class BaseHistoryStorage {
    public abstract void save(String content);

    public abstract ArrayList<SearchHistoryModel> sortHistory();

    public abstract void remove(String key);

    public abstract void clear();

    public abstract String generateKey();
}
