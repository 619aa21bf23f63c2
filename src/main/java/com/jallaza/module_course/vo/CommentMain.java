/*
 * Mutable holder for one comment's data: the author's int id, name and avatar path, the text, a
 * long creation time, several int fields, and the String ids of the source and of the comment
 * itself. One eleven-argument constructor fills every field, and getters and setters read and
 * replace each one with no validation.
 */
package com.jallaza.module_course.vo;

public class CommentMain {
    /**
     * The author id is an int, while sourceId and commentId below are Strings.
     */
    private int fromuId;
    private String filePath;//头像
    private String fromuName;
    private String content;
    private long createDate;
    private int stars;
    private int great;
    /**
     * Kept as an int rather than a boolean. Its accessors keep the m prefix, as getmIsGreat and
     * setmIsGreat.
     */
    private int mIsGreat;
    private int comment;
    private String sourceId;//课程、专题id
    private String commentId;//评论id


    /**
     * Arguments are positional. great, mIsGreat and comment are three adjacent ints, and sourceId
     * and commentId are two trailing Strings, so swapping either group still compiles. The
     * trailing sourceId-then-commentId order matches CommentSub's constructor.
     */
    public CommentMain(int fromuId, String filePath, String fromuName, String content, long createDate, int stars, int great, int mIsGreat, int comment,String sourceId,String commentId) {
        this.fromuId = fromuId;
        this.filePath = filePath;
        this.fromuName = fromuName;
        this.content = content;
        this.createDate = createDate;
        this.stars = stars;
        this.great = great;
        this.mIsGreat = mIsGreat;
        this.comment = comment;
        this.sourceId = sourceId;
        this.commentId = commentId;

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFromuName() {
        return fromuName;
    }

    public void setFromuName(String fromuName) {
        this.fromuName = fromuName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getGreat() {
        return great;
    }

    public void setGreat(int great) {
        this.great = great;
    }

    /**
     * The getter name follows the field name mIsGreat directly, so it reads getmIsGreat rather
     * than getIsGreat.
     */
    public int getmIsGreat() {
        return mIsGreat;
    }

    public void setmIsGreat(int mIsGreat) {
        this.mIsGreat = mIsGreat;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}
