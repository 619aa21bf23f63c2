/*
 * Groups the data for one train detail: a TrainManagement object, lists of courses, exams and
 * questionnaires, two int counts and a boolean flag. Each field is reached through a plain
 * getter/setter pair.
 */
package com.jallaza.module_train.bean;

import java.util.List;

public class TrainDetailBean {
    /**
     * A compile-time constant shared by all instances. Other classes inline its text, so changing
     * it only takes effect there once they are recompiled.
     */
    public static final String AUDITFLAGSTR = "审核不通过";

    private boolean flag;
    private int nbr;
    /**
     * The getter returns this list reference itself, not a copy. Changes a caller makes to it are
     * seen by every other holder of the same list. It is null until set.
     */
    private List<TrainCourse> trainCourseList;
    /**
     * Elements are typed Object, so a reader must check each element's type before casting.
     */
    private List<Object> trainExamList;
    private TrainManagement trainManagement;
    private List<Object> trainQuestionnaireList;
    private int userNbr;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getNbr() {
        return nbr;
    }

    public void setNbr(int nbr) {
        this.nbr = nbr;
    }

    public List<TrainCourse> getTrainCourseList() {
        return trainCourseList;
    }

    public void setTrainCourseList(List<TrainCourse> trainCourseList) {
        this.trainCourseList = trainCourseList;
    }

    public List<Object> getTrainExamList() {
        return trainExamList;
    }

    public void setTrainExamList(List<Object> trainExamList) {
        this.trainExamList = trainExamList;
    }

    public TrainManagement getTrainManagement() {
        return trainManagement;
    }

    public void setTrainManagement(TrainManagement trainManagement) {
        this.trainManagement = trainManagement;
    }

    public List<Object> getTrainQuestionnaireList() {
        return trainQuestionnaireList;
    }

    public void setTrainQuestionnaireList(List<Object> trainQuestionnaireList) {
        this.trainQuestionnaireList = trainQuestionnaireList;
    }

    public int getUserNbr() {
        return userNbr;
    }

    public void setUserNbr(int userNbr) {
        this.userNbr = userNbr;
    }
}
