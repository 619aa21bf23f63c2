package com.jallaza.module_question.bean;

import java.util.List;

/**
 * One page of the user's questionnaires: total is the count of all matching ones.
 */
public class QuestionBean {
    private String total;
    private List<QuestionItemBean> items;

    public String getTotal() {
        return total;
    }

    public List<QuestionItemBean> getItems() {
        return items;
    }
}
