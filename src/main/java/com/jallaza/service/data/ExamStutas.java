/*
 * Holds one exam record as plain mutable fields: outer values (id, makeup, examStatus, markFlag,
 * startTime) and a nested ExamBean with the exam's own settings and statistics. Nothing is
 * computed or checked. Each getter returns exactly what the matching setter last stored, or the
 * Java default (0, 0.0, false, null) if it was never set. ExamBean is a static nested class, so it
 * can be built and filled on its own and then attached with setExam. Fields with the same name at
 * both levels, id and makeup, are stored separately and never kept in step.
 */
package com.jallaza.service.data;

public class ExamStutas {
    /**
     * Outer id, stored apart from ExamBean's own id; nothing here links or compares the two.
     */
    private String id;
    /**
     * Outer makeup value. ExamBean keeps its own makeup int, and setting one leaves the other
     * unchanged, so a reader must pick the level it wants.
     */
    private int makeup;
    /**
     * Bare int with no range check. An instance that was never set reads 0, which cannot be told
     * apart from an explicit 0.
     */
    private int examStatus;
    /**
     * Null until setExam is called, so callers of getExam() must handle null before reading nested
     * fields.
     */
    private ExamBean exam;
    private int markFlag;
    /**
     * Kept as the raw String given. No parsing or format check happens here, so any date handling
     * falls to the caller.
     */
    private String startTime;


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMakeup() {
        return makeup;
    }

