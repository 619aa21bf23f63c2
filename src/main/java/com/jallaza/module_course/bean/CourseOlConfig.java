/*
 * Stores a flat set of course attributes, with a getter and setter per field and no logic between
 * them, so each value is whatever the last setter call supplied. Several facts appear in two forms
 * side by side, such as a numeric flag and a matching String, or a date and a formatted date, and
 * the class never derives one from the other. Fields typed Object accept any value and read null
 * until set, while int and long fields read 0. Some field types differ from same-named fields in
 * CommentItem: createDate, for example, is a String here but a long there.
 */
package com.jallaza.module_course.bean;

public class CourseOlConfig {

    /**
     * auditFlag and auditFlagStr are independent; setting the int does not update the String, so
     * both must be set for them to agree.
     */
    private int auditFlag;
    private String auditFlagStr;
    private String classifyId;
    private String classifyName;
    /**
     * collect, great and views are long, so they can hold values beyond the int range, while the
     * related isCollect and isGreat are plain ints.
     */
    private long collect;
    /**
     * commentsNbr, learningNbr and isLearningNbr are typed Object, so a numeric value comes back
     * as whatever type the caller set and must be cast before arithmetic.
     */
    private Object commentsNbr;
    private Object companyName;
    /**
     * completeState reads 0 until set, so a 0 cannot tell an unset value from an explicit 0.
     */
    private int completeState;
    /**
     * courseId is a String while id is an Object; the class keeps both and links neither to the
     * other.
     */
    private String courseId;
    private Object courseLabel;
    private String courseName;
    private Object courseSpecialId;
    private String courseSynopsis;
    /**
     * createBy and modifieBy are ints here, while CommentItem types the same names as Object.
     */
    private int createBy;
    /**
     * createDate is a String, so any date format or parsing is left to callers.
     */
    private String createDate;
    private String createName;
    private int credit;
    private Object degree;
    /**
     * degreeStr and degreestr differ only in letter case; Java treats them as two fields with
     * their own accessors, so each holds its own value, and degree is a third, Object-typed field.
     */
    private String degreeStr;
    private String degreestr;
    private Object deleteFlag;
    private Object empNo;
    private String fileId;
    private String fileName;
    private String filePath;
    /**
     * fileType and fileTypeStr, like jtFlag and jtFlagStr, are set separately and can disagree.
     */
    private int fileType;
    private String fileTypeStr;
    private Object firstClassifyName;
    /**
     * great is a long and isGreat an int; their setters are independent, so changing one leaves
     * the other as it was.
     */
    private long great;
    private Object groupName;
    private Object hours;
    /**
     * id is an Object, so it may hold a number, a String or null depending on what the setter
     * received.
     */
    private Object id;
    private int isCollect;
    private int isGreat;
    private Object isLearningNbr;
    private int jtFlag;
    private String jtFlagStr;
    private Object learningNbr;
    /**
     * lecturer is an Object alongside String lecturerId, String lecturerName and int
     * lecturerUserId; none of them is filled from the others.
     */
    private Object lecturer;
    private String lecturerId;
    private String lecturerName;
    private int lecturerUserId;
    private int modifieBy;
    private String modifieName;
    private Object modifieUserNo;
    private Object orgName;
    private Object phone;
    private Object publicFlag;
    private String publishers;
    private Object releaseDate;
    private Object remark;
    /**
     * rmFlag and wrFlag are ints stored without range checks.
     */
    private int rmFlag;
    private Object score;
    private Object secondClassifyName;
    /**
     * sourceType is an int, as in CommentItem, with no check on its range.
     */
    private int sourceType;
    private Object specialClassify;
    private Object startDate;
    private String tenantId;
    private Object tenantName;
    private Object time;
    /**
     * updateDate and updateDateStr are both Strings and are set independently.
     */
    private String updateDate;
    private String updateDateStr;
    private Object userId;
    private Object userNo;
    /**
     * views is stored unchecked, so a negative value passes through.
     */
    private long views;
    /**
     * visibles and publishers are single Strings; any list structure inside them is left to
     * callers to parse.
     */
    private String visibles;
    private Object wareType;
    private int wrFlag;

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

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    /**
     * Returns a long, so a caller assigning it to an int must narrow it explicitly.
     */
    public long getCollect() {
        return collect;
    }

    public void setCollect(long collect) {
        this.collect = collect;
    }

    public Object getCommentsNbr() {
        return commentsNbr;
    }

