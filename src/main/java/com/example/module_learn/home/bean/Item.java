/*
 * Describes one course the user is studying: its id, name, lecturer, cover file path and three
 * counters. There is no constructor or setter. Anything that fills the fields must write the
 * private fields directly. Fields that are not filled read as null or 0.
 */
package com.example.module_learn.home.bean;

/**
 * @Description：学习中的课程
 */

public class Item {

    private String courseId;
    private String courseName;
    private String lecturerName;
    private String filePath;
    /**
     * views, great and collect are plain ints, so a missing value reads as 0 rather than as
     * absent.
     */
    private int views;
    private int great;
    private int collect;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLecturerName() {
        return lecturerName;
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

    public int getCollect() {
        return collect;
    }
}
