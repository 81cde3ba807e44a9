/*
 * Has the same success and msg shape as RecordListBean, but obj is the list itself rather than an
 * object wrapping data, so callers read getObj() directly.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Reply of probabilitylist: the prizes in an egg's jackpot, as a plain list in obj.
 */
public class RecordListBean2 {

    private boolean success;
    private String msg;
    private List<RecordBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<RecordBean> getObj() {
        return obj;
    }
}
