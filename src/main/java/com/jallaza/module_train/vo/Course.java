/*
 * Mutable holder pairing a data name with a course id. Both strings are set in the constructor and
 * can be replaced through setters.
 */
package com.jallaza.module_train.vo;

public class Course {

    private String dataName;
    private String courseId;

    public Course(String dataName, String courseId) {
        this.dataName = dataName;
        this.courseId = courseId;
    }


    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
