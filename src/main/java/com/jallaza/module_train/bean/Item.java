/*
 * Holds one training record as a flat set of private fields, each read and written through a plain
 * getter and setter with no checks or derived values. Reference fields, including the many typed
 * as Object, start as null, and int and long fields start at 0 until a setter runs. An unset
 * numeric field therefore cannot be told apart from a real zero. Getters return the stored
 * reference itself, so a mutable object obtained from one is shared with this Item.
 */
package com.jallaza.module_train.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field must be
 * filled through setters.
 */
public class Item {
    private String id;
    private String trainName;
    /**
     * Object-typed fields accept a value of any type. Code that reads one must check its runtime
     * type before casting, or a ClassCastException follows.
     */
    private Object trainingItemId;
    private Object trainingItemName;
    private String filePath;
    private Object fileId;
    private Object fileName;
    private Object fileType;
    private Object credit;
    /**
     * averageCost is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String averageCost;
    private Object effectiveNbr;
    private int trainType;
    private Object trainLevel;
    private Object trainAddress;
    /**
     * The three dates are raw long values. Nothing here converts them or checks that endDate is
     * not before startDate.
     */
    private long startDate;
    private long endDate;
    private long releaseDate;
    /**
     * releaseDateStr is a separate field: setting releaseDate does not update it, so the two can
     * disagree.
     */
    private String releaseDateStr;
    /**
     * nbr, userNbr and signNbr are independent counts. No code here relates them to each other or
     * bounds them, so a negative value is stored as given.
     */
    private int nbr;
    private int userNbr;
    private Object hours;
    /**
     * flag, state, userFlag, deleteFlag, auditFlag and signState are plain ints with no named
     * constants here. Their meanings are fixed only by the code that sets and reads them.
     */
    private int flag;
    private int state;
    private int userFlag;
    private Object allUserFlag;
    private int ifWithdraw;
    private Object groupIds;
    private Object trainRemark;
    private Object signCondition;
    private int signNbr;
    private Object signEndDate;
    /**
     * headMasterId is an int while id, tenantId and signId are Strings, so ids in this record are
     * not stored or compared the same way.
     */
    private int headMasterId;
    private String headMasterName;
    private String tenantId;
    private String parentTenantId;
    private Object tenantName;
    private Object orgId;
    private Object orgName;
    private Object createName;
    private Object pushFlag;
    private Object signUp;
    private Object createBy;
    private Object updateDate;
    private Object createDate;
    private Object modifieBy;
    private Object modifieName;
    private Object remark;
    private Object evaluationFlag;
    private Object evaluationName;
    private Object evaluationId;
    private Object evaluationQrCode;
    private int deleteFlag;
    private Object visible;
    private Object orgIds;
    private Object signEvaluationType;
    private int auditFlag;
    private Object bgFee;
    private Object signRemark;
    /**
     * auditFlagStr and auditFlagStrEn are filled independently of auditFlag. Changing the int
     * through setAuditFlag leaves both texts as they were.
     */
    private String auditFlagStr;
    private Object signQrCode;
    private String signId;
    private int signState;
    private String auditFlagStrEn;
    private Object infoId;
    private Object telPhone;

    /**
     * Accessors are ordered by name rather than by field order, so a new field's pair goes in
     * alphabetical position.
     */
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

    /**
     * No range check is made: any int is stored as given.
     */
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

    public Object getEffectiveNbr() {
        return effectiveNbr;
    }

    public void setEffectiveNbr(Object effectiveNbr) {
        this.effectiveNbr = effectiveNbr;
    }

    /**
     * Returns 0 when setEndDate was never called.
     */
    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public Object getEvaluationFlag() {
        return evaluationFlag;
    }

    public void setEvaluationFlag(Object evaluationFlag) {
        this.evaluationFlag = evaluationFlag;
    }

    public Object getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Object evaluationId) {
        this.evaluationId = evaluationId;
    }

    public Object getEvaluationName() {
        return evaluationName;
    }

    public void setEvaluationName(Object evaluationName) {
        this.evaluationName = evaluationName;
    }

    public Object getEvaluationQrCode() {
        return evaluationQrCode;
    }

    public void setEvaluationQrCode(Object evaluationQrCode) {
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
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

    public Object getHours() {
        return hours;
    }

    public void setHours(Object hours) {
        this.hours = hours;
    }

    /**
     * id is null until setId runs. Nothing here rejects an empty id or one shared with another
     * Item.
     */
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

    public Object getModifieBy() {
        return modifieBy;
    }

    public void setModifieBy(Object modifieBy) {
        this.modifieBy = modifieBy;
    }

    public Object getModifieName() {
        return modifieName;
    }

    public void setModifieName(Object modifieName) {
        this.modifieName = modifieName;
    }

    public int getNbr() {
        return nbr;
    }

    public void setNbr(int nbr) {
        this.nbr = nbr;
    }

    public Object getOrgId() {
        return orgId;
    }

    public void setOrgId(Object orgId) {
        this.orgId = orgId;
    }

    public Object getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(Object orgIds) {
        this.orgIds = orgIds;
    }

    public Object getOrgName() {
        return orgName;
    }

    public void setOrgName(Object orgName) {
        this.orgName = orgName;
    }

    public String getParentTenantId() {
        return parentTenantId;
    }

    public void setParentTenantId(String parentTenantId) {
        this.parentTenantId = parentTenantId;
    }

    public Object getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(Object pushFlag) {
        this.pushFlag = pushFlag;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * Returns whatever text was last set, unrelated to getReleaseDate.
     */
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

    public Object getSignCondition() {
        return signCondition;
    }

    public void setSignCondition(Object signCondition) {
        this.signCondition = signCondition;
    }

    public Object getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(Object signEndDate) {
        this.signEndDate = signEndDate;
    }

    public Object getSignEvaluationType() {
        return signEvaluationType;
    }

    public void setSignEvaluationType(Object signEvaluationType) {
        this.signEvaluationType = signEvaluationType;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public int getSignNbr() {
        return signNbr;
    }

    public void setSignNbr(int signNbr) {
        this.signNbr = signNbr;
    }

    public Object getSignQrCode() {
        return signQrCode;
    }

    public void setSignQrCode(Object signQrCode) {
        this.signQrCode = signQrCode;
    }

    public Object getSignRemark() {
        return signRemark;
    }

    public void setSignRemark(Object signRemark) {
        this.signRemark = signRemark;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public Object getSignUp() {
        return signUp;
    }

    public void setSignUp(Object signUp) {
        this.signUp = signUp;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * telPhone is typed Object, so reading it as text needs a type check or String.valueOf.
     */
    public Object getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(Object telPhone) {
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

    public Object getTrainAddress() {
        return trainAddress;
    }

    public void setTrainAddress(Object trainAddress) {
        this.trainAddress = trainAddress;
    }

    public Object getTrainLevel() {
        return trainLevel;
    }

    public void setTrainLevel(Object trainLevel) {
        this.trainLevel = trainLevel;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public Object getTrainRemark() {
        return trainRemark;
    }

    public void setTrainRemark(Object trainRemark) {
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

    /**
     * visible is typed Object, so testing it as a flag needs an instanceof check first; null means
     * it was never set.
     */
    public Object getVisible() {
        return visible;
    }

    public void setVisible(Object visible) {
        this.visible = visible;
    }
}
