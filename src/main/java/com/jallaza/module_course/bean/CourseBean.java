package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 学习中/已学完课程的一页
 */
public class CourseBean {
    private int total;
    private List<Item> items;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }
}
