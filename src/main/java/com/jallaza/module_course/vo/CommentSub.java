/*
 * Mutable holder for one comment's data that also carries a periodId and a touName next to the
 * author's id and name, the text and a long creation time. Its eight-argument constructor fills
 * every field, and plain getters and setters change them afterwards with no checks.
 */
package com.jallaza.module_course.vo;

public class CommentSub {
    /**
     * CommentMain has no periodId or touName. Those two fields exist only here.
     */
    private String periodId;
    private int fromuId;
    private long createDate;
    private String content;
    private String fromuName;
    private String touName;
    private String commentId;
    private String sourceId;

    /**
     * The parameters end with sourceId and then commentId, the same order CommentMain takes. The
     * body assigns commentId first, but that order has no effect. Both are Strings, so swapped
     * arguments compile without error.
     */
    public CommentSub(String periodId, int fromuId, long createDate, String content, String fromuName, String touName,String sourceId,String commentId) {
        this.periodId = periodId;
        this.fromuId = fromuId;
        this.createDate = createDate;
        this.content = content;
        this.fromuName = fromuName;
        this.touName = touName;
        this.commentId = commentId;
        this.sourceId = sourceId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public int getFromuId() {
        return fromuId;
    }

    public void setFromuId(int fromuId) {
        this.fromuId = fromuId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromuName() {
        return fromuName;
    }

    public void setFromuName(String fromuName) {
        this.fromuName = fromuName;
    }

    public String getTouName() {
        return touName;
    }

    public void setTouName(String touName) {
        this.touName = touName;
    }
}
