/*
 * Models the interest-tag reply. obj holds ITagModel elements directly instead of a nested
 * ObjBean, so the reply's shape is tied to that type.
 */
package com.alrolio.mo.bean;

import com.alrolio.mo.view.tag.ITagModel;
import java.util.List;

/**
 * Reply of api/interestList: every interest tag (id, name).
 */
public class InterestListBean {

    private boolean success;
    private String msg;
    /**
     * Element type is ITagModel, so changing that type's fields changes what this reply can hold.
     */
    private List<ITagModel> obj;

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

    public List<ITagModel> getObj() {
        return obj;
    }

    public void setObj(List<ITagModel> obj) {
        this.obj = obj;
    }
}
