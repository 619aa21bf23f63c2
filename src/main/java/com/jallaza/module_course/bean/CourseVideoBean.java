/*
 * Holds a request id, one VideoBase and a list of PlayInfo entries, each set and returned by
 * reference without checks.
 */
package com.jallaza.module_course.bean;

import java.util.List;

public class CourseVideoBean {
    private String requestId;
    private VideoBase videoBase;
    /**
     * playInfoList stays null until set, and an empty list is stored as given.
     */
    private List<PlayInfo> playInfoList;

    public List<PlayInfo> getPlayInfoList() {
        return playInfoList;
    }

    public void setPlayInfoList(List<PlayInfo> playInfoList) {
        this.playInfoList = playInfoList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

    public void setVideoBase(VideoBase videoBase) {
        this.videoBase = videoBase;
    }
}
