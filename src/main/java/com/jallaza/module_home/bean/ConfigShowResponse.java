/*
 * One banner: a file id, the picture's path and a url string. Each is read-only and null when
 * absent.
 */
package com.jallaza.module_home.bean;

/**
 * 首页轮播图
 */
public class ConfigShowResponse {
    private String fileId;
    private String filePath;
    private String url;

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }
}
