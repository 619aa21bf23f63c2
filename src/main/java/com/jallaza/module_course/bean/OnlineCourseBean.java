/*
 * Keeps one page of OnlineItem course cards and a total kept as a string; neither getter converts
 * or copies.
 */
package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One page of online courses.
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
