package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 在线课程列表的一页
 */
public class OnlineCourseBean {
    private String total;
    private List<OnlineItem> items;

    public String getTotal() {
        return total;
    }

    public List<OnlineItem> getItems() {
        return items;
    }
}
