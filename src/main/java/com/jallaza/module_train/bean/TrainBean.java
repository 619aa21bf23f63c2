/*
 * total is a String and must be parsed before any arithmetic; items may be null.
 */
package com.jallaza.module_train.bean;

import java.util.List;

/**
 * 我的培训（已报名、已参加、我的班级）的一页
 */
public class TrainBean {
    private String total;
    private List<Item> items;

    public String getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }
}
