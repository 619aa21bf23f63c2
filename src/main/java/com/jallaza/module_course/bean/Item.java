package com.jallaza.module_course.bean;

/**
 * 我的课程列表中的一门课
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
