/*
 * Aggregates one course's parts: its configuration, lecturer, setting, exam list and content list,
 * each stored and returned by reference without checks.
 */
package com.jallaza.module_course.bean;

import java.util.List;

public class CourseDetailBean {

    private CourseOlConfig courseOlConfig;
    private LecturerBean lecturer;
    private CourseSetting courseSetting;
    /**
     * courseExamList has element type Object, so callers must cast each entry; it and
     * courseOlContentList stay null until set, and an empty list is stored as given.
     */
    private List<Object> courseExamList;
    private List<CourseOlContent> courseOlContentList;

    public List<Object> getCourseExamList() {
        return courseExamList;
    }

    public void setCourseExamList(List<Object> courseExamList) {
        this.courseExamList = courseExamList;
    }

    public CourseOlConfig getCourseOlConfig() {
        return courseOlConfig;
    }

    public void setCourseOlConfig(CourseOlConfig courseOlConfig) {
        this.courseOlConfig = courseOlConfig;
    }

    public List<CourseOlContent> getCourseOlContentList() {
        return courseOlContentList;
    }

    public void setCourseOlContentList(List<CourseOlContent> courseOlContentList) {
        this.courseOlContentList = courseOlContentList;
    }

    public LecturerBean getLecturer() {
        return lecturer;
    }

    public void setLecturer(LecturerBean lecturer) {
        this.lecturer = lecturer;
    }

    public CourseSetting getCourseSetting() {
        return courseSetting;
    }

    public void setCourseSetting(CourseSetting courseSetting) {
        this.courseSetting = courseSetting;
    }
}
