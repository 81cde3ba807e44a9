/*
 * The records sit one level below obj, under data. There are no setters, so every field keeps null
 * or false unless it is filled by reflection.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Reply of probabilityitmlist: the user's egg records under obj.data.
 */
public class RecordListBean {

    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<RecordBean> data;

        /**
         * Returns the stored list itself, or null when nothing filled it.
         */
        public List<RecordBean> getData() {
            return data;
        }
    }
}
