/*
 * Plain data holder for one lecturer's detail response, with a getter and setter per field and no
 * logic of its own. LectureDetailActivity.showInfo reads getUserName for the top-bar title and
 * getId to request the lecture list, and passes the whole object to the detail adapter's header.
 */
package com.example.module_lecturer.bean;

public class LectureDetailInfoResponse {

    /**
     * Status codes compared against the incoming status in MyLectureListAdapter.refreshFocusByID:
     * FOCUS (2) means followed, and any other value, including UN_FOCUS (1), is treated as
     * unfollowed. These differ from the 1/0 collectStatus values that the list adapter tests, so
     * the two encodings must not be mixed.
     */
    public final static int UN_FOCUS=1;
    public final static int FOCUS=2;
    private String id;
    private int userNo;
    private String empNo;
    private String userName;
    private int rmflag;
    private String remark;
    private int great;
    private int collect;
    private int olcourseNum;
    private int ftfcourseNum;
    private String filePath;
    private int formalType;
    private int collectStatus;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getGreat() {
        return great;
    }

    /**
     * This id, not the id used to open the screen, is what showInfo passes to getLecturesList.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getOlcourseNum() {
        return olcourseNum;
    }

    public void setOlcourseNum(int olcourseNum) {
        this.olcourseNum = olcourseNum;
    }

    public int getFtfcourseNum() {
        return ftfcourseNum;
    }

    public void setFtfcourseNum(int ftfcourseNum) {
        this.ftfcourseNum = ftfcourseNum;
    }

    public int getRmflag() {
        return rmflag;
    }

    public void setRmflag(int rmflag) {
        this.rmflag = rmflag;
    }

    public int getFormalType() {
        return formalType;
    }

    public void setFormalType(int formalType) {
        this.formalType = formalType;
    }
}
