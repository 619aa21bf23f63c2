package com.jallaza.module_question.bean;

/**
 * One public questionnaire. endDate is epoch milliseconds, null for no time limit.
 */
public class PublicItem {
    private String id;
    private String pushName;
    private Long endDate;
    private String filePath;

    public String getId() {
        return id;
    }

    public String getPushName() {
        return pushName;
    }

    public Long getEndDate() {
        return endDate;
    }

    public String getFilePath() {
        return filePath;
    }
}
