package com.jallaza.module_course.bean;

/**
 * One playable stream of a video: its address and its definition code (FD, LD, SD or higher).
 */
public class PlayInfo {
    private String playURL;
    private String definition;

    public String getPlayURL() {
        return playURL;
    }

    public String getDefinition() {
        return definition;
    }
}
