package com.jallaza.module_question.vo;

/**
 * "More" row of a questionnaire section: the relation type whose full list it opens.
 */
public class QuestionMore {
    private int type;

    public QuestionMore(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
