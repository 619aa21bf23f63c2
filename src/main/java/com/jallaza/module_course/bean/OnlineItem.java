/*
 * Read-only course card data. The identifier, name and picture path are strings; the three
 * counters (views, great, collect) are long values that stay 0 when never set.
 */
package com.jallaza.module_course.bean;

/**
 * One course card of the online course list.
 */
public class OnlineItem {
    private String courseId;
    private String courseName;
    private String filePath;
    private long views;
    private long great;
    private long collect;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getViews() {
        return views;
    }

    public long getGreat() {
        return great;
    }

    public long getCollect() {
        return collect;
    }
}
