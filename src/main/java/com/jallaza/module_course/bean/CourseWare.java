package com.jallaza.module_course.bean;

/**
 * 一个课件：fileType区分视频和文档，completeState 2为已学完
 */
public class CourseWare {
    private String wareId;
    private String wareName;
    private String filePath;
    private int fileType;
    private int completeState;
    private int hour;
    private int viewingTime;
    private String voiceContent;

    public String getWareId() {
        return wareId;
    }

    public String getWareName() {
        return wareName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public int getCompleteState() {
        return completeState;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getViewingTime() {
        return viewingTime;
    }

    public String getVoiceContent() {
        return voiceContent;
    }
}
