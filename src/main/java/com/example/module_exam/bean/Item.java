/*
 * Plain data holder for one exam entry; the list presenter hands lists of these to the view. Each
 * private field is exposed through a simple getter and setter pair, with no validation or derived
 * values. Fields are declared in two blocks, one before the accessors and one after; Java treats
 * both the same, and both belong to the same object.
 */
package com.example.module_exam.bean;

public class Item {
    /**
     * 有效成绩
     */
    private double credit;
    /**
     * 部门
     */
    private Object deptName;
    /**
     * 考试开始时间
     */
    private long startTime;
    /**
     * 是否参加考试
     */
    private int examFlag;
    /***
     * 考试标识(主键)
     */
    private String id;
    /***
     * 用户id
     */
    private int userId;
    /**
     * 考试id
     */
    private String examId;
    /**
     * 考场名称
     */
    private String examName;
    /**
     * 考试状态
     */
    private int examStatus;
    /**
     * 关联id
     */
    private String relationId;
    /**
     * Like every primitive field here, it reads 0 until set, so an unset value and a real 0 look
     * the same.
     */
    private int relationType;
    /***
     * 成绩
     */
    private double score;
    /**
     * wrFlag, markFlag and resultFlag are separate ints; nothing in this class ties them to each
     * other or to examStatus.
     */
    private int wrFlag;
    private int markFlag;
    private int resultFlag;

    /***
     *考试类型
     */
    private int examType;
    /***
     * 关联名称
     */
    private Object relationName;
    /**
     * 公司
     */
    private Object companyName;
    /***
     * 时长 结束时间
     */
    private String endTime;

    /***
     * 结束时间
     */
    private Object endDate;
    /***
     * 考试时长结束时间
     */
    private Object endDateStr;
    /**
     * 工号
     */
    private Object empNo;
    /**
     * 补考标识
     */
    private int makeup;

    /**
     * Getters return the stored value as is, with no default put in its place, so the Object and
     * String getters can return null.
     */
    public double getCredit() {
        return credit;
    }

    /**
     * Setters store the argument unchanged with no range or null check, so any value is accepted,
     * including a negative score.
     */
    public void setCredit(double credit) {
        this.credit = credit;
    }

    public Object getDeptName() {
        return deptName;
    }

    public void setDeptName(Object deptName) {
        this.deptName = deptName;
    }

    /**
     * startTime is a long, while endTime is a String and endDate an Object, so comparing a start
     * with an end needs a conversion by the caller.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getExamFlag() {
        return examFlag;
    }

    public void setExamFlag(int examFlag) {
        this.examFlag = examFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * examId and id are both Strings kept independently; setting one does not change the other.
     */
    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getWrFlag() {
        return wrFlag;
    }

    public void setWrFlag(int wrFlag) {
        this.wrFlag = wrFlag;
    }

    public int getMarkFlag() {
        return markFlag;
    }

    public void setMarkFlag(int markFlag) {
        this.markFlag = markFlag;
    }

    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public Object getRelationName() {
        return relationName;
    }

    public void setRelationName(Object relationName) {
        this.relationName = relationName;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Object getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(Object endDateStr) {
        this.endDateStr = endDateStr;
    }

    public Object getEmpNo() {
        return empNo;
    }

    public void setEmpNo(Object empNo) {
        this.empNo = empNo;
    }

    public int getMakeup() {
        return makeup;
    }

    public void setMakeup(int makeup) {
        this.makeup = makeup;
    }

    /**
     * As an Object, the value may be of any type or null, so callers must check it before casting.
     */
    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    /**
     * totalScore is an Object while fractionLine is a double, so comparing the pass mark with the
     * full score first means converting this value.
     */
    public Object getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Object totalScore) {
        this.totalScore = totalScore;
    }

    public double getFractionLine() {
        return fractionLine;
    }

    public void setFractionLine(double fractionLine) {
        this.fractionLine = fractionLine;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(int passFlag) {
        this.passFlag = passFlag;
    }

    public String getPassFlagStr() {
        return passFlagStr;
    }

    public void setPassFlagStr(String passFlagStr) {
        this.passFlagStr = passFlagStr;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    /**
     * sourse and sourseStr are both Object fields stored apart; the class keeps no mapping between
     * them.
     */
    public Object getSourse() {
        return sourse;
    }

    public void setSourse(Object sourse) {
        this.sourse = sourse;
    }

    public Object getSourseStr() {
        return sourseStr;
    }

    public void setSourseStr(Object sourseStr) {
        this.sourseStr = sourseStr;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Object getPaperNum() {
        return paperNum;
    }

    public void setPaperNum(Object paperNum) {
        this.paperNum = paperNum;
    }

    /**
     * 姓名
     */
    private Object userName;

    /***
     * 完整分数
     */
    private Object totalScore;
    /**
     * 及格分数
     */
    private double fractionLine;
    /**
     * passFlag and passFlagStr are set separately; changing one never updates the other.
     */
    private int passFlag;
    /**
     * 参加还是未参加
     */
    private String passFlagStr;
    /**
     * 备注信息
     */
    private Object remark;
    /**
     * 来源
     */
    private Object sourse;
    /**
     * 系统固定来源名称
     */
    private Object sourseStr;
    /**
     * 租户
     */
    private String tenantId;
    /**
     * 答卷编号
     */
    private Object paperNum;
}
