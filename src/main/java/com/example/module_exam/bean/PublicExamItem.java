/*
 * Plain data holder for one published exam record, covering publishing flags, score limits, dates,
 * organisation and tenant details, and result statistics. There is no logic: each field has a
 * getter and setter that pass the value through unchanged. Most fields are typed Object, so they
 * accept any value, including null, and callers must check the type before use. A few fields share
 * names with fields of Item but differ in type, so moving values between the two classes needs
 * conversion.
 */
package com.example.module_exam.bean;

public class PublicExamItem {
    /**
     * Object-typed like most fields here, so it takes whatever the caller stores, including null.
     */
    private Object examAdd;
    /***
     * 标识
     */
    private Object flag;
    /**
     * 是否可公开
     */
    private int publicFlag;
    /**
     * 是否可公开
     */
    private String publicFlagStr;
    /**
     * 更新时间
     */
    private Object updateDate;
    /**
     * 是否可以补考
     */
    private Object makeup;
    /**
     * 及格分数
     */
    private double fractionLine;
    /**
     * 状态
     */
    private Object state;
    /***
     * 完整分数
     */
    private float totalScore;
    /**
     * An Object here, while Item keeps a field of the same name as an int; a value moved between
     * the two needs converting.
     */
    private Object examFlag;
    /**
     * 答卷编号
     */
    private Object paperId;
    /***
     * 平均成绩(用户成绩)
     */
    private Object avgScore;
    /**
     * 优先部门id
     */
    private Object orgIds;
    /**
     * 考试是否结束提交
     */
    private Object endSubmitFlag;
    /**
     * 备注信息
     */
    private Object remark;
    /**
     * 最小分数(用户成绩)
     */
    private Object minScore;
    /**
     * 优先部门名称
     */
    private Object orgName;
    /**
     * 优先人员id
     */
    private Object groupIds;
    /**
     * 开始日期
     */
    private Object startDate;
    /***
     * 结束日期
     */
    private Long endDate;
    /**
     * 考试规则
     */
    private Object examMode;
    /**
     * A String with no default, so it reads null until set.
     */
    private String id;
    /**
     * 是否发布
     */
    private Object status;
    /**
     * resultFlag and wrFlag are Object-typed, unlike the int fields of the same names in Item.
     */
    private Object resultFlag;
    /***
     * 租户编号
     */
    private String tenantId;
    /**
     * 创建人
     */
    private Object createName;
    /**
     * 最大成绩(用户成绩)
     */
    private Object maxScore;
    /**
     * 公司名称
     */
    private Object companyName;
    /**
     * 父租户
     */
    private Object parentTenantId;
    private Object wrFlag;
    /**
     * 题库考试名称
     */
    private String examName;
    /**
     * 更新日期
     */
    private Object updateDateStr;
    /**
     * 通过率
     */
    private Object passRate;
    /**
     * Object-typed, so no numeric type is enforced for this value.
     */
    private Object hours;
    /**
     * 租户名称
     */
    private Object tenantName;
    /**
     * answerView, modifieName and modifieBy are plain Object fields with matching getters and
     * setters.
     */
    private Object answerView;
    private Object modifieName;
    /**
     * 创建时间
     */
    private Object createDate;
    /***
     * 优先用户Names
     */
    private Object groupNames;
    private Object modifieBy;
    /**
     * 完成人数
     */
    private Object finishCount;
    /**
     * 创建ID
     */
    private Object createBy;
    /***
     * 总数量
     */
    private Object totleCount;
    /***
     * 是否全员发布
     */
    private Object allUserFlag;
    /**
     * 考试类型
     */
    private int examType;
    /**
     * Stored apart from the int examType; setting one never updates the other.
     */
    private String examTypeStr;
    /**
     * 删除逻辑参数
     */
    private Object deleteFlag;
    /**
     * 有效分数
     */
    private double credit;
    /**
     * A String, while remark above is an Object; the two are separate fields.
     */
    private String examRemark;

    /**
     * 状态
     */
    private Object statusStr;

