package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 评论列表（user/function/evaluate/list）：total为主评论数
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
