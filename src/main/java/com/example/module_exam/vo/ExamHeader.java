package com.example.module_exam.vo;

/**
 * Header row of an exam section: the string resource of its title.
 */
public class ExamHeader {
    private int res;

    public ExamHeader(int res) {
        this.res = res;
    }

    public int getRes() {
        return res;
    }
}
