/*
 * Holds the thematic search results. changeToSearchVO turns one thematic into a SearchResult with
 * its id, name, cover and three counters, the same fields a course hit fills.
 */
package com.example.module_serach.bean;

import java.util.List;

/**
 * Thematics whose name holds the keyword (the thematic list).
 */
public class SearchThematicResult {

    /**
     * total is a string and must be parsed before it is used as a number.
     */
    private String total;
    private List<ItemsBean> items;

    public String getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static SearchResult changeToSearchVO(ItemsBean item) {
        SearchResult result = new SearchResult();
        result.setId(item.id);
        // specialName is the thematic's name and becomes the title.
        result.setTitle(item.specialName);
        result.setFilePath(item.filePath);
        result.setViews(item.views);
        result.setGreat(item.great);
        result.setCollect(item.collect);
        return result;
    }

    public static class ItemsBean {
        private String id;
        private String specialName;
        private String filePath;
        private int views;
        private int great;
        private int collect;
    }
}
