package com.jallaza.module_course.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows of one page and the source's comment total.
 */
public class CommentVO {
    private ArrayList<Comment> items;
    private String total;

    public CommentVO(ArrayList<Comment> items, String total) {
        this.items = items;
        this.total = total;
    }

    public List<Comment> getItems() {
        return items;
    }
}
