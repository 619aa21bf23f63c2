/*
 * Holds one courseware's saved watch progress: the encoded fragment of watched positions, its
 * decoded length, the percentage watched and the last playback point. toCourseWareProgress builds
 * one from a LearnCourseTime, and the uuid it sets is the key used for lookup and saving.
 */
package com.jallaza.module_course.detail.progresscontrol;

import com.jallaza.module_course.bean.LearnCourseTime;

public class CourseWareProgress {
    /**
     * Key for the progress store. toCourseWareProgress sets it to courseId followed directly by
     * wareId, so courseId "12" and wareId "345" give "12345".
     */
    private String uuid = "";
    private long updateDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }


    private String id;

    private String courseId;

    private String wareId;

    /**
     * Segments of the watched-position string as written by getFragment32New, separated by |.
     */
    private String fragment;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Length of the decoded watched-position string. toCourseWareProgress does not copy it, so it
     * stays 0 until getAndSaveCurentProgress sets it.
     */
    private int total;

    /**
     * Playback point stored as text, written from an int by getAndSaveCurentProgress.
     */
    private String pointTime;
    /**
     * 课件观看进度
     */
    private int hour;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }


    public String getPointTime() {
        return pointTime;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public static CourseWareProgress toCourseWareProgress(LearnCourseTime learnCourseTime) {
        CourseWareProgress courseWareProgress = new CourseWareProgress();
        courseWareProgress.setUuid(learnCourseTime.getCourseId().concat(learnCourseTime.getWareId()));
        courseWareProgress.setCourseId(learnCourseTime.getCourseId());
        courseWareProgress.setFragment(learnCourseTime.getFragment());
        courseWareProgress.setWareId(learnCourseTime.getWareId());
        courseWareProgress.setPointTime(learnCourseTime.getPointTime());
        courseWareProgress.setHour(learnCourseTime.getHour());
        courseWareProgress.setUpdateDate(learnCourseTime.getUpdateDate());
        courseWareProgress.setId(learnCourseTime.getId());
        return courseWareProgress;
    }

}
