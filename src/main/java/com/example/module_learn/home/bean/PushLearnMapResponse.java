/*
 * Holds one pushed learning map and turns it into a LearnPushVO through the static toLearnPushVO,
 * so it can be listed and sorted with other pushed items. The conversion copies id,
 * learningmapName, phaseCount, fileId, courseCount, createDate and pushId. finishLv, status, the
 * exam and split course counts, remark, plan, pushName and updateDate are not carried over.
 */
package com.example.module_learn.home.bean;

/**
 * @Description：查询推送的地图  bean
 */

public class PushLearnMapResponse {

    /**
     * createDate becomes the VO's pushTime, so it is the key LearnPushVOComparator sorts on.
     */
    private String createDate;
    private String updateDate;
    private String id;
    private String pushId;
    private int courseCount;
    private String pushName;
    private String learningmapName;
    private String learningRemark;
    private String learningPlan;
    private double finishLv;
    private int examCount;
    private int olcourseCount;
    private int ftfcourseCount;
    private String fileId;
    private String phaseCount;
    private int status;

    /**
     * Static and reads every value from the argument, using no instance state, so a null map
     * throws NullPointerException at the first getter.
     */
    public static LearnPushVO toLearnPushVO(PushLearnMapResponse map) {
        LearnPushVO vo = new LearnPushVO();
        vo.setId(map.getId());
        // Fixed at 4 for every map converted here, whatever the map's own status.
        vo.setType(4);
        vo.setTitle(map.getLearningmapName());
        // phaseCount goes to mapLevel and fileId goes to mapFileId unchanged, both as Strings.
        vo.setMapLevel(map.getPhaseCount());
        vo.setMapFileId(map.getFileId());
        // The int count becomes text: a count of 7 gives "7", and a count never set gives "0".
        vo.setMapCourseCount(String.valueOf(map.getCourseCount()));
        // pushTime takes createDate, not updateDate, so sorting follows when the map was created.
        vo.setPushTime(map.getCreateDate());
        vo.setPushId(map.getPushId());
        return vo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getFtfcourseCount() {
        return ftfcourseCount;
    }

    public void setFtfcourseCount(int ftfcourseCount) {
        this.ftfcourseCount = ftfcourseCount;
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

    public int getOlcourseCount() {
        return olcourseCount;
    }

    public void setOlcourseCount(int olcourseCount) {
        this.olcourseCount = olcourseCount;
    }

    public double getFinishLv() {
        return finishLv;
    }

    public void setFinishLv(double finishLv) {
        this.finishLv = finishLv;
    }

    public String getLearningmapName() {
        return learningmapName;
    }

    public void setLearningmapName(String learningmapName) {
        this.learningmapName = learningmapName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public String getLearningRemark() {
        return learningRemark;
    }

    public void setLearningRemark(String learningRemark) {
        this.learningRemark = learningRemark;
    }

    public String getLearningPlan() {
        return learningPlan;
    }

    public void setLearningPlan(String learningPlan) {
        this.learningPlan = learningPlan;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
