/*
 * Holds one page of train list data: a total kept as text and a list of ItemsBean entries. Each
 * entry is a mutable record of train fields reached only through getter/setter pairs. Nothing
 * derives one field from another. The total and the list length, a date and its text form, or the
 * audit flag and its texts stay consistent only if whoever fills them keeps them so. Object-typed
 * fields start null, and int and long fields start at 0.
 */
package com.jallaza.module_train.bean;

import java.util.List;

public class TrainListBean {

    /**
     * A compile-time constant, so classes that read it inline the value and see a change only
     * after recompiling. It is an int, like trainType in ItemsBean, so the two can be compared
     * with ==.
     */
    public static final int TRAIN_TYPE_QUICK = 2;
    /**
     * Stored as a String, separate from items.size(). A caller wanting a number must parse it:
     * "12" gives 12 with Integer.parseInt, while null or "" throws NumberFormatException.
     */
    private String total;
    private List<ItemsBean> items;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     * The result is null if setItems was never called.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A static nested class, so an ItemsBean can be built without a TrainListBean instance and
     * holds no reference to one. Each of its setters is a plain assignment with no checks.
     */
    public static class ItemsBean {

        /**
         * auditFlagStrEn, auditFlag and auditFlagStr are three independent fields. Setting one
         * leaves the other two unchanged, so they agree only if all three are set together.
         */
        private String auditFlagStrEn;
        private int auditFlag;
        /**
         * deleteFlag is an int here but an Object in TrainCourse. A value copied between the two
         * needs conversion, and a null cannot be held here.
         */
        private int deleteFlag;

        private String id;
        /**
         * headMasterId and headMasterName are set separately. Nothing ties the name to the id.
         */
        private int headMasterId;
        private String headMasterName;
        /**
         * averageCost is text, so sums or comparisons need parsing first. A null or non-numeric
         * value will not parse.
         */
        private String averageCost;
        /**
         * releaseDate is a long that defaults to 0. releaseDateStr is separate text and is not
         * updated by setReleaseDate, so changing one leaves the other as it was.
         */
        private long releaseDate;
        private String releaseDateStr;
        /**
         * startDate and endDate both accept any long. Nothing here checks that the start is not
         * after the end.
         */
        private long startDate;
        private long endDate;
        private String trainAddress;
        /**
         * Typed as Object, like most fields below. Readers must check the runtime type before
         * casting, and an unset field reads as null.
         */
        private Object remark;
        private Object state;
        private Object fileId;
        private Object fileName;
        private String filePath;
        private Object fileType;
        /**
         * ifWithdraw is an int, so it reads as 0 when the source never supplied it.
         */
        private int ifWithdraw;
        private Object infoId;
        private Object orgId;
        private Object orgName;
        private Object bgFee;
        private Object credit;
        /**
         * hours is an Object here but a String in TrainCourse. Copying it into a TrainCourse needs
         * a type check or a toString call.
         */
        private Object hours;
        private Object effectiveNbr;
        private Object signEndDate;
        private Object pushFlag;
        private Object trainRemark;
        private Object signCondition;
        /**
         * flag is an int here but a boolean in TrainDetailBean. Mapping between them needs an
         * explicit rule chosen by the caller.
         */
        private int flag;
        private Object visible;
        private Object signId;
        private Object signRemark;
        private Object evaluationId;
        private Object evaluationName;
        private Object evaluationFlag;
        private Object orgIds;
        private Object signState;
        private Object groupIds;
        private Object allUserFlag;
        /**
         * signQrCode and evaluationQrCode are Objects here but ints in TrainCourse. A null here
         * fails to unbox when assigned there.
         */
        private Object signQrCode;
        private Object evaluationQrCode;
        /**
         * nbr, userNbr and signNbr are ints with a default of 0. signUp further down is a separate
         * int, and no setter changes any of the others.
         */
        private int nbr;
        /**
         * Starts at 0 when never set, which differs from TRAIN_TYPE_QUICK (2). Any int is
         * accepted.
         */
        private int trainType;
        private String trainName;
        private Object signEvaluationType;
        private Object trainingItemId;
        private Object trainingItemName;
        private int userNbr;
        private Object telPhone;
        private int userFlag;
        /**
         * tenantId is a String, but parentTenantId further down is an Object. Comparing them needs
         * a type check or conversion first.
         */
        private String tenantId;
        private Object tenantName;
        private Object trainLevel;
        private int signNbr;
        private Object createBy;
        private Object createDate;
        private Object createName;
        private Object updateDate;
        private Object modifieBy;
        private Object modifieName;
        private int signUp;
        private String auditFlagStr;
        private Object parentTenantId;

        public String getAuditFlagStrEn() {
            return auditFlagStrEn;
        }

