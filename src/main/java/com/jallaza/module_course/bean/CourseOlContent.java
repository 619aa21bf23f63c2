package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 课程目录的一章及其课件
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
