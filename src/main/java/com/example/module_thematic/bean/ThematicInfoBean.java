/*
 * Read-only detail of a single topic: its name, synopsis, file path, three counters and two status
 * flags.
 */
package com.example.module_thematic.bean;

/**
 * 专题详情：greatStatus/collectStatus 为 2 表示已点赞/已收藏
 */
public class ThematicInfoBean {
    private String specialName;
    private String specialSynopsis;
    private String filePath;
    private long views;
    private long great;
    /**
     * The field is an int, so a value that was never set reads as 0, which is not the liked value
     * 2.
     */
    private int greatStatus;
    private long collect;
    /**
     * Follows the same rule as greatStatus: an unset field reads 0, and only 2 marks the topic as
     * collected.
     */
    private int collectStatus;

    public String getSpecialName() {
        return specialName;
    }

    public String getSpecialSynopsis() {
        return specialSynopsis;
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

    public int getGreatStatus() {
        return greatStatus;
    }

    public long getCollect() {
        return collect;
    }

    public int getCollectStatus() {
        return collectStatus;
    }
}
