/*
 * One page of face-to-face courses: a total count and the page's items, each with its id, name,
 * file path and lecturer data. Read-only.
 */
package com.jallaza.module_course.bean;

import java.util.List;

/**
 * One page of face-to-face courses.
 */
public class CoursewareBean {
    /**
     * The total is a String here, unlike the int total in CourseBean, so callers must parse it.
     */
    private String total;
    private List<ItemsBean> items;

    public String getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String courseId;
        private String courseName;
        private String filePath;
        private String lecturerName;
        /**
         * A number held beside lecturerName.
         */
        private int lecturerNo;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public int getLecturerNo() {
            return lecturerNo;
        }
    }
}
