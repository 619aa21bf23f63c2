/*
 * Holds one page of topic list items together with a total, which is kept as a String rather than
 * a number.
 */
package com.example.module_thematic.bean;

import java.util.List;

/**
 * 专题列表（分页）
 */
public class ThematicBean {
    private String total;
    private List<ThematicItem> items;

    public String getTotal() {
        return total;
    }

    public List<ThematicItem> getItems() {
        return items;
    }
}
