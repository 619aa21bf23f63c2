/*
 * A read-only pair: a material's display name and the id of its course.
 */
package com.jallaza.module_train.bean;

/**
 * 培训课程的资料
 */
public class Data {
    private String dataName;
    private String courseId;

    public String getDataName() {
        return dataName;
    }

    public String getCourseId() {
        return courseId;
    }
}
