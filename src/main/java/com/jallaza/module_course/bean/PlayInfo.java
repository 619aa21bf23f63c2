package com.jallaza.module_course.bean;

/**
 * 视频的一个清晰度及其播放地址
 */
public class PlayInfo {
    private String definition;
    private String playURL;

    public String getDefinition() {
        return definition;
    }

    public String getPlayURL() {
        return playURL;
    }
}
