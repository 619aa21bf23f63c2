/*
 * Holds one page of the user's collected topics as CollectItem entries, plus a total kept as a
 * String.
 */
package com.example.module_thematic.bean;

import java.util.List;

/**
 * 我收藏的专题（分页）
 */
public class ThematicCollectBean {
    private String total;
    private List<CollectItem> items;

    public String getTotal() {
        return total;
    }

    public List<CollectItem> getItems() {
        return items;
    }
}
