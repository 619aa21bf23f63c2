/*
 * Holds a list of courses shown on a lecturer's detail page. Each row carries both courseId and
 * sourceId, and which one names the course depends on the list it came from.
 */
package com.example.module_lecturer.bean;

import java.util.List;

/**
 * 讲师详情的课程列表（线上课程 / 线下课程 / 收藏）
 */
public class LectureContentResponse {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 课程：收藏列表中 sourceId 为课程id
     */
    public static class ItemsBean {
        private String courseId;
        /**
         * sourceId and courseId are separate fields, and neither is copied into the other here, so
         * the reader must pick the one its list fills.
         */
        private String sourceId;
        private String courseName;
        private String filePath;
        /**
         * The counters are ints, so a count that is not filled reads as 0.
         */
        private int views;
        private int great;
        private int collect;

        public String getCourseId() {
            return courseId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getViews() {
            return views;
        }

        public int getGreat() {
            return great;
        }

        public int getCollect() {
            return collect;
        }
    }
}
