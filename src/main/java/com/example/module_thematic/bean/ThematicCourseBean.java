/*
 * Wraps the list of courses linked to one topic; it has no paging or total field.
 */
package com.example.module_thematic.bean;

import java.util.List;

/**
 * 专题关联课程列表
 */
public class ThematicCourseBean {
    private List<CourseItem> items;

    public List<CourseItem> getItems() {
        return items;
    }
}