    public void setMakeup(int makeup) {
        this.makeup = makeup;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public ExamBean getExam() {
        return exam;
    }

    /**
     * Stores the reference, not a copy, so later changes made through the same ExamBean object
     * show up through getExam().
     */
    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public int getMarkFlag() {
        return markFlag;
    }

    public void setMarkFlag(int markFlag) {
        this.markFlag = markFlag;
    }


    /**
     * Needs no enclosing ExamStutas instance. It pairs int codes with separate String fields such
     * as examTypeStr, statusStr and publicFlagStr, which are stored on their own rather than
     * derived from the ints.
     */
    public static class ExamBean {
        /**
         * Object-typed fields accept any value and return it unchanged. A caller must check the
         * runtime type and cast before use, and each one defaults to null.
         */
        private Object createDate;
        private Object createBy;
        private Object createName;
        /**
         * updateDate is a String while createDate is an Object, so code handling both timestamps
         * needs a type check for createDate.
         */
        private String updateDate;
        /**
         * An int, unlike createBy which is an Object, so an unset value reads 0 rather than null.
         */
        private int modifieBy;
        private String modifieName;
        private Object deleteFlag;
        private String id;
        private String parentTenantId;
        private String tenantId;
        private String publicFlagStr;
        private Object companyName;
        private Object orgName;
        private String examName;
        private int examMode;
        private int examType;
        private String examTypeStr;
        /**
         * The only boolean field here; it defaults to false.
         */
        private boolean flag;
        private String examAdd;
        /**
         * startDate and endDate are untyped, and no ordering between them is enforced.
         */
        private Object startDate;
        private Object endDate;
        private String paperId;
        /**
         * status and statusStr are independent: setStatus does not touch statusStr, so a caller
         * changing one must also set the other to keep them matching.
         */
        private int status;
        private String statusStr;
        /**
         * credit, fractionLine and totalScore are doubles. No relation between them is checked, so
         * fractionLine may be set above totalScore without error.
         */
        private double credit;
        /**
         * Separate from the outer ExamStutas makeup field; neither setter updates the other.
         */
        private int makeup;
        private double fractionLine;
        private int state;
        private Object remark;
        private String examRemark;
        /**
         * An int, so fractional hour values cannot be stored here.
         */
        private int hours;
        /**
         * The count, rate and score statistics below are Objects and read null when unset, whereas
         * the double totalScore reads 0.0.
         */
        private Object totleCount;
        private Object finishCount;
        private Object passRate;
        private double totalScore;
        private Object avgScore;
        private Object maxScore;
        private Object minScore;
        /**
         * A second, independent text form of the update date; setUpdateDate leaves it unchanged.
         */
        private String updateDateStr;
        /**
         * orgIds, groupIds and groupNames are untyped, so their shape is decided entirely by the
         * code that sets them.
         */
        private Object orgIds;
        private Object groupIds;
        private Object groupNames;
        private Object allUserFlag;
        /**
         * These int flags have no range checks. Any int, negatives included, is stored as given,
         * and the default is 0.
         */
        private int examFlag;
        private int publicFlag;
        private int wrFlag;
        private int resultFlag;
        private int endSubmitFlag;
        private Object tenantName;
        private int answerView;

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

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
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

        public Object getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(Object deleteFlag) {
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

        public String getPublicFlagStr() {
            return publicFlagStr;
        }

        public void setPublicFlagStr(String publicFlagStr) {
            this.publicFlagStr = publicFlagStr;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public Object getOrgName() {
            return orgName;
        }

        public void setOrgName(Object orgName) {
            this.orgName = orgName;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public int getExamMode() {
            return examMode;
        }

        public void setExamMode(int examMode) {
            this.examMode = examMode;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public String getExamTypeStr() {
            return examTypeStr;
        }

        public void setExamTypeStr(String examTypeStr) {
            this.examTypeStr = examTypeStr;
        }

        /**
         * Uses the is prefix that the JavaBeans convention gives to boolean properties.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getExamAdd() {
            return examAdd;
        }

        public void setExamAdd(String examAdd) {
            this.examAdd = examAdd;
        }

        public Object getStartDate() {
            return startDate;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public int getMakeup() {
            return makeup;
        }

        public void setMakeup(int makeup) {
            this.makeup = makeup;
        }

        public double getFractionLine() {
            return fractionLine;
        }

        public void setFractionLine(double fractionLine) {
            this.fractionLine = fractionLine;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getExamRemark() {
            return examRemark;
        }

        public void setExamRemark(String examRemark) {
            this.examRemark = examRemark;
        }

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public Object getTotleCount() {
            return totleCount;
        }

        public void setTotleCount(Object totleCount) {
            this.totleCount = totleCount;
        }

        public Object getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(Object finishCount) {
            this.finishCount = finishCount;
        }

        public Object getPassRate() {
            return passRate;
        }

        public void setPassRate(Object passRate) {
            this.passRate = passRate;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public Object getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(Object avgScore) {
            this.avgScore = avgScore;
        }

        public Object getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(Object maxScore) {
            this.maxScore = maxScore;
        }

        public Object getMinScore() {
            return minScore;
        }

        public void setMinScore(Object minScore) {
            this.minScore = minScore;
        }

        public String getUpdateDateStr() {
            return updateDateStr;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }

        public Object getOrgIds() {
            return orgIds;
        }

        public void setOrgIds(Object orgIds) {
            this.orgIds = orgIds;
        }

        public Object getGroupIds() {
            return groupIds;
        }

        public void setGroupIds(Object groupIds) {
            this.groupIds = groupIds;
        }

        public Object getGroupNames() {
            return groupNames;
        }

        public void setGroupNames(Object groupNames) {
            this.groupNames = groupNames;
        }

        public Object getAllUserFlag() {
            return allUserFlag;
        }

        public void setAllUserFlag(Object allUserFlag) {
            this.allUserFlag = allUserFlag;
        }

        public int getExamFlag() {
            return examFlag;
        }

        public void setExamFlag(int examFlag) {
            this.examFlag = examFlag;
        }

        public int getPublicFlag() {
            return publicFlag;
        }

        public void setPublicFlag(int publicFlag) {
            this.publicFlag = publicFlag;
        }

        public int getWrFlag() {
            return wrFlag;
        }

        public void setWrFlag(int wrFlag) {
            this.wrFlag = wrFlag;
        }

        public int getResultFlag() {
            return resultFlag;
        }

        public void setResultFlag(int resultFlag) {
            this.resultFlag = resultFlag;
        }

        public int getEndSubmitFlag() {
            return endSubmitFlag;
        }

        public void setEndSubmitFlag(int endSubmitFlag) {
            this.endSubmitFlag = endSubmitFlag;
        }

        public Object getTenantName() {
            return tenantName;
        }

        public void setTenantName(Object tenantName) {
            this.tenantName = tenantName;
        }

        public int getAnswerView() {
            return answerView;
        }

        public void setAnswerView(int answerView) {
            this.answerView = answerView;
        }
    }
}
