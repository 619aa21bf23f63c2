/*
 * A read-only reply to a comment, with its ids, sender id, sender and receiver names, text and
 * creation time, exposed only through getters.
 */
package com.jallaza.module_course.bean;

/**
 * One reply to a comment. periodId is the reply's id, commentId the parent comment's.
 */
public class CommentX {
    private String periodId;
    private String commentId;
    private String sourceId;
    /**
     * Unlike the other ids, the sender id is an int.
     */
    private int fromuId;
    private String fromuName;
    private String touName;
    private String content;
    private long createDate;

    public String getPeriodId() {
        return periodId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getFromuId() {
        return fromuId;
    }

    public String getFromuName() {
        return fromuName;
    }

    public String getTouName() {
        return touName;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }
}
