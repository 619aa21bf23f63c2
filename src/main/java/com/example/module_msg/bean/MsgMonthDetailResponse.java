/*
 * Holds one month's learning report as four independent lists plus the total time. Any list may be
 * null if it was not filled. Every date and the total time are strings, so each must be parsed
 * before it is compared or formatted, and that parsing throws on null or non-numeric text.
 */
package com.example.module_msg.bean;

import java.util.List;

/**
 * A month's learning report: study time (ms), the courses studied and the trainings, exams and
 * questionnaires of the month. Dates are epoch milliseconds as strings.
 */
public class MsgMonthDetailResponse {

    /**
     * The total time is a string of milliseconds; for example, "5400000" parses to 5,400,000 ms,
     * which is 90 minutes.
     */
    private String totalTime;
    private List<CourseListBean> courseList;
    private List<TrainListBean> trainList;
    private List<ExamListBean> examList;
    private List<QuestionnaireListBean> questionnaireList;

    public String getTotalTime() {
        return totalTime;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public List<TrainListBean> getTrainList() {
        return trainList;
    }

    public List<ExamListBean> getExamList() {
        return examList;
    }

    public List<QuestionnaireListBean> getQuestionnaireList() {
        return questionnaireList;
    }

    /**
     * A course entry holds only its name.
     */
    public static class CourseListBean {
        private String courseName;

        public String getCourseName() {
            return courseName;
        }
    }

    public static class TrainListBean {
        private String trainName;
        /**
         * The start and end dates are strings, unlike the long dates in the message list beans.
         */
        private String startDate;
        private String endDate;

        public String getTrainName() {
            return trainName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    public static class ExamListBean {
        private String examName;
        /**
         * For exams, the date shown is updateDate, again as a string.
         */
        private String updateDate;

        public String getExamName() {
            return examName;
        }

        public String getUpdateDate() {
            return updateDate;
        }
    }

    public static class QuestionnaireListBean {
        /**
         * A questionnaire is named by relationName, not by a field of its own.
         */
        private String relationName;
        private String updateDate;

        public String getRelationName() {
            return relationName;
        }

        public String getUpdateDate() {
            return updateDate;
        }
    }
}
