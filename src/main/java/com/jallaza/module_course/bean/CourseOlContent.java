package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One chapter of an online course with its wares.
 */
public class CourseOlContent {
    private String contentName;
    private List<CourseWare> list;

    public String getContentName() {
        return contentName;
    }

    public List<CourseWare> getList() {
        return list;
    }
}
