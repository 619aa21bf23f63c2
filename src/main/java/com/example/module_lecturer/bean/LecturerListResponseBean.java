/*
 * Holds one page of lecturers. total is the overall count and items holds this page's rows. Each
 * row has both id and lecturerId, and the list decides which one names the lecturer. collectStatus
 * is the only field with a setter, so the follow state is the one value that can change after
 * loading.
 */
package com.example.module_lecturer.bean;

import java.util.List;

/**
 * 讲师列表 / 我关注的讲师（分页）
 */
public class LecturerListResponseBean {
    /**
     * total is a string; it must be parsed before it is compared with the number of loaded rows.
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
     * 讲师：collectStatus 为 1 表示已关注；我关注的讲师列表中 lecturerId 为讲师id
     */
    public static class ItemsBean {
        private String id;
        private String lecturerId;
        private String userName;
        private String lecturerName;
        private String filePath;
        private String remark;
        private String levelName;
        private String levelNameEn;
        /**
         * collectStatus is the follow flag; collect is a separate count.
         */
        private int collectStatus;
        private int collect;
        /**
         * ftfcourseNum and olcourseNum are separate int counts that read as 0 when not filled.
         */
        private int ftfcourseNum;
        private int olcourseNum;

        public String getId() {
            return id;
        }

        public String getLecturerId() {
            return lecturerId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getRemark() {
            return remark;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getLevelNameEn() {
            return levelNameEn;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        /**
         * Lets a screen change the follow state of a row already in memory without fetching the
         * list again.
         */
        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public int getCollect() {
            return collect;
        }

        public int getFtfcourseNum() {
            return ftfcourseNum;
        }

        public int getOlcourseNum() {
            return olcourseNum;
        }
    }
}
