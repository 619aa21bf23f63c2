/*
 * Carries a set of counters as strings, each with a plain getter and setter and no checks or
 * conversion. MinePresenterImpl receives it inside a response from MineUserCase.getPushCount and
 * hands it to MineFragment.showPushCount. That method reads only the exam and courseStudied values
 * and puts them straight into text views, so the strings are shown as received and a null leaves
 * the view empty.
 */
package com.jallaza.module_mine.bean;

public class PushCountBean {
    private String courseCollect;
    private String coursePush;
    /**
     * Shown as the course count in MineFragment.
     */
    private String courseStudied;
    private String courseStuding;
    private String createCourse;
    private String createTrain;
    /**
     * Shown as the test count in MineFragment.
     */
    private String exam;
    private String questionnaire;

    public String getCourseCollect() {
        return courseCollect;
    }

    public void setCourseCollect(String courseCollect) {
        this.courseCollect = courseCollect;
    }

    public String getCoursePush() {
        return coursePush;
    }

    public void setCoursePush(String coursePush) {
        this.coursePush = coursePush;
    }

    public String getCourseStudied() {
        return courseStudied;
    }

    public void setCourseStudied(String courseStudied) {
        this.courseStudied = courseStudied;
    }

    public String getCourseStuding() {
        return courseStuding;
    }

    public void setCourseStuding(String courseStuding) {
        this.courseStuding = courseStuding;
    }

    public String getCreateCourse() {
        return createCourse;
    }

    public void setCreateCourse(String createCourse) {
        this.createCourse = createCourse;
    }

    public String getCreateTrain() {
        return createTrain;
    }

    public void setCreateTrain(String createTrain) {
        this.createTrain = createTrain;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(String questionnaire) {
        this.questionnaire = questionnaire;
    }
}
