/*
 * Names one course push and keeps its PushX entries; the getter returns the list reference as
 * stored.
 */
package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One course push with its courses.
 */
public class PushItem {
    private String coursePushName;
    private List<PushX> list;

    public String getCoursePushName() {
        return coursePushName;
    }

    public List<PushX> getList() {
        return list;
    }
}
