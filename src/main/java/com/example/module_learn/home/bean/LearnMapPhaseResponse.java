/*
 * Holds one phase of a learning map as two lists: the phase's exams as ExamBean entries and its
 * courses as CourseListBean entries, plus a finish flag and code constants. The outer class and
 * both nested classes are plain holders. Their setters store values unchecked, and their getters
 * return the stored references, so a list read through getExamList or getCourseList is the same
 * object the bean keeps. The String constants and the int constants at the end reuse the values 1
 * and 2, so a value means nothing without knowing which field it came from.
 */
package com.example.module_learn.home.bean;

import java.util.List;

/**
 * @Description：学习地图进展 bean
 */

public class LearnMapPhaseResponse {
    /**
     * Starts as true rather than the boolean default of false, so a bean whose setFinish is never
     * called reports itself finished.
     */
    private boolean finish = true;
    /**
     * 学习地图阶段考试
     */
    private List<ExamBean> examList;
    /**
     * 学习地图阶段课程
     */
    private List<CourseListBean> courseList;
    /**
     * These are Strings, so compare them with equals, because == on Strings tests identity. They
     * also equal ONLINE and FACE by value, so the same text matches both pairs.
     */
    public static final String UN_FINISH = "1";
    public static final String FINISH = "2";
    /**
     * 线上 1   面授  2
     */
    public static final String ONLINE = "1";
    /**
     * FACE equals FINISH and ONLINE equals UN_FINISH by value, so a check such as FACE.equals(x)
     * cannot tell which kind of code x holds.
     */
    public static final String FACE = "2";

    /**
     * Returns true unless setFinish(false) has been called, because of the field's initial value.
     */
    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /**
     * Null until setExamList is called, so callers that iterate must check for null. Changes made
     * to the returned list show up in this bean, because the field itself is returned.
     */
    public List<ExamBean> getExamList() {
        return examList;
    }

    public void setExamList(List<ExamBean> examList) {
        this.examList = examList;
    }

    /**
     * Like getExamList, this is null until set, and the returned list is the stored one.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * One exam entry of the phase. Reference fields stay null and primitive fields stay 0 or 0.0
     * until their setters run, so a 0 in an int or double field cannot be told apart from a value
     * that was never supplied.
     */
    public static class ExamBean {

        private String id;
        /**
         * Declared as Object, so it keeps whatever type was assigned, and a caller must check the
         * runtime type before casting. The same holds for every other Object field in this class.
         */
        private Object tenantId;
        private String relationId;
        private String relationName;
        private int relationType;
        private String examId;
        private Object companyName;
        private Object deptName;
        private int userId;
        private Object empNo;
        private Object userName;
        /**
         * score, credit and fractionLine are doubles, so comparing computed values with == can
         * fail; for example, 0.1 + 0.2 == 0.3 is false in Java.
         */
        private double score;
        private Object passFlagStr;
        private Object remark;
        /**
         * An int code of the same type as UN_FINISH_EXAM and FINISH_EXAM at the end of the outer
         * class, but not of the String FINISH, since Integer 2 never equals "2".
         */
        private int examStatus;
        /**
         * endTime is a String while endDate and startTime are Object, so these time fields need
         * different handling when read.
         */
        private String endTime;
        private String examName;
        private Object totalScore;
        private double credit;
        private double fractionLine;
        private int examFlag;
        private Object endDate;
        private Object endDateStr;
        private Object startTime;
        private int markFlag;
        private Object passFlag;
        /**
         * makeup, markFlag, examFlag and resultFlag are ints that read 0 when never set.
         */
        private int makeup;
        private Object paperNum;
        private Object wrFlag;
        private int resultFlag;
        private Object sourse;
        private Object sourseStr;
        private Object examType;
        private Object examSendResult;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getTenantId() {
            return tenantId;
        }

