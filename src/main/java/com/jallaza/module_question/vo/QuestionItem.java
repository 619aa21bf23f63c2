/*
 * An immutable row holding the six values given to its constructor and read back through getters;
 * it has no setters.
 */
package com.jallaza.module_question.vo;

/**
 * Questionnaire row built from a QuestionItemBean.
 */
public class QuestionItem {
    private String id;
    private String pushName;
    /**
     * A boxed Long that may be null, so check it before unboxing or comparing it with a time.
     */
    private Long endDate;
    private String filePath;
    private String pushId;
    private String relationId;

    /**
     * Both id and pushId are Strings, so passing them in swapped order still compiles.
     */
    public QuestionItem(String id, String pushName, Long endDate, String filePath, String pushId, String relationId) {
        this.id = id;
        this.pushName = pushName;
        this.endDate = endDate;
        this.filePath = filePath;
        this.pushId = pushId;
        this.relationId = relationId;
    }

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

    public String getPushId() {
        return pushId;
    }

    public String getRelationId() {
        return relationId;
    }
}