    public void setCommentsNbr(Object commentsNbr) {
        this.commentsNbr = commentsNbr;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public int getCompleteState() {
        return completeState;
    }

    public void setCompleteState(int completeState) {
        this.completeState = completeState;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Object getCourseLabel() {
        return courseLabel;
    }

    public void setCourseLabel(Object courseLabel) {
        this.courseLabel = courseLabel;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Object getCourseSpecialId() {
        return courseSpecialId;
    }

    public void setCourseSpecialId(Object courseSpecialId) {
        this.courseSpecialId = courseSpecialId;
    }

    public String getCourseSynopsis() {
        return courseSynopsis;
    }

    public void setCourseSynopsis(String courseSynopsis) {
        this.courseSynopsis = courseSynopsis;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public Object getDegree() {
        return degree;
    }

    public void setDegree(Object degree) {
        this.degree = degree;
    }

    /**
     * Returns the camel-case degreeStr field, not degreestr.
     */
    public String getDegreeStr() {
        return degreeStr;
    }

    public void setDegreeStr(String degreeStr) {
        this.degreeStr = degreeStr;
    }

    /**
     * Returns the lower-case degreestr field, which setDegreeStr never touches.
     */
    public String getDegreestr() {
        return degreestr;
    }

    public void setDegreestr(String degreestr) {
        this.degreestr = degreestr;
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

    public String getFileTypeStr() {
        return fileTypeStr;
    }

    public void setFileTypeStr(String fileTypeStr) {
        this.fileTypeStr = fileTypeStr;
    }

    public Object getFirstClassifyName() {
        return firstClassifyName;
    }

    public void setFirstClassifyName(Object firstClassifyName) {
        this.firstClassifyName = firstClassifyName;
    }

    public long getGreat() {
        return great;
    }

    public void setGreat(long great) {
        this.great = great;
    }

    public Object getGroupName() {
        return groupName;
    }

    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    public Object getHours() {
        return hours;
    }

    public void setHours(Object hours) {
        this.hours = hours;
    }

    /**
     * Returns id as an Object; callers cast it to the type they expect.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsGreat() {
        return isGreat;
    }

    public void setIsGreat(int isGreat) {
        this.isGreat = isGreat;
    }

    public Object getIsLearningNbr() {
        return isLearningNbr;
    }

    public void setIsLearningNbr(Object isLearningNbr) {
        this.isLearningNbr = isLearningNbr;
    }

    public int getJtFlag() {
        return jtFlag;
    }

    public void setJtFlag(int jtFlag) {
        this.jtFlag = jtFlag;
    }

    public String getJtFlagStr() {
        return jtFlagStr;
    }

    public void setJtFlagStr(String jtFlagStr) {
        this.jtFlagStr = jtFlagStr;
    }

    public Object getLearningNbr() {
        return learningNbr;
    }

    public void setLearningNbr(Object learningNbr) {
        this.learningNbr = learningNbr;
    }

    /**
     * Returns the Object-typed lecturer field, not a LecturerBean; CourseDetailBean holds its
     * typed lecturer separately.
     */
    public Object getLecturer() {
        return lecturer;
    }

    public void setLecturer(Object lecturer) {
        this.lecturer = lecturer;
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

    public int getLecturerUserId() {
        return lecturerUserId;
    }

    public void setLecturerUserId(int lecturerUserId) {
        this.lecturerUserId = lecturerUserId;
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

    public Object getModifieUserNo() {
        return modifieUserNo;
    }

    public void setModifieUserNo(Object modifieUserNo) {
        this.modifieUserNo = modifieUserNo;
    }

    public Object getOrgName() {
        return orgName;
    }

    public void setOrgName(Object orgName) {
        this.orgName = orgName;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(Object publicFlag) {
        this.publicFlag = publicFlag;
    }

    public String getPublishers() {
        return publishers;
    }

    public void setPublishers(String publishers) {
        this.publishers = publishers;
    }

    public Object getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Object releaseDate) {
        this.releaseDate = releaseDate;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public int getRmFlag() {
        return rmFlag;
    }

    public void setRmFlag(int rmFlag) {
        this.rmFlag = rmFlag;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getSecondClassifyName() {
        return secondClassifyName;
    }

    public void setSecondClassifyName(Object secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Object getSpecialClassify() {
        return specialClassify;
    }

    public void setSpecialClassify(Object specialClassify) {
        this.specialClassify = specialClassify;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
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

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getUserNo() {
        return userNo;
    }

    public void setUserNo(Object userNo) {
        this.userNo = userNo;
    }

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public String getVisibles() {
        return visibles;
    }

    public void setVisibles(String visibles) {
        this.visibles = visibles;
    }

    public Object getWareType() {
        return wareType;
    }

    public void setWareType(Object wareType) {
        this.wareType = wareType;
    }

    public int getWrFlag() {
        return wrFlag;
    }

    public void setWrFlag(int wrFlag) {
        this.wrFlag = wrFlag;
    }
}
