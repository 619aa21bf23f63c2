/*
 * Holds one learning map returned by a map query: ids, names, remark and plan text, a completion
 * value, and course and exam counts. Its setters store values unchecked. Its fields match those of
 * PushLearnMapResponse apart from createDate, but this class has no conversion to LearnPushVO.
 */
package com.example.module_learn.home.bean;

/**
 * @Description：学习地图查询 bean
 */

public class MaplistResponse {

    private String id;
    private String pushId;
    private String pushName;
    private String learningRemark;
    private String learningPlan;
    private String updateDate;
    private String fileId;
    /**
     * phaseCount is a String while the other counts are ints, so it needs parsing before any
     * arithmetic.
     */
    private String phaseCount;
    private String learningmapName;
    /**
     * A double with no range enforced, so any value set is returned unchanged.
     */
    private double finishLv;
    /**
     * Reads 0 when never set.
     */
    private int status;
    /**
     * courseCount, olcourseCount and ftfcourseCount are separate ints, and nothing here keeps
     * courseCount equal to the sum of the other two.
     */
    private int courseCount;
    private int olcourseCount;
    private int ftfcourseCount;
    private int examCount;

    public String getLearningRemark() {
        return learningRemark;
    }

    public void setLearningRemark(String learningRemark) {
        this.learningRemark = learningRemark;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public double getFinishLv() {
        return finishLv;
    }

    public void setFinishLv(double finishLv) {
        this.finishLv = finishLv;
    }

    public String getLearningPlan() {
        return learningPlan;
    }

    public void setLearningPlan(String learningPlan) {
        this.learningPlan = learningPlan;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getOlcourseCount() {
        return olcourseCount;
    }

    public void setOlcourseCount(int olcourseCount) {
        this.olcourseCount = olcourseCount;
    }

    public int getFtfcourseCount() {
        return ftfcourseCount;
    }

    public void setFtfcourseCount(int ftfcourseCount) {
        this.ftfcourseCount = ftfcourseCount;
    }

    public String getLearningmapName() {
        return learningmapName;
    }

    public void setLearningmapName(String learningmapName) {
        this.learningmapName = learningmapName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhaseCount() {
        return phaseCount;
    }

    public void setPhaseCount(String phaseCount) {
        this.phaseCount = phaseCount;
    }
}
