/*
 * One row of the training course page, tagged with a type and holding four payload slots. Nothing
 * here checks that the type and the payloads agree, so readers should switch on getType before
 * reading a payload.
 */
package com.jallaza.module_train.vo;

/**
 * 培训课程页的一行：type决定哪一项有值
 */
public class TrainCourseVO {
    private String type;
    private Header header;
    private Introduction introduction;
    private Course course;
    private TrainLecturer trainLecturer;

    /**
     * The argument order is header, introduction, course, trainLecturer.
     */
    public TrainCourseVO(String type, Header header, Introduction introduction, Course course, TrainLecturer trainLecturer) {
        this.type = type;
        this.header = header;
        this.introduction = introduction;
        this.course = course;
        this.trainLecturer = trainLecturer;
    }

    public String getType() {
        return type;
    }

    public Header getHeader() {
        return header;
    }

    public Introduction getIntroduction() {
        return introduction;
    }

    public Course getCourse() {
        return course;
    }

    public TrainLecturer getTrainLecturer() {
        return trainLecturer;
    }
}