        public void setTenantId(Object tenantId) {
            this.tenantId = tenantId;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public Object getDeptName() {
            return deptName;
        }

        public void setDeptName(Object deptName) {
            this.deptName = deptName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public Object getEmpNo() {
            return empNo;
        }

        public void setEmpNo(Object empNo) {
            this.empNo = empNo;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public Object getPassFlagStr() {
            return passFlagStr;
        }

        public void setPassFlagStr(Object passFlagStr) {
            this.passFlagStr = passFlagStr;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(int examStatus) {
            this.examStatus = examStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public Object getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(Object totalScore) {
            this.totalScore = totalScore;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public double getFractionLine() {
            return fractionLine;
        }

        public void setFractionLine(double fractionLine) {
            this.fractionLine = fractionLine;
        }

        public int getExamFlag() {
            return examFlag;
        }

        public void setExamFlag(int examFlag) {
            this.examFlag = examFlag;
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

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public int getMarkFlag() {
            return markFlag;
        }

        public void setMarkFlag(int markFlag) {
            this.markFlag = markFlag;
        }

        public Object getPassFlag() {
            return passFlag;
        }

        public void setPassFlag(Object passFlag) {
            this.passFlag = passFlag;
        }

        public int getMakeup() {
            return makeup;
        }

        public void setMakeup(int makeup) {
            this.makeup = makeup;
        }

        public Object getPaperNum() {
            return paperNum;
        }

        public void setPaperNum(Object paperNum) {
            this.paperNum = paperNum;
        }

        public Object getWrFlag() {
            return wrFlag;
        }

        public void setWrFlag(Object wrFlag) {
            this.wrFlag = wrFlag;
        }

        public int getResultFlag() {
            return resultFlag;
        }

        public void setResultFlag(int resultFlag) {
            this.resultFlag = resultFlag;
        }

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

        public Object getExamType() {
            return examType;
        }

        public void setExamType(Object examType) {
            this.examType = examType;
        }

        public Object getExamSendResult() {
            return examSendResult;
        }

        public void setExamSendResult(Object examSendResult) {
            this.examSendResult = examSendResult;
        }
    }

    /**
     * One course entry of the phase. type and status are Strings, matching the String constants of
     * the outer class in type, while requiredFlag is an int, matching OBLIGATORY and ELECTIVE.
     */
    public static class CourseListBean {
        /**
         * 面授培训课程信息
         */
        private List<FaceCourseTrainResponse> trainlist;
        /**
         * Defaults to false, because, unlike finish in the outer class, it has no initializer.
         */
        private boolean showTrain;

        private String courseName;
        private String filePath;
        private String type;
        private String courseId;
        /**
         * Held as a String although it is named as a count, so arithmetic needs Integer.parseInt,
         * which throws NumberFormatException for null or non-numeric text.
         */
        private String trainCount;
        /**
         * great, collect and views are ints and read 0 when never set.
         */
        private int great;
        private int collect;
        private int requiredFlag;
        private int views;
        private String status;

        public boolean isShowTrain() {
            return showTrain;
        }

        public void setShowTrain(boolean showTrain) {
            this.showTrain = showTrain;
        }

        /**
         * Null until setTrainlist is called, and the stored reference is returned as is.
         */
        public List<FaceCourseTrainResponse> getTrainlist() {
            return trainlist;
        }

        public void setTrainlist(List<FaceCourseTrainResponse> trainlist) {
            this.trainlist = trainlist;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTrainCount() {
            return trainCount;
        }

        public void setTrainCount(String trainCount) {
            this.trainCount = trainCount;
        }

        public int getGreat() {
            return great;
        }

        public void setGreat(int great) {
            this.great = great;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public int getRequiredFlag() {
            return requiredFlag;
        }

        public void setRequiredFlag(int requiredFlag) {
            this.requiredFlag = requiredFlag;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
    /**
     * OBLIGATORY and ELECTIVE are ints 1 and 2, the same type as CourseListBean.requiredFlag, so
     * they compare with == directly.
     */
    public static final int OBLIGATORY = 1;
    public static final int ELECTIVE = 2;
    /**
     * FIXED and RANDOM take the same 1 and 2 as OBLIGATORY and ELECTIVE, so an int alone does not
     * say which pair it belongs to.
     */
    public static final int FIXED = 1;
    public static final int RANDOM = 2;
    /**
     * These are int forms of the values that UN_FINISH and FINISH hold as Strings; "2".equals(2)
     * is false, so a check must use the constant whose type matches the field.
     */
    public static final int UN_FINISH_EXAM = 1;
    public static final int FINISH_EXAM = 2;
}
