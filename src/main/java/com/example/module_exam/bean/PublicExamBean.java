package com.example.module_exam.bean;

import java.util.List;

/**
 * One page of public exams: total is the count of all matching exams.
 */
public class PublicExamBean {
    private String total;
    private List<PublicExamItem> items;

    public String getTotal() {
        return total;
    }

    public List<PublicExamItem> getItems() {
        return items;
    }
}
