package com.jallaza.module_course.vo;

/**
 * One row of the pushed-courses list: a push header (coursePushName set) or one of its courses.
 */
public class PushItemVO {
    private String coursePushName;
    private String courseName;
    private String courseId;
    private String filePath;

    public PushItemVO(String coursePushName, String courseName, String courseId, String filePath) {
        this.coursePushName = coursePushName;
        this.courseName = courseName;
        this.courseId = courseId;
        this.filePath = filePath;
    }

    public String getCoursePushName() {
        return coursePushName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getFilePath() {
        return filePath;
    }
}
