/*
 * Carries pushed exam records. toLearnPushVO maps one record to one LearnPushVO tagged type 1,
 * copying its ids, name, end time, status flags and creation date. Unlike course pushes, no
 * expansion takes place: one record gives one row.
 */
package com.example.module_learn.home.bean;

import java.util.List;

/**
 * @Description：推送考试 bean
 */

public class PushExamResponse {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static LearnPushVO toLearnPushVO(ItemsBean item) {
        LearnPushVO vo = new LearnPushVO();
        // The row id is the record id; the exam itself is identified by examId and relationId, set
        // just below.
        vo.setId(item.getId());
        vo.setType(1);
        vo.setTitle(item.getExamName());
        vo.setExamId(item.getExamId());
        vo.setRelationId(item.getRelationId());
        // The end time is passed on unparsed, so an empty value stays empty on the row.
        vo.setTestEndTime(item.getEndTime());
        // The five int flags are copied as received, with no meaning applied here.
        vo.setMarkFlag(item.getMarkFlag());
        vo.setExamStatus(item.getExamStatus());
        vo.setPassFlag(item.getPassFlag());
        vo.setMakeup(item.getMakeup());
        vo.setResultFlag(item.getResultFlag());
        // Push time comes from createDate, the same field the course and training converters use.
        vo.setPushTime(item.getCreateDate());
        return vo;
    }

    /**
     * 用户的一条考试记录，id 为记录 id
     */
    public static class ItemsBean {
        private String id;
        private String examId;
        private String examName;
        /**
         * "yyyy-MM-dd HH:mm"，空为不限时
         */
        private String endTime;
        private String relationId;
        private int markFlag;
        private int examStatus;
        private int passFlag;
        private int makeup;
        private int resultFlag;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamName() {
            return examName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRelationId() {
            return relationId;
        }

        public int getMarkFlag() {
            return markFlag;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public int getPassFlag() {
            return passFlag;
        }

        public int getMakeup() {
            return makeup;
        }

        public int getResultFlag() {
            return resultFlag;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
