/*
 * Holds one course record as a mutable set of values. Each field has a getter that returns it
 * unchanged and a setter that overwrites it, so no method reads another field and calls can happen
 * in any order. Object-typed fields start as null and accept any value. Int fields start at 0, so
 * an int that was never set looks the same as one set to 0.
 */
package com.jallaza.module_train.bean;

public class TrainCourse {
    /**
     * Typed as Object, so any value can be stored here. A caller reading it must check the runtime
     * type before casting, because a wrong cast throws ClassCastException in the caller, not in
     * this class.
     */
    private Object avgDegree;
    private Object classifyId;
    private String classifyName;
    /**
     * Separate from id further down. The two are set independently, and nothing in this class
     * makes them agree.
     */
    private String courseId;
    private String courseName;
    private String courseSynopsis;
    private Object createBy;
    private Object createDate;
    private Object createName;
    private Object deleteFlag;
    /**
     * evaluationId is a String here but an Object in TrainListBean.ItemsBean, so moving a value
     * from there to here needs a cast or a toString call.
     */
    private String evaluationId;
    private Object evaluationName;
    /**
     * A primitive int, while ItemsBean keeps evaluationQrCode as an Object. A null from there
     * cannot be stored here, and unboxing one would throw NullPointerException.
     */
    private int evaluationQrCode;
    private Object fileId;
    private Object fileName;
    private String filePath;
    /**
     * Reads as 0 when never set. holidayFlag, lecturerType, lecturerUserId, signQrCode and
     * visibleFlag behave the same way.
     */
    private int flag;
    private int holidayFlag;
    /**
     * Kept as text, so any arithmetic needs parsing by the caller. For example, "2" parses to 2
     * with Integer.parseInt, while null or "" will not parse.
     */
    private String hours;
    private String id;
    /**
     * lecturerId is an Object, but lecturerUserId is an int, so the two cannot be compared
     * directly without conversion.
     */
    private Object lecturerId;
    private String lecturerName;
    private Object lecturerNo;
    private int lecturerType;
    /**
     * Defaults to 0 rather than null, so an absent value and an explicit 0 look alike.
     */
    private int lecturerUserId;
    private Object levelName;
    private Object modifieBy;
    private Object modifieName;
    private Object remark;
    private Object requiredFlag;
    private int signQrCode;
    /**
     * tenantId is a String, the same type as tenantId in TrainListBean.ItemsBean, so the two can
     * be compared with equals without conversion.
     */
    private String tenantId;
    private String trainId;
    private Object updateDate;
    /**
     * userNbr is an Object here but an int in TrainDetailBean and TrainListBean.ItemsBean. Copying
     * it across needs a type check and unboxing, and a null fails to unbox.
     */
    private Object userNbr;
    private int visibleFlag;

    /**
     * Returns the stored reference as is, so the result may be null and may be of any type.
     */
    public Object getAvgDegree() {
        return avgDegree;
    }

    /**
     * Stores the argument as given, null included, with no copy or check. Every setter in this
     * class works the same way.
     */
    public void setAvgDegree(Object avgDegree) {
        this.avgDegree = avgDegree;
    }

    public Object getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Object classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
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

    public String getCourseSynopsis() {
        return courseSynopsis;
    }

    public void setCourseSynopsis(String courseSynopsis) {
        this.courseSynopsis = courseSynopsis;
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

    public Object getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Object deleteFlag) {
        this.deleteFlag = deleteFlag;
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getHolidayFlag() {
        return holidayFlag;
    }

    public void setHolidayFlag(int holidayFlag) {
        this.holidayFlag = holidayFlag;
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

    public Object getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(Object lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public Object getLecturerNo() {
        return lecturerNo;
    }

    public void setLecturerNo(Object lecturerNo) {
        this.lecturerNo = lecturerNo;
    }

    public int getLecturerType() {
        return lecturerType;
    }

    public void setLecturerType(int lecturerType) {
        this.lecturerType = lecturerType;
    }

    public int getLecturerUserId() {
        return lecturerUserId;
    }

    public void setLecturerUserId(int lecturerUserId) {
        this.lecturerUserId = lecturerUserId;
    }

    public Object getLevelName() {
        return levelName;
    }

    public void setLevelName(Object levelName) {
        this.levelName = levelName;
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

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getRequiredFlag() {
        return requiredFlag;
    }

    public void setRequiredFlag(Object requiredFlag) {
        this.requiredFlag = requiredFlag;
    }

    public int getSignQrCode() {
        return signQrCode;
    }

    public void setSignQrCode(int signQrCode) {
        this.signQrCode = signQrCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public Object getUserNbr() {
        return userNbr;
    }

    public void setUserNbr(Object userNbr) {
        this.userNbr = userNbr;
    }

    public int getVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(int visibleFlag) {
        this.visibleFlag = visibleFlag;
    }
}
