/*
 * Holds the union of the fields shown by the five search lists. Each list fills only its own
 * group, and the others keep their defaults: null for Strings and 0 for numbers. For example, a
 * lecturer hit reads views 0 and startDate 0, so a holder must read only the fields its list sets.
 */
package com.example.module_serach.bean;

/**
 * One search hit, whichever list it came from (course, lecturer, thematic, training, library); each
 * list's changeToSearchVO fills the fields its row shows.
 */
public class SearchResult {

    /**
     * Every converter sets id, title and filePath.
     */
    private String id;
    private String title;
    private String filePath;
    /**
     * Set by the course and thematic converters only.
     */
    private int views;
    private int great;
    private int collect;
    /**
     * Set by the lecturer converter, together with the two level names.
     */
    private int collectStatus;
    private String levelName;
    private String levelNameEn;
    /**
     * Set by the library converter, together with lecturerName.
     */
    private int lecturerNo;
    private String lecturerName;
    /**
     * Set by the training converter, together with the two audit texts and the two dates.
     */
    private String headMasterName;
    private String auditFlagStr;
    private String auditFlagStrEn;
    /**
     * The dates are longs copied unchanged from the training bean; a hit of any other kind reads
     * 0.
     */
    private long startDate;
    private long endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getGreat() {
        return great;
    }

    public void setGreat(int great) {
        this.great = great;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelNameEn() {
        return levelNameEn;
    }

    public void setLevelNameEn(String levelNameEn) {
        this.levelNameEn = levelNameEn;
    }

    public int getLecturerNo() {
        return lecturerNo;
    }

    public void setLecturerNo(int lecturerNo) {
        this.lecturerNo = lecturerNo;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getHeadMasterName() {
        return headMasterName;
    }

    public void setHeadMasterName(String headMasterName) {
        this.headMasterName = headMasterName;
    }

    public String getAuditFlagStr() {
        return auditFlagStr;
    }

    public void setAuditFlagStr(String auditFlagStr) {
        this.auditFlagStr = auditFlagStr;
    }

    public String getAuditFlagStrEn() {
        return auditFlagStrEn;
    }

    public void setAuditFlagStrEn(String auditFlagStrEn) {
        this.auditFlagStrEn = auditFlagStrEn;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
