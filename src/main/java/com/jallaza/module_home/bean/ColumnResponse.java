/*
 * Read-only home column data: a numeric relation type, a name in two languages, and a list of
 * entries. Each ListBean entry carries a related object's id and name, a picture path, a level
 * name in two languages and two long counters. Nothing is set from code here, so every field keeps
 * its Java default until it is filled.
 */
package com.jallaza.module_home.bean;

import java.util.List;

/**
 * 首页栏目：relationType 决定栏目类型，list 为栏目内容
 */
public class ColumnResponse {
    /**
     * An int, so it is 0 when the value is absent.
     */
    private int relationType;
    private String columnName;
    private String columnNameEng;
    private List<ListBean> list;

    public int getRelationType() {
        return relationType;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnNameEng() {
        return columnNameEng;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One item of a column. It is a static nested class, so it can be created without a
     * ColumnResponse.
     */
    public static class ListBean {
        private String relationId;
        private String relationName;
        private String filePath;
        private String levelName;
        private String levelNameEn;
        private long great;
        private long collect;

        public String getRelationId() {
            return relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getLevelNameEn() {
            return levelNameEn;
        }

        public long getGreat() {
            return great;
        }

        public long getCollect() {
            return collect;
        }
    }
}
