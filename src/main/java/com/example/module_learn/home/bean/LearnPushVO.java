/*
 * Flat record for one pushed item, holding a title, a numeric type, ids, several time strings and
 * map or exam details, all stored unchecked through plain accessors.
 * PushLearnMapResponse.toLearnPushVO fills only id, type, title, mapLevel, mapFileId,
 * mapCourseCount, pushTime and pushId, leaving the rest at null or 0. LearnPushVOComparator orders
 * instances by pushTime.
 */
package com.example.module_learn.home.bean;

/**
 * @Description：推送地图 bean
 */

public class LearnPushVO {

    private String title;
    /**
     * toLearnPushVO sets this to 4 for every item built from a pushed map.
     */
    private int type;
    private String id;
    /**
     * trainTime, courseEndDate, pushTime and testEndTime are Strings, so any ordering of them is
     * text order, not date order.
     */
    private String trainTime;
    private String trainLocation;
    private String pushId;
    private String courseEndDate;
    private String url;
    /**
     * Read by LearnPushVOComparator, so it must be non-null on every element sorted with it; a
     * null makes compare throw NullPointerException.
     */
    private String pushTime;
    private String testEndTime;
    private String mapLevel;
    /**
     * The String form of a count; toLearnPushVO stores a course count of 12 as "12".
     */
    private String mapCourseCount;
    private String examId;
    private String relationId;
    /**
     * passFlag through markFlag are ints that read 0 when unset, unlike ExamBean in
     * LearnMapPhaseResponse, where passFlag is an Object.
     */
    private int passFlag;
    private int examStatus;
    private int makeup;
    private int markFlag;
    /**
     * 学习地图编号
     */
    private String mapFileId;
    private int resultFlag;

    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public int getMarkFlag() {
        return markFlag;
    }

    public void setMarkFlag(int markFlag) {
        this.markFlag = markFlag;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(int passFlag) {
        this.passFlag = passFlag;
    }

    public int getMakeup() {
        return makeup;
    }

    public void setMakeup(int makeup) {
        this.makeup = makeup;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getMapFileId() {
        return mapFileId;
    }

    public void setMapFileId(String mapFileId) {
        this.mapFileId = mapFileId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getCourseEndDate() {
        return courseEndDate;
    }

    public void setCourseEndDate(String courseEndDate) {
        this.courseEndDate = courseEndDate;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Declared below its accessors, which Java permits because field position does not affect
     * access; it starts null like the other String fields.
     */
    private String courseId;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public String getTrainLocation() {
        return trainLocation;
    }

    public void setTrainLocation(String trainLocation) {
        this.trainLocation = trainLocation;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getTestEndTime() {
        return testEndTime;
    }

    public void setTestEndTime(String testEndTime) {
        this.testEndTime = testEndTime;
    }

    public String getMapLevel() {
        return mapLevel;
    }

    public void setMapLevel(String mapLevel) {
        this.mapLevel = mapLevel;
    }

    public String getMapCourseCount() {
        return mapCourseCount;
    }

    public void setMapCourseCount(String mapCourseCount) {
        this.mapCourseCount = mapCourseCount;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
