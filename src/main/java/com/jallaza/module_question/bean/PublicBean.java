package com.jallaza.module_question.bean;

import java.util.List;

/**
 * One page of public questionnaires: total is the count of all matching ones.
 */
public class PublicBean {
    private String total;
    private List<PublicItem> items;

    public String getTotal() {
        return total;
    }

    public List<PublicItem> getItems() {
        return items;
    }
}
