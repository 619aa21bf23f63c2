/*
 * Holds one entry of a comment list: a type string, meant to be one of the three TYPE_ constants,
 * alongside a CommentMain and a CommentSub payload. The constructor sets all three fields and
 * plain setters replace them later.
 */
package com.jallaza.module_course.vo;

public class Comment {
    public static final String TYPE_MAIN = "type_main";
    public static final String TYPE_SUB = "type_sub";
    public static final String TYPE_MORE = "type_more";
    /**
     * Neither the constructor nor setType checks this value against the TYPE_ constants, and
     * nothing ties it to which payload is filled in.
     */
    private String type;
    private CommentMain commentMain;
    private CommentSub commentSub;

    public Comment(String type, CommentMain commentMain,CommentSub commentSub) {
        this.type = type;
        this.commentMain = commentMain;
        this.commentSub = commentSub;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CommentMain getCommentMain() {
        return commentMain;
    }

    public void setCommentMain(CommentMain commentMain) {
        this.commentMain = commentMain;
    }

    public CommentSub getCommentSub() {
        return commentSub;
    }

    public void setCommentSub(CommentSub commentSub) {
        this.commentSub = commentSub;
    }
}
