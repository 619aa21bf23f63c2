package com.jallaza.module_question.vo;

/**
 * Header row of a questionnaire section: the string resource of its title.
 */
public class QuestionHeader {
    private int res;

    public QuestionHeader(int res) {
        this.res = res;
    }

    public int getRes() {
        return res;
    }
}
