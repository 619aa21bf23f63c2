/*
 * Read-only course entry with id, name and file path, exposed only through getters.
 */
package com.jallaza.module_course.bean;

/**
 * One course of the user's learning list.
 */
public class Item {
    private String courseId;
    private String courseName;
    private String filePath;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFilePath() {
        return filePath;
    }
}
