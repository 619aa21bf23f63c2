package com.jallaza.module_course.bean;

import java.util.List;

/**
 * 面授课程（课件）详情：课程配置、资料和讲师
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

    public static class CourseFtfConfigBean {
        private String courseId;
        private String courseName;
        private String courseSynopsis;
        private String filePath;
        private long views;
        private int great;
        private int isGreat;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseSynopsis() {
            return courseSynopsis;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getViews() {
            return views;
        }

        public int getGreat() {
            return great;
        }

        public void setGreat(int great) {
            this.great = great;
        }

        public int getIsGreat() {
            return isGreat;
        }

        public void setIsGreat(int isGreat) {
            this.isGreat = isGreat;
        }
    }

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

    public static class LecturerListBean {
        private String lecturerId;
        private String userName;
        private String orgName;
        private String filePath;
        private int lecturerType;

        public String getLecturerId() {
            return lecturerId;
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

        public int getLecturerType() {
            return lecturerType;
        }
    }
}
