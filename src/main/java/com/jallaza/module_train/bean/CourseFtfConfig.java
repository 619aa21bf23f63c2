/*
 * A read-only holder for one face-to-face course of a training: its ids, name, synopsis, file
 * path, the counts views and great, and the int flag isGreat.
 */
package com.jallaza.module_train.bean;

/**
 * 培训中的面授课程配置
 */
public class CourseFtfConfig {
    /**
     * The id of this configuration; courseId names the course it configures.
     */
    private String id;
    private String courseId;
    private String courseName;
    private String courseSynopsis;
    private String filePath;
    private int views;
    private int great;
    /**
     * An int rather than a boolean; its values are not interpreted here.
     */
    private int isGreat;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseSynopsis() {
        return courseSynopsis;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getViews() {
        return views;
    }

    public int getGreat() {
        return great;
    }

    public int getIsGreat() {
        return isGreat;
    }
}
