package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One page of the course pushes sent to the user.
 */
public class PushBean {
    private String total;
    private List<PushItem> items;

    public String getTotal() {
        return total;
    }

    public List<PushItem> getItems() {
        return items;
    }
}
