/*
 * Detail of a face-to-face course split into three parts: the course config, a list of
 * downloadable materials and a list of lecturers. Each part is exposed read-only through a getter.
 */
package com.jallaza.module_course.bean;

import java.util.List;

/**
 * Detail of a face-to-face course: its config, materials and lecturers.
 */
public class CourseWareDetailResponse {
    private CourseFtfConfigBean courseFtfConfig;
    private List<DataListBean> dataList;
    private List<LecturerListBean> lecturerList;

    public CourseFtfConfigBean getCourseFtfConfig() {
        return courseFtfConfig;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public List<LecturerListBean> getLecturerList() {
        return lecturerList;
    }

    /**
     * The same config fields as an online course.
     */
    public static class CourseFtfConfigBean extends CourseOlConfig {
    }

    /**
     * One material: its display name and its file path.
     */
    public static class DataListBean {
        private String dataName;
        private String filePath;

        public String getDataName() {
            return dataName;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    /**
     * An empty lecturerId marks a placeholder row.
     */
    public static class LecturerListBean {
        private String lecturerId;
        private int lecturerType;
        private String userName;
        private String orgName;
        private String filePath;

        public String getLecturerId() {
            return lecturerId;
        }

        public int getLecturerType() {
            return lecturerType;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
