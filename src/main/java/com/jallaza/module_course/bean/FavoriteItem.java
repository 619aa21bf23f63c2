package com.jallaza.module_course.bean;

/**
 * One favourite course; sourceId is the course id.
 */
public class FavoriteItem {
    private String sourceId;
    private String courseName;
    private String filePath;

    public String getSourceId() {
        return sourceId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFilePath() {
        return filePath;
    }
}
