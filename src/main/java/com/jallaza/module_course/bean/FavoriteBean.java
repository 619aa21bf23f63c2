package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One page of the user's favourite courses.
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
