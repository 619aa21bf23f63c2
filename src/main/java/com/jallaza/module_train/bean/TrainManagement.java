/*
 * Holds one training record as a plain data carrier. Every field is private and is reached only
 * through a matching getter and setter, with no checks, conversions or derived values anywhere in
 * the class. Fields typed Object accept a value of any type and are returned exactly as stored, so
 * callers must check or cast them before use. int fields start at 0 and String or Object fields
 * start at null until a setter runs, so an unset int cannot be told apart from a real 0. Paired
 * fields, such as a date and its string form, are stored separately and never kept in step.
 */
package com.jallaza.module_train.bean;

public class TrainManagement {

    /**
     * Stored as an int rather than a boolean, so any value passes through; the class does not
     * restrict it to 0 and 1.
     */
    private int ifWithdraw;//是否允许撤回培训
    /**
     * No check keeps effectiveNbr at or below userNbr. Both counts are set independently and are
     * stored even if negative.
     */
    private int effectiveNbr;//有效学员
    private int userNbr;//总学员
    /**
     * Kept apart from releaseDate, which is declared further down. Setting one never updates the
     * other, so a caller that needs both must set both.
     */
    private String releaseDateStr;//发布日期
    /**
     * Typed Object, so whatever value was set comes back unchanged and must be cast by the reader;
     * it is null when never set.
     */
    private Object evaluationFlag;//课程评估标识
    private Object signEndDate;//签到结束时间
    /**
     * No comment or logic here gives this flag a meaning. Like the other Object fields, it holds
     * any value and defaults to null.
     */
    private Object flag;
    private String evaluationId;//评估id
    private String parentTenantId;//父租户id
    private Object bgFee;
    private Object infoId;
    private String trainAddress;//培训地址
    /**
     * A single int code covers both sign-in and evaluation; the class assigns no meaning to
     * particular values.
     */
    private int signEvaluationType;//签到和评估方式
    /**
     * Stored as an int, not as image data or text, so whatever this code stands for must be
     * resolved outside the class.
     */
    private int signQrCode;//签到二维码
    private String telPhone;//服务热线
    private String trainName;//培训名称
    /**
     * headMasterId is an int, while headMasterName is a String declared further down; the two are
     * set separately and may disagree.
     */
    private int headMasterId;
    /**
     * A collection of IDs held as Object, so its concrete form depends entirely on what the setter
     * received.
     */
    private Object groupIds;//分组id集合
    /**
     * auditFlag, auditFlagStr and auditFlagStrEn are three independent fields; changing the int
     * does not refresh either text field.
     */
    private int auditFlag;//是否需要审核
    private int deleteFlag;//是否删除
    /**
     * Held as a String, so no arithmetic or rounding is done here. Parsing it to a number is the
     * caller's job and can fail on non-numeric text.
     */
    private String averageCost;//平均费用
    /**
     * The record ID is a String here, while orgId and headMasterId are ints, so IDs from this
     * class are not interchangeable without conversion.
     */
    private String id;//id
    private Object createBy;
    private String auditFlagStr;//审核内容
    /**
     * startDate and endDate are raw Strings; no format is enforced, and nothing checks that the
     * start comes before the end.
     */
    private String startDate;//开始时间
    private Object signState;//课程签到状态
    private Object signId;//签到记录id
    private String endDate;//结束时间
    private Object evaluationName;//评估名称
    private String signCondition;//签到条件
    /**
     * orgId holds a single department as an int, while orgIds holds a collection as Object;
     * neither is derived from the other.
     */
    private int orgId;//部门id
    private String orgName;//部门名称
    private Object orgIds;//部门id集合
    /**
     * tenantId and parentTenantId are plain Strings with no link checked between them, and
     * tenantName is an Object set on its own.
     */
    private String tenantId;//租户id
    private Object tenantName;//租户名字
    private Object nbr;
    private Object credit;//学分
    private Object visible;//是否可见
    private String trainRemark;//简介
    private int evaluationQrCode;//评估二维码
    private int pushFlag;
    private Object createName;//创建人名字

    /**
     * An int, so participation is whatever value was set; a record whose setter never ran returns
     * the default 0.
     */
    private int userFlag;//是否参与
    /**
     * Typed Object, unlike userFlag, which is an int; the class treats the two as unrelated, and
     * each is set independently.
     */
    private Object allUserFlag;
    private String auditFlagStrEn;

    /**
     * A sign-in count kept separately from userNbr and effectiveNbr; no relation among the three
     * is enforced.
     */
    private int signNbr;

    public String getAuditFlagStrEn() {
        return auditFlagStrEn;
    }

    public void setAuditFlagStrEn(String auditFlagStrEn) {
        this.auditFlagStrEn = auditFlagStrEn;
    }

    public Object getAllUserFlag() {
        return allUserFlag;
    }

