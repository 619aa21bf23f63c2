package com.jallaza.module_course.bean;

/**
 * 视频基本信息
 */
public class VideoBase {
    private String coverURL;

    public String getCoverURL() {
        return coverURL;
    }
}
