/*
 * Groups one course configuration with its lecturers and materials; the lists are typed as
 * ArrayList, and any of the three may be null.
 */
package com.jallaza.module_train.bean;

import java.util.ArrayList;

/**
 * 课程培训配置：课程、讲师和资料
 */
public class TrainCourseBean {
    private CourseFtfConfig courseFtfConfig;
    private ArrayList<Lecturer> lecturerList;
    private ArrayList<Data> dataList;

    public CourseFtfConfig getCourseFtfConfig() {
        return courseFtfConfig;
    }

    public ArrayList<Lecturer> getLecturerList() {
        return lecturerList;
    }

    public ArrayList<Data> getDataList() {
        return dataList;
    }
}