    public void setAllUserFlag(Object allUserFlag) {
        this.allUserFlag = allUserFlag;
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

    public String getAverageCost() {
        return averageCost;
    }

    public void setAverageCost(String averageCost) {
        this.averageCost = averageCost;
    }

    public Object getBgFee() {
        return bgFee;
    }

    public void setBgFee(Object bgFee) {
        this.bgFee = bgFee;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    /**
     * Returns a field declared near the end of the class. Java lets fields be declared after the
     * methods that use them, so the declaration order has no effect.
     */
    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public Object getCredit() {
        return credit;
    }

    public void setCredit(Object credit) {
        this.credit = credit;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getEffectiveNbr() {
        return effectiveNbr;
    }

    public void setEffectiveNbr(int effectiveNbr) {
        this.effectiveNbr = effectiveNbr;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Object getEvaluationFlag() {
        return evaluationFlag;
    }

    public void setEvaluationFlag(Object evaluationFlag) {
        this.evaluationFlag = evaluationFlag;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public Object getEvaluationName() {
        return evaluationName;
    }

    public void setEvaluationName(Object evaluationName) {
        this.evaluationName = evaluationName;
    }

    public int getEvaluationQrCode() {
        return evaluationQrCode;
    }

    public void setEvaluationQrCode(int evaluationQrCode) {
        this.evaluationQrCode = evaluationQrCode;
    }

    public Object getFileId() {
        return fileId;
    }

    public void setFileId(Object fileId) {
        this.fileId = fileId;
    }

    public Object getFileName() {
        return fileName;
    }

    public void setFileName(Object fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Object getFileType() {
        return fileType;
    }

    public void setFileType(Object fileType) {
        this.fileType = fileType;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(Object groupIds) {
        this.groupIds = groupIds;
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

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIfWithdraw() {
        return ifWithdraw;
    }

    public void setIfWithdraw(int ifWithdraw) {
        this.ifWithdraw = ifWithdraw;
    }

    public Object getInfoId() {
        return infoId;
    }

    public void setInfoId(Object infoId) {
        this.infoId = infoId;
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

    public Object getNbr() {
        return nbr;
    }

    public void setNbr(Object nbr) {
        this.nbr = nbr;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public Object getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(Object orgIds) {
        this.orgIds = orgIds;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getParentTenantId() {
        return parentTenantId;
    }

    public void setParentTenantId(String parentTenantId) {
        this.parentTenantId = parentTenantId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleaseDateStr() {
        return releaseDateStr;
    }

    public void setReleaseDateStr(String releaseDateStr) {
        this.releaseDateStr = releaseDateStr;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getSignCondition() {
        return signCondition;
    }

    public void setSignCondition(String signCondition) {
        this.signCondition = signCondition;
    }

    public Object getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(Object signEndDate) {
        this.signEndDate = signEndDate;
    }

    public int getSignEvaluationType() {
        return signEvaluationType;
    }

    public void setSignEvaluationType(int signEvaluationType) {
        this.signEvaluationType = signEvaluationType;
    }

    public Object getSignId() {
        return signId;
    }

    public void setSignId(Object signId) {
        this.signId = signId;
    }

    public int getSignNbr() {
        return signNbr;
    }

    public void setSignNbr(int signNbr) {
        this.signNbr = signNbr;
    }

    public int getSignQrCode() {
        return signQrCode;
    }

    public void setSignQrCode(int signQrCode) {
        this.signQrCode = signQrCode;
    }

    public Object getSignRemark() {
        return signRemark;
    }

    public void setSignRemark(Object signRemark) {
        this.signRemark = signRemark;
    }

    public Object getSignState() {
        return signState;
    }

    public void setSignState(Object signState) {
        this.signState = signState;
    }

    public int getSignUp() {
        return signUp;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the int state declared below; 0 is both the default and a possible real value.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Object getTenantName() {
        return tenantName;
    }

    public void setTenantName(Object tenantName) {
        this.tenantName = tenantName;
    }

    public String getTrainAddress() {
        return trainAddress;
    }

    public void setTrainAddress(String trainAddress) {
        this.trainAddress = trainAddress;
    }

    public String getTrainLevel() {
        return trainLevel;
    }

    public void setTrainLevel(String trainLevel) {
        this.trainLevel = trainLevel;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTrainRemark() {
        return trainRemark;
    }

    public void setTrainRemark(String trainRemark) {
        this.trainRemark = trainRemark;
    }

    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public Object getTrainingItemId() {
        return trainingItemId;
    }

    public void setTrainingItemId(Object trainingItemId) {
        this.trainingItemId = trainingItemId;
    }

    public Object getTrainingItemName() {
        return trainingItemName;
    }

    public void setTrainingItemName(Object trainingItemName) {
        this.trainingItemName = trainingItemName;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getUserNbr() {
        return userNbr;
    }

    public void setUserNbr(int userNbr) {
        this.userNbr = userNbr;
    }

    public Object getVisible() {
        return visible;
    }

    public void setVisible(Object visible) {
        this.visible = visible;
    }

    /**
     * 发布日期
     */
    private String releaseDate;
    /**
     * hours is a String, so any duration is neither checked nor converted here.
     */
    private String hours;

    private String headMasterName;

    /**
     * trainingItemId and trainingItemName are both Object and are stored without inspection.
     */
    private Object trainingItemId;

    private Object trainingItemName;

    /**
     * trainType is an int and trainLevel a String; this class defines no values for either.
     */
    private int trainType;

    private String trainLevel;

    /**
     * 培训状态
     */
    private int state;

    /**
     * signUp is an int, separate from signState and signId, which are Object; this class does not
     * relate them.
     */
    private int signUp;

    private int modifieBy;//修改人id

    /**
     * 修改人
     */
    private String modifieName;

    /**
     * createDate and updateDate are Object, while startDate and endDate are Strings, so readers
     * cannot assume the same type across the date fields.
     */
    private Object createDate;
    private Object updateDate;

    private Object remark;

    /**
     * The file fields mix types: filePath is a String, while fileId, fileName and fileType are
     * Object, so only filePath can be used as text without a cast.
     */
    private Object fileId;

    private Object fileName;

    private String filePath;

    private Object fileType;

    private Object signRemark;
}