    /**
     * Accessors are ordered alphabetically by field name, not by declaration order; getters return
     * the stored value and setters store the argument with no checks.
     */
    public Object getAllUserFlag() {
        return allUserFlag;
    }

    public void setAllUserFlag(Object allUserFlag) {
        this.allUserFlag = allUserFlag;
    }

    public Object getAnswerView() {
        return answerView;
    }

    public void setAnswerView(Object answerView) {
        this.answerView = answerView;
    }

    public Object getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Object avgScore) {
        this.avgScore = avgScore;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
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

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public Object getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Object deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * A boxed Long, so it can be null; assigning the result to a primitive long unboxes it and
     * throws NullPointerException when nothing was set.
     */
    public Long getEndDate() {
        return endDate;
    }

    /**
     * Accepts null, and getEndDate then returns that null unchanged.
     */
    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Object getEndSubmitFlag() {
        return endSubmitFlag;
    }

    public void setEndSubmitFlag(Object endSubmitFlag) {
        this.endSubmitFlag = endSubmitFlag;
    }

    public Object getExamAdd() {
        return examAdd;
    }

    public void setExamAdd(Object examAdd) {
        this.examAdd = examAdd;
    }

    public Object getExamFlag() {
        return examFlag;
    }

    public void setExamFlag(Object examFlag) {
        this.examFlag = examFlag;
    }

    public Object getExamMode() {
        return examMode;
    }

    public void setExamMode(Object examMode) {
        this.examMode = examMode;
    }

    /**
     * examName is a String, while companyName, orgName and tenantName are Objects.
     */
    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamRemark() {
        return examRemark;
    }

    public void setExamRemark(String examRemark) {
        this.examRemark = examRemark;
    }

    /**
     * A primitive int that reads 0 until set, so an unset type looks the same as a type of 0.
     */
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

    public Object getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(Object finishCount) {
        this.finishCount = finishCount;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    /**
     * fractionLine is a double and totalScore a float, so comparing them widens the float to
     * double.
     */
    public double getFractionLine() {
        return fractionLine;
    }

    public void setFractionLine(double fractionLine) {
        this.fractionLine = fractionLine;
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

    public Object getHours() {
        return hours;
    }

    public void setHours(Object hours) {
        this.hours = hours;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * An Object here, where Item holds an int of the same name.
     */
    public Object getMakeup() {
        return makeup;
    }

    public void setMakeup(Object makeup) {
        this.makeup = makeup;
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

    /**
     * Object-typed, so a caller that needs a numeric id must convert this value itself.
     */
    public Object getPaperId() {
        return paperId;
    }

    public void setPaperId(Object paperId) {
        this.paperId = paperId;
    }

    public Object getParentTenantId() {
        return parentTenantId;
    }

    public void setParentTenantId(Object parentTenantId) {
        this.parentTenantId = parentTenantId;
    }

    public Object getPassRate() {
        return passRate;
    }

    public void setPassRate(Object passRate) {
        this.passRate = passRate;
    }

    /**
     * publicFlag (int) and publicFlagStr (String) are independent, and nothing keeps them
     * consistent.
     */
    public int getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public String getPublicFlagStr() {
        return publicFlagStr;
    }

    public void setPublicFlagStr(String publicFlagStr) {
        this.publicFlagStr = publicFlagStr;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(Object resultFlag) {
        this.resultFlag = resultFlag;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    /**
     * statusStr, status and state are three separate Object fields with no link between them.
     */
    public Object getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(Object statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * tenantId is a String, while parentTenantId and tenantName are Objects.
     */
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

    /**
     * Returns a primitive float, so it reads 0.0 until set rather than null.
     */
    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public Object getTotleCount() {
        return totleCount;
    }

    public void setTotleCount(Object totleCount) {
        this.totleCount = totleCount;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * updateDateStr and updateDate are separate fields; setting the date does not refresh its text
     * form.
     */
    public Object getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(Object updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public Object getWrFlag() {
        return wrFlag;
    }

    public void setWrFlag(Object wrFlag) {
        this.wrFlag = wrFlag;
    }
}
