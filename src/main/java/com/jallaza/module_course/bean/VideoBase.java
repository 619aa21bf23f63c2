package com.jallaza.module_course.bean;

/**
 * Base data of a video source.
 */
public class VideoBase {
    private String coverURL;

    public String getCoverURL() {
        return coverURL;
    }
}
