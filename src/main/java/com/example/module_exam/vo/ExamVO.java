/*
 * Holds one row of a mixed exam list: a type tag plus separate slots for a header, an exam item
 * and a "more" entry.
 */
package com.example.module_exam.vo;

public class ExamVO {
    /**
     * These are the allowed values for the type field. Each is a distinct string, so rows can be
     * told apart with equals.
     */
    public static final String TYPE_HEADER = "type_header";
    public static final String TYPE_MORE = "type_more";
    public static final String TYPE_EMPTY = "type_empty";
    public static final String TYPE_ITEM = "type_item";
    public static final String TYPE_BLANK = "type_blank";

    private String type;
    private ExamHeader examHeader;
    private ExamItem examItem;
    private ExamMore examMore;

    /**
     * Stores the tag and all three payload objects exactly as given, with no checks, so any slot
     * may be null.
     */
    public ExamVO(String type, ExamHeader examHeader, ExamItem examItem, ExamMore examMore) {
        this.type = type;
        this.examHeader = examHeader;
        this.examItem = examItem;
        this.examMore = examMore;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ExamHeader getExamHeader() {
        return examHeader;
    }

    public void setExamHeader(ExamHeader examHeader) {
        this.examHeader = examHeader;
    }

    public ExamItem getExamItem() {
        return examItem;
    }

    public void setExamItem(ExamItem examItem) {
        this.examItem = examItem;
    }

    public ExamMore getExamMore() {
        return examMore;
    }

    public void setExamMore(ExamMore examMore) {
        this.examMore = examMore;
    }
}
