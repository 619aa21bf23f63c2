package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One page of the user's learning or learned courses.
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
