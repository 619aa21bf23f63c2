/*
 * Mutable holder that pairs a CourseWare with the String id of its course, an int index and a play
 * flag. The constructor sets all four fields, and each one has a getter and setter.
 */
package com.jallaza.module_course.vo;

import com.jallaza.module_course.bean.CourseWare;

public class Ware {
    private String courseId;
    /**
     * The index is stored exactly as given and is never checked against any range or list.
     */
    private int index;
    /**
     * A plain boolean flag that isPlay and setPlay read and write.
     */
    private boolean play;
    private CourseWare courseWare;

    public Ware(String courseId, int index, boolean play, CourseWare courseWare) {
        this.courseId = courseId;
        this.index = index;
        this.play = play;
        this.courseWare = courseWare;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public CourseWare getCourseWare() {
        return courseWare;
    }

    public void setCourseWare(CourseWare courseWare) {
        this.courseWare = courseWare;
    }
}
