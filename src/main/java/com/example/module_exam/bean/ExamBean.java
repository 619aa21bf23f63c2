package com.example.module_exam.bean;

import java.util.List;

/**
 * One page of the user's exam records: total is the count of all matching records.
 */
public class ExamBean {
    private String total;
    private List<Item> items;

    public String getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }
}
