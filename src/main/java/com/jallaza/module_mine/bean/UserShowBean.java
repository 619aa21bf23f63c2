/*
 * Read-only pair of avatar path and user name, each null when absent.
 */
package com.jallaza.module_mine.bean;

/**
 * 我的页面头部：头像和姓名
 */
public class UserShowBean {
    private String filePath;
    private String userName;

    public String getFilePath() {
        return filePath;
    }

    public String getUserName() {
        return userName;
    }
}
