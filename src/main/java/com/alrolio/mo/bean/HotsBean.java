/*
 * Models the hot-word reply: a success flag, msg, and obj as a list of single-field ObjBean
 * entries that carry only the word text.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/HotWord/hotWordList: the hot search words (SearchHistoryActivity).
 */
public class HotsBean {

    private boolean success;
    private String msg;
    /**
     * Null if the reply has no obj; the order of the list is the order received.
     */
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * The only field, so an entry with a null word has nothing else to show.
         */
        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
