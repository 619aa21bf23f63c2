/*
 * Holds the lecturer search results. changeToSearchVO turns one lecturer into a SearchResult with
 * the id, name, cover, level names and follow flag, leaving the course counters at 0.
 */
package com.example.module_serach.bean;

import java.util.List;

/**
 * Lecturers whose name holds the keyword (the lecturer list); collectStatus 1 = followed.
 */
public class SearchLectureResult {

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
        // The title comes from userName; this bean has no other name field.
        result.setTitle(item.userName);
        result.setFilePath(item.filePath);
        result.setLevelName(item.levelName);
        result.setLevelNameEn(item.levelNameEn);
        // The follow flag is copied unchanged, so the row shows the state it had when the search
        // ran.
        result.setCollectStatus(item.collectStatus);
        return result;
    }

    public static class ItemsBean {
        private String id;
        private String userName;
        private String filePath;
        private String levelName;
        private String levelNameEn;
        private int collectStatus;
    }
}
