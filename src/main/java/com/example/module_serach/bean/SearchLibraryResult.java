/*
 * Holds the library course search results. changeToSearchVO turns one course into a SearchResult
 * with its id, name, cover and lecturer number and name.
 */
package com.example.module_serach.bean;

import java.util.List;

/**
 * Library (face-to-face) courses whose name holds the keyword (the library list).
 */
public class SearchLibraryResult {

    /**
     * total is a string and must be parsed before it is used as a count.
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
        result.setId(item.courseId);
        result.setTitle(item.courseName);
        result.setFilePath(item.filePath);
        // lecturerNo is an int, so a missing value becomes 0, not null.
        result.setLecturerNo(item.lecturerNo);
        result.setLecturerName(item.lecturerName);
        return result;
    }

    public static class ItemsBean {
        private String courseId;
        private String courseName;
        private String filePath;
        private int lecturerNo;
        private String lecturerName;
    }
}
