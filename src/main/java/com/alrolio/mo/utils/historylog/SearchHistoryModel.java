/*
 * Immutable record of one history entry: the SharedPreferences key it was stored under, which
 * encodes save order, and the searched text.
 */
package com.alrolio.mo.utils.historylog;

/**
 * 一条搜索历史
 */
public class SearchHistoryModel {

    /** 保存时的key（时间顺序） */
    private final String time;
    /** 搜索内容 */
    private final String content;

    public SearchHistoryModel(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
