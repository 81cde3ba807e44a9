/*
 * Data holder for a tag's id and name, plus a selection flag that the app sets locally.
 */
package com.alrolio.mo.view.tag;

/**
 * 标签（兴趣、直播分类）：id、名字、是否选中
 */
public class ITagModel {

    private String id;
    private String name;
    /** 本地选中状态 */
    private transient boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
