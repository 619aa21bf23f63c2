package com.example.module_exam.vo;

/**
 * "More" row of an exam section: the relation type whose full list it opens.
 */
public class ExamMore {
    private int type;

    public ExamMore(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
