/*
 * Carries course pushes, each with its own list of courses. toLearnPushVO flattens one push into
 * LearnPushVO rows tagged type 2, one row per course. This lets course pushes sit in the same list
 * as exam and training pushes, which are built by the sibling response classes.
 */
package com.example.module_learn.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：推送课程 bean，一次推送含多门课程
 */

public class PushCourseResponse {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 一次推送展开为每门课程一条，推送的截止时间和推送时间各条相同
     */
    public static List<LearnPushVO> toLearnPushVO(ItemsBean item) {
        // A new list is built on every call, so callers may change the result freely.
        List<LearnPushVO> list = new ArrayList<>();
        // A push without a course list yields an empty list, not null, so callers can add the
        // result without a check. A null item itself throws here.
        if (item.getList() == null) {
            return list;
        }
        for (ListBean course : item.getList()) {
            LearnPushVO vo = new LearnPushVO();
            // Each row takes the push id, not the course id. A push with 3 courses therefore gives
            // 3 rows with the same id, and the course is told apart by courseId.
            vo.setId(item.getCoursePushId());
            // 2 marks a course row; the exam and training converters use 1 and 3.
            vo.setType(2);
            vo.setTitle(course.getCourseName());
            vo.setCourseId(course.getCourseId());
            // The course's file path becomes the row's url.
            vo.setUrl(course.getFilePath());
            vo.setCourseEndDate(item.getEndDate());
            vo.setPushTime(item.getCreateDate());
            list.add(vo);
        }
        return list;
    }

    public static class ItemsBean {
        private String coursePushId;
        private String coursePushName;
        /**
         * 截止时间，毫秒数的字符串
         */
        private String endDate;
        private String createDate;
        private List<ListBean> list;

        public String getCoursePushId() {
            return coursePushId;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private String courseId;
        private String courseName;
        private String filePath;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
