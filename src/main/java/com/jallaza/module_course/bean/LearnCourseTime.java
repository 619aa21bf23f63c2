/*
 * Server-kept learning progress for one ware of a course, holding a resume point and a 0-100
 * progress value. Only the resume point can be changed in place.
 */
package com.jallaza.module_course.bean;

/**
 * 课件学习进度（服务器记录）
 */
public class LearnCourseTime {
    private String id;
    private String courseId;
    private String wareId;
    private String fragment;
    /**
     * 续播位置（秒）
     */
    private String pointTime;
    /**
     * 观看进度 0-100
     */
    private int hour;
    private long updateDate;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getWareId() {
        return wareId;
    }

    public String getFragment() {
        return fragment;
    }

    public String getPointTime() {
        return pointTime;
    }

    /**
     * Lets a caller overwrite the resume point locally, for example with a newer playback
     * position.
     */
    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public int getHour() {
        return hour;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
