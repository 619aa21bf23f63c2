/*
 * Holds one record's values as private fields with a getter and setter per field, and no other
 * logic. Values go in through setters and come back out unchanged through getters. No method reads
 * or alters another field, so no call order is needed. Fields typed Object accept any value at
 * all. The int fields default to 0, and the String and Object fields to null, until set.
 */
package com.jallaza.module_course.bean;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * at its default.
 */
public class PushX {
    /**
     * Fields declared as Object carry no type information. A caller reading one must check or cast
     * the value itself, and a setter will accept a string, number, collection or null alike.
     */
    private Object collect;
    private Object companyName;
    private Object completeDate;
    private Object completeDateStr;
    /**
     * completeState and completeStateStr are independent: setting one never updates the other, so
     * they can disagree. An unset completeState reads 0, the same as one set to 0.
     */
    private int completeState;
    private String completeStateStr;
    /**
     * The identifier-like fields differ in type: courseId, coursePushId, fileId and lecturerId are
     * String, while id and empNo are Object and userId and userNo are int.
     */
    private String courseId;
    private String courseName;
    private String coursePushId;
    private String coursePushName;
    private int coursePushNo;
    private Object createBy;
    private Object createDate;
    private Object createName;
    private Object credit;
    private Object deleteFlag;
    private Object empNo;
    private String fileId;
    private String fileName;
    private String filePath;
    /**
     * fileType is an int with no range check; any value, including negatives, is stored and
     * returned as given.
     */
    private int fileType;
    private Object great;
    private Object id;
    private String lecturerId;
    private String lecturerName;
    private Object lengthOfTime;
    private Object lengthOfTimeStr;
    /**
     * list is an Object rather than a typed collection, so whatever is stored here has to be
     * inspected by the caller before use as a list.
     */
    private Object list;
    private Object modifieBy;
    private Object modifieName;
    private String orgName;
    private Object ranking;
    private Object remark;
    private int studyType;
    private Object tenantOrgs;
    private Object updateDate;
    private int userId;
    private Object userName;
    private int userNo;
    private Object views;

    /**
     * Each getter returns the field exactly as stored, with no defaulting or conversion, so an
     * unset Object field comes back as null.
     */
    public Object getCollect() {
        return collect;
    }

    /**
     * Each setter assigns its argument by reference without validation or copying, so a mutable
     * object passed in stays shared with whoever passed it.
     */
    public void setCollect(Object collect) {
        this.collect = collect;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public Object getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Object completeDate) {
        this.completeDate = completeDate;
    }

    public Object getCompleteDateStr() {
        return completeDateStr;
    }

    public void setCompleteDateStr(Object completeDateStr) {
        this.completeDateStr = completeDateStr;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int getCompleteState() {
        return completeState;
    }

    public void setCompleteState(int completeState) {
        this.completeState = completeState;
    }

    public String getCompleteStateStr() {
        return completeStateStr;
    }

    public void setCompleteStateStr(String completeStateStr) {
        this.completeStateStr = completeStateStr;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoursePushId() {
        return coursePushId;
    }

    public void setCoursePushId(String coursePushId) {
        this.coursePushId = coursePushId;
    }

    public String getCoursePushName() {
        return coursePushName;
    }

    public void setCoursePushName(String coursePushName) {
        this.coursePushName = coursePushName;
    }

    public int getCoursePushNo() {
        return coursePushNo;
    }

    /**
     * Stores any int, so zero and negative numbers are accepted.
     */
    public void setCoursePushNo(int coursePushNo) {
        this.coursePushNo = coursePushNo;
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

    public Object getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Object deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Object getEmpNo() {
        return empNo;
    }

    public void setEmpNo(Object empNo) {
        this.empNo = empNo;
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

    public Object getGreat() {
        return great;
    }

    public void setGreat(Object great) {
        this.great = great;
    }

    /**
     * Returns Object, unlike the String ids alongside it, so callers comparing ids must account
     * for that difference.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public Object getLengthOfTime() {
        return lengthOfTime;
    }

    public void setLengthOfTime(Object lengthOfTime) {
        this.lengthOfTime = lengthOfTime;
    }

    public Object getLengthOfTimeStr() {
        return lengthOfTimeStr;
    }

    public void setLengthOfTimeStr(Object lengthOfTimeStr) {
        this.lengthOfTimeStr = lengthOfTimeStr;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Object getRanking() {
        return ranking;
    }

    public void setRanking(Object ranking) {
        this.ranking = ranking;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public Object getTenantOrgs() {
        return tenantOrgs;
    }

    public void setTenantOrgs(Object tenantOrgs) {
        this.tenantOrgs = tenantOrgs;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * userId is a primitive int, so unlike userName it can never be null and reads 0 before being
     * set.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    /**
     * views is typed Object, so this class does not guarantee that a count stored here is numeric.
     */
    public Object getViews() {
        return views;
    }

    public void setViews(Object views) {
        this.views = views;
    }
}
