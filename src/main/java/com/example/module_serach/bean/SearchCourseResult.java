/*
 * Holds the online-course search results. changeToSearchVO turns one course into a SearchResult
 * with its id, name, cover and three counters.
 */
package com.example.module_serach.bean;

import java.util.List;

/**
 * Online courses whose name holds the keyword (the online-course list).
 */
public class SearchCourseResult {

    /**
     * total is a string and must be parsed before it is compared with the number of loaded rows.
     */
    private String total;
    private List<ItemsBean> items;

    public String getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * The method reads the private fields of ItemsBean directly, which Java allows because it is
     * nested in this class. A null item throws.
     */
    public static SearchResult changeToSearchVO(ItemsBean item) {
        SearchResult result = new SearchResult();
        // The course id becomes the generic id, and the course name becomes the title.
        result.setId(item.courseId);
        result.setTitle(item.courseName);
        result.setFilePath(item.filePath);
        result.setViews(item.views);
        result.setGreat(item.great);
        result.setCollect(item.collect);
        return result;
    }

    public static class ItemsBean {
        private String courseId;
        private String courseName;
        private String filePath;
        private int views;
        private int great;
        private int collect;
    }
}
