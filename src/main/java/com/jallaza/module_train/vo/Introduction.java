/*
 * Mutable holder for a single course synopsis string, set at construction and replaceable through
 * its setter.
 */
package com.jallaza.module_train.vo;

public class Introduction {

    private String courseSynopsis; //课程介绍

    public Introduction(String courseSynopsis) {
        this.courseSynopsis = courseSynopsis;
    }

    public String getCourseSynopsis() {
        return courseSynopsis;
    }

    public void setCourseSynopsis(String courseSynopsis) {
        this.courseSynopsis = courseSynopsis;
    }
}
