/*
 * Holds one entry of a topic list page: an id, a name, a file path and the views, great and
 * collect counters. All fields are readable only through getters.
 */
package com.example.module_thematic.bean;

/**
 * 专题列表项
 */
public class ThematicItem {
    private String id;
    private String specialName;
    private String filePath;
    private long views;
    private long great;
    private long collect;

    public String getId() {
        return id;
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
