package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 收藏课程的一页
 */
public class FavoriteBean {
    private String total;
    private List<FavoriteItem> items;

    public String getTotal() {
        return total;
    }

    public List<FavoriteItem> getItems() {
        return items;
    }
}
