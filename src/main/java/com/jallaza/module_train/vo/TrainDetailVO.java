/*
 * Mutable value object carrying one course's display and lookup data within a training: names, the
 * course and training ids, and a file path. Every field is a String that is set by the constructor
 * and exposed through a getter and setter.
 */
package com.jallaza.module_train.vo;

public class TrainDetailVO {

    private String courseName;

    private String courseId;

    private String trainId;

    private String lecturerName;

    private String filePath;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles and
     * silently swaps fields.
     */
    public TrainDetailVO(String courseName, String courseId, String trainId, String lecturerName, String filePath) {
        this.courseName = courseName;
        this.courseId = courseId;
        this.trainId = trainId;
        this.lecturerName = lecturerName;
        this.filePath = filePath;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
