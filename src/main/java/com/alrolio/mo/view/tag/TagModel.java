/*
 * Data holder with only a tag name; EvaluateAdapter uses it as its item type.
 */
package com.alrolio.mo.view.tag;

/**
 * 只显示名字的标签
 */
public class TagModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
