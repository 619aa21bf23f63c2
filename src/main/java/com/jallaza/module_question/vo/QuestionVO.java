package com.jallaza.module_question.vo;

/**
 * One row of a questionnaire list. The type ("type_header", "type_item", "type_empty",
 * "type_blank", "type_more") says which payload is set.
 */
public class QuestionVO {
    private String type;
    private QuestionHeader questionHeader;
    private QuestionItem questionItem;
    private QuestionMore questionMore;

    public QuestionVO(String type, QuestionHeader questionHeader, QuestionItem questionItem, QuestionMore questionMore) {
        this.type = type;
        this.questionHeader = questionHeader;
        this.questionItem = questionItem;
        this.questionMore = questionMore;
    }

    public String getType() {
        return type;
    }

    public QuestionHeader getQuestionHeader() {
        return questionHeader;
    }

    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    public QuestionMore getQuestionMore() {
        return questionMore;
    }
}
