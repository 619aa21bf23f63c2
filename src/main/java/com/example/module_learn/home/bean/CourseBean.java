/*
 * Wraps one page of in-progress courses; items starts null and no code here assigns it.
 */
package com.example.module_learn.home.bean;

import java.util.List;

/**
 * @Description：学习中的课程 分页
 */

public class CourseBean {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
