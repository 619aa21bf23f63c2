/*
 * One ware of a course content; fileType picks how it is opened, and completeState and viewingTime
 * drive progress. hour is the only field with a setter, so watched progress can be updated in
 * place; all other fields are read-only.
 */
package com.jallaza.module_course.bean;

/**
 * One ware of a course content: fileType 3 video, 9 audio, 1 document, 10 link.
 */
public class CourseWare {
    private String wareId;
    private String wareName;
    private int fileType;
    private String filePath;
    private String voiceContent;
    /**
     * 观看进度 0-100
     */
    private int hour;
    /**
     * 2 = finished
     */
    private int completeState;
    /**
     * Minutes a document must be viewed.
     */
    private int viewingTime;

    public String getWareId() {
        return wareId;
    }

    public String getWareName() {
        return wareName;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public int getHour() {
        return hour;
    }

    /**
     * No range check here, so callers must keep the value within 0-100.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getCompleteState() {
        return completeState;
    }

    public int getViewingTime() {
        return viewingTime;
    }
}
