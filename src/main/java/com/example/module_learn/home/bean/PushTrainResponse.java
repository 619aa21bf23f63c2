/*
 * Carries pushed face-to-face trainings. toLearnPushVO maps one training to one LearnPushVO tagged
 * type 3, with its name, cover, start time, address and push date.
 */
package com.example.module_learn.home.bean;

import java.util.List;

/**
 * @Description：推送面授培训 bean
 */

public class PushTrainResponse {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static LearnPushVO toLearnPushVO(ItemsBean item) {
        LearnPushVO vo = new LearnPushVO();
        vo.setId(item.getId());
        // 3 marks a training row; course rows use 2 and exam rows use 1.
        vo.setType(3);
        vo.setTitle(item.getTrainName());
        // The cover file path becomes the row's url, as it does for course rows.
        vo.setUrl(item.getFilePath());
        // The preformatted start text is copied straight into trainTime, with no date parsing.
        vo.setTrainTime(item.getStartDateStr());
        vo.setTrainLocation(item.getTrainAddress());
        vo.setPushTime(item.getCreateDate());
        return vo;
    }

    public static class ItemsBean {
        private String id;
        private String trainName;
        private String filePath;
        private String trainAddress;
        /**
         * 开始时间，已格式化
         */
        private String startDateStr;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getTrainAddress() {
            return trainAddress;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
