/*
 * Holds the values of one exam row. All twelve values are passed to the constructor and exposed
 * through getters, and no method changes them afterwards.
 */
package com.example.module_exam.vo;

/**
 * Exam row built from one exam record (bean.Item).
 */
public class ExamItem {
    private String examId;
    private String examName;
    private int examType;
    private String endTime;
    private double score;
    private int passFlag;
    private int makeup;
    private int markFlag;
    private String id;
    private String relationId;
    private double credit;
    private int resultFlag;

    /**
     * Arguments are positional, and several neighbours share a type (the String ids, and the int
     * flags passFlag, makeup and markFlag). Swapping two of them still compiles but mislabels the
     * row, so callers must keep this exact order.
     */
    public ExamItem(String examId, String examName, int examType, String endTime, double score, int passFlag,
                    int makeup, int markFlag, String id, String relationId, double credit, int resultFlag) {
        this.examId = examId;
        this.examName = examName;
        this.examType = examType;
        this.endTime = endTime;
        this.score = score;
        this.passFlag = passFlag;
        this.makeup = makeup;
        this.markFlag = markFlag;
        this.id = id;
        this.relationId = relationId;
        this.credit = credit;
        this.resultFlag = resultFlag;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public int getExamType() {
        return examType;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getScore() {
        return score;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public int getMakeup() {
        return makeup;
    }

    public int getMarkFlag() {
        return markFlag;
    }

    public String getId() {
        return id;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getResultFlag() {
        return resultFlag;
    }
}
