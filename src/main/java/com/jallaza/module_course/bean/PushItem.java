package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 一次推送及其课程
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
