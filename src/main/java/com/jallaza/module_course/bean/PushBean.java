package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 推送课程：按推送分组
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
