package com.jallaza.module_course.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表的适配器数据：主评论、回复和“显示更多”行，以及主评论总数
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
