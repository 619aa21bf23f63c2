package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One page of comments of a source.
 */
public class CommentBean {
    private String total;
    private List<CommentItem> items;

    public String getTotal() {
        return total;
    }

    public List<CommentItem> getItems() {
        return items;
    }
}
