/*
 * Holds one favourited thematic, read only through getters. There is no constructor or setter, so
 * every field keeps null or 0 unless it is written directly.
 */
package com.example.module_thematic.bean;

/**
 * 收藏的专题：sourceId 为专题id
 */
public class CollectItem {
    private String sourceId;
    private String specialName;
    private String filePath;
    /**
     * The counters are longs here, while course and search beans use ints, so copying them into an
     * int field needs a narrowing cast.
     */
    private long views;
    private long great;
    private long collect;

    public String getSourceId() {
        return sourceId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getViews() {
        return views;
    }

    public long getGreat() {
        return great;
    }

    public long getCollect() {
        return collect;
    }
}
