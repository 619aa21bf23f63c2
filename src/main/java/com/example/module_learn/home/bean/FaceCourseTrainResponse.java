/*
 * Plain data holder for one face-to-face training record, with no logic of its own. Each getter
 * returns its field unchanged, and each setter overwrites it without checks, so nulls, zero and
 * negative numbers are kept exactly as given. Fields that are never set keep Java defaults: 0 for
 * int and long, null for String. The accessors are grouped differently from the field
 * declarations, but every field except bgFee's neighbours in name has a matching getter and setter
 * pair named after it.
 */
package com.example.module_learn.home.bean;

public class FaceCourseTrainResponse {

    /**
     * auditFlag is an int, and auditFlagStr beside it is a separate String field. Setting one
     * never updates the other, so they can disagree.
     */
    private int auditFlag;
    private String auditFlagStr;
    /**
     * averageCost is held as a String while bgFee and credit are ints, so callers must parse it
     * themselves before doing any arithmetic.
     */
    private String averageCost;
    private int bgFee;
    private int credit;
    private int deleteFlag;
    private int effectiveNbr;
    /**
     * endDate, signEndDate, startDate and updateDate are longs. Nothing here checks their order,
     * so startDate may be later than endDate.
     */
    private long endDate;
    private int evaluationQrCode;
    private String fileId;
    private String fileName;
    private String filePath;
    private int fileType;
    private int headMasterId;
    private String headMasterName;
    /**
     * id, tenantId, parentTenantId and fileId are Strings, while orgId, headMasterId and modifieBy
     * are ints. Code that compares them has to convert between the two.
     */
    private String id;
    private int ifWithdraw;
    /**
     * modifieBy and modifieName are used as spelled. Their accessors repeat the same spelling, so
     * any code that looks members up by name must use it too.
     */
    private int modifieBy;
    private String modifieName;
    private int orgId;
    private String orgName;
    private String parentTenantId;
    private int pushFlag;
    private long signEndDate;
    private int signEvaluationType;
    private int signNbr;
    private int signQrCode;
    private int signUp;
    private long startDate;
    private int state;
    private String tenantId;
    private String trainAddress;
    private String trainLevel;
    private String trainName;
    private String trainRemark;
    private int trainType;
    private long updateDate;
    private int userFlag;
    private int visible;
    /**
     * feedbackStatus is declared last, but its getter and setter follow the same plain pattern as
     * every other field.
     */
    private int feedbackStatus;

    /**
     * Each accessor below only reads or writes its own field. No value depends on another field,
     * so the setters can be called in any order.
     */
    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getModifieBy() {
        return modifieBy;
    }

    public void setModifieBy(int modifieBy) {
        this.modifieBy = modifieBy;
    }

    public String getModifieName() {
        return modifieName;
    }

    public void setModifieName(String modifieName) {
        this.modifieName = modifieName;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentTenantId() {
        return parentTenantId;
    }

    public void setParentTenantId(String parentTenantId) {
        this.parentTenantId = parentTenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public int getHeadMasterId() {
        return headMasterId;
    }

    public void setHeadMasterId(int headMasterId) {
        this.headMasterId = headMasterId;
    }

    public String getHeadMasterName() {
        return headMasterName;
    }

    public void setHeadMasterName(String headMasterName) {
        this.headMasterName = headMasterName;
    }

    public int getBgFee() {
        return bgFee;
    }

    public void setBgFee(int bgFee) {
        this.bgFee = bgFee;
    }

    public String getAverageCost() {
        return averageCost;
    }

    public void setAverageCost(String averageCost) {
        this.averageCost = averageCost;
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

    public String getTrainAddress() {
        return trainAddress;
    }

    public void setTrainAddress(String trainAddress) {
        this.trainAddress = trainAddress;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(int auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getAuditFlagStr() {
        return auditFlagStr;
    }

    public void setAuditFlagStr(String auditFlagStr) {
        this.auditFlagStr = auditFlagStr;
    }

    public int getIfWithdraw() {
        return ifWithdraw;
    }

    public void setIfWithdraw(int ifWithdraw) {
        this.ifWithdraw = ifWithdraw;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSignNbr() {
        return signNbr;
    }

    public void setSignNbr(int signNbr) {
        this.signNbr = signNbr;
    }

    public int getSignUp() {
        return signUp;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public int getEffectiveNbr() {
        return effectiveNbr;
    }

    public void setEffectiveNbr(int effectiveNbr) {
        this.effectiveNbr = effectiveNbr;
    }

    public long getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(long signEndDate) {
        this.signEndDate = signEndDate;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public String getTrainRemark() {
        return trainRemark;
    }

    public void setTrainRemark(String trainRemark) {
        this.trainRemark = trainRemark;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getSignQrCode() {
        return signQrCode;
    }

    public void setSignQrCode(int signQrCode) {
        this.signQrCode = signQrCode;
    }

    public int getEvaluationQrCode() {
        return evaluationQrCode;
    }

    public void setEvaluationQrCode(int evaluationQrCode) {
        this.evaluationQrCode = evaluationQrCode;
    }

    public int getSignEvaluationType() {
        return signEvaluationType;
    }

    public void setSignEvaluationType(int signEvaluationType) {
        this.signEvaluationType = signEvaluationType;
    }

    public String getTrainLevel() {
        return trainLevel;
    }

    public void setTrainLevel(String trainLevel) {
        this.trainLevel = trainLevel;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }
}
