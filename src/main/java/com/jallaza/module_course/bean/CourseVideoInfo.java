/*
 * Mutable container for a video ware that is filled part by part through its setters. Any part not
 * yet set stays null, so readers must check each one.
 */
package com.jallaza.module_course.bean;

import java.util.List;

/**
 * What the detail screen needs to play a video ware: its streams, cover, learned progress and
 * name.
 */
public class CourseVideoInfo {
    /**
     * Each PlayInfo describes one playable stream of the video.
     */
    private List<PlayInfo> playInfos;
    private VideoBase videoBase;
    /**
     * Server-kept progress, whose pointTime is where playback resumes.
     */
    private LearnCourseTime courseTime;
    private String wareName;

    public List<PlayInfo> getPlayInfos() {
        return playInfos;
    }

    public void setPlayInfos(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

    public void setVideoBase(VideoBase videoBase) {
        this.videoBase = videoBase;
    }

    public LearnCourseTime getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(LearnCourseTime courseTime) {
        this.courseTime = courseTime;
    }

    public String getWareName() {
        return wareName;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }
}
