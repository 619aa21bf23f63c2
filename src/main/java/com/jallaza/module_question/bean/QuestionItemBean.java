package com.jallaza.module_question.bean;

/**
 * One questionnaire of the user: id is the user's record, pushId the questionnaire pushed.
 * endDate is epoch milliseconds, null for no time limit.
 */
public class QuestionItemBean {
    private String id;
    private String pushId;
    private String pushName;
    private Long endDate;
    private String filePath;
    private String relationId;
    private int relationType;

    public String getId() {
        return id;
    }

    public String getPushId() {
        return pushId;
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

    public String getRelationId() {
        return relationId;
    }

    public int getRelationType() {
        return relationType;
    }
}
