/*
 * Holds two strings with getters only; nothing here resolves the relative path into a full
 * address.
 */
package com.jallaza.lib.bean;

/**
 * 上传文件（file/uploadfile）返回：文件id和相对路径
 */
public class UploadFileBean {
    private String id;
    private String filePath;

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }
}