        public void setAuditFlagStrEn(String auditFlagStrEn) {
            this.auditFlagStrEn = auditFlagStrEn;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getCreateName() {
            return createName;
        }

        public void setCreateName(Object createName) {
            this.createName = createName;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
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

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        /**
         * Returns the stored id unchanged, null if never set. Nothing here enforces that ids are
         * unique across items.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getParentTenantId() {
            return parentTenantId;
        }

        public void setParentTenantId(Object parentTenantId) {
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

        /**
         * Stores any int with no range check. For example, setTrainType(5) is kept as 5, even
         * though only the value 2 has a named constant.
         */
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

        public int getUserNbr() {
            return userNbr;
        }

        public void setUserNbr(int userNbr) {
            this.userNbr = userNbr;
        }

        public Object getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(Object telPhone) {
            this.telPhone = telPhone;
        }

        public Object getBgFee() {
            return bgFee;
        }

        public void setBgFee(Object bgFee) {
            this.bgFee = bgFee;
        }

        public String getAverageCost() {
            return averageCost;
        }

        public void setAverageCost(String averageCost) {
            this.averageCost = averageCost;
        }

        /**
         * Returns 0 when never set, since a long field defaults to 0. It does not read or update
         * releaseDateStr.
         */
        public long getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(long releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getReleaseDateStr() {
            return releaseDateStr;
        }

        public void setReleaseDateStr(String releaseDateStr) {
            this.releaseDateStr = releaseDateStr;
        }

        public long getStartDate() {
            return startDate;
        }

        /**
         * Overwrites startDate only. endDate is not checked against the new value.
         */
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

        public Object getOrgId() {
            return orgId;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public Object getOrgName() {
            return orgName;
        }

        public void setOrgName(Object orgName) {
            this.orgName = orgName;
        }

        public Object getCredit() {
            return credit;
        }

        public void setCredit(Object credit) {
            this.credit = credit;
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

        public int getAuditFlag() {
            return auditFlag;
        }

        public void setAuditFlag(int auditFlag) {
            this.auditFlag = auditFlag;
        }

        /**
         * Returns only this text. It is not computed from auditFlag, so the two can disagree if
         * they were set from different sources.
         */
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

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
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

        public Object getEffectiveNbr() {
            return effectiveNbr;
        }

        public void setEffectiveNbr(Object effectiveNbr) {
            this.effectiveNbr = effectiveNbr;
        }

        public Object getSignEndDate() {
            return signEndDate;
        }

        public void setSignEndDate(Object signEndDate) {
            this.signEndDate = signEndDate;
        }

        public int getUserFlag() {
            return userFlag;
        }

        public void setUserFlag(int userFlag) {
            this.userFlag = userFlag;
        }

        /**
         * Returns whatever object was stored, or null. Its type is not fixed by this class.
         */
        public Object getPushFlag() {
            return pushFlag;
        }

        public void setPushFlag(Object pushFlag) {
            this.pushFlag = pushFlag;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getTrainRemark() {
            return trainRemark;
        }

        public void setTrainRemark(Object trainRemark) {
            this.trainRemark = trainRemark;
        }

        public Object getSignCondition() {
            return signCondition;
        }

        public void setSignCondition(Object signCondition) {
            this.signCondition = signCondition;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public Object getVisible() {
            return visible;
        }

        public void setVisible(Object visible) {
            this.visible = visible;
        }

        public Object getSignId() {
            return signId;
        }

        public void setSignId(Object signId) {
            this.signId = signId;
        }

        public Object getSignRemark() {
            return signRemark;
        }

        public void setSignRemark(Object signRemark) {
            this.signRemark = signRemark;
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

        public Object getEvaluationFlag() {
            return evaluationFlag;
        }

        public void setEvaluationFlag(Object evaluationFlag) {
            this.evaluationFlag = evaluationFlag;
        }

        public Object getOrgIds() {
            return orgIds;
        }

        public void setOrgIds(Object orgIds) {
            this.orgIds = orgIds;
        }

        public Object getSignState() {
            return signState;
        }

        public void setSignState(Object signState) {
            this.signState = signState;
        }

        public Object getGroupIds() {
            return groupIds;
        }

        public void setGroupIds(Object groupIds) {
            this.groupIds = groupIds;
        }

        public Object getAllUserFlag() {
            return allUserFlag;
        }

        public void setAllUserFlag(Object allUserFlag) {
            this.allUserFlag = allUserFlag;
        }

        public Object getSignQrCode() {
            return signQrCode;
        }

        /**
         * Accepts any object, unlike TrainCourse, where signQrCode must be an int.
         */
        public void setSignQrCode(Object signQrCode) {
            this.signQrCode = signQrCode;
        }

        public Object getEvaluationQrCode() {
            return evaluationQrCode;
        }

        public void setEvaluationQrCode(Object evaluationQrCode) {
            this.evaluationQrCode = evaluationQrCode;
        }

        public int getNbr() {
            return nbr;
        }

        public void setNbr(int nbr) {
            this.nbr = nbr;
        }

        public Object getSignEvaluationType() {
            return signEvaluationType;
        }

        public void setSignEvaluationType(Object signEvaluationType) {
            this.signEvaluationType = signEvaluationType;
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

        public Object getInfoId() {
            return infoId;
        }

        public void setInfoId(Object infoId) {
            this.infoId = infoId;
        }

        public Object getTenantName() {
            return tenantName;
        }

        public void setTenantName(Object tenantName) {
            this.tenantName = tenantName;
        }

        public Object getTrainLevel() {
            return trainLevel;
        }

        public void setTrainLevel(Object trainLevel) {
            this.trainLevel = trainLevel;
        }

        /**
         * Returns the stored reference with no conversion. The caller decides whether it is text,
         * a number or null.
         */
        public Object getHours() {
            return hours;
        }

        /**
         * Keeps the given reference as is, so a later read returns that same object.
         */
        public void setHours(Object hours) {
            this.hours = hours;
        }
    }
}
