/*
 * A group header whose one title is fixed at construction.
 */
package com.jallaza.module_train.vo;

/**
 * 分组标题，title为字符串资源id
 */
public class Header {
    private int title;

    public Header(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
}
