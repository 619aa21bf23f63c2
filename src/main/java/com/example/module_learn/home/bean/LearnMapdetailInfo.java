/*
 * Describes a learning map. It holds the push name, a nested bean with the map's remark, plan and
 * file id, and a list of phases positioned on the map. Both nested beans are static, so they can
 * be built without an outer instance. Every field is reachable only through getters, and any list
 * or bean that was not filled is null.
 */
package com.example.module_learn.home.bean;

import java.util.List;

/**
 * @Description：学习地图详情 bean
 */

public class LearnMapdetailInfo {

    private String pushName;
    private LearningMapBean learningMap;
    private List<LearningMapPicturesBean> learningMapPictures;

    public String getPushName() {
        return pushName;
    }

    public LearningMapBean getLearningMap() {
        return learningMap;
    }

    public List<LearningMapPicturesBean> getLearningMapPictures() {
        return learningMapPictures;
    }

    /**
     * The map's descriptive text and the id of its file, kept apart from the phase list.
     */
    public static class LearningMapBean {
        private String learningRemark;
        private String learningPlan;
        private String fileId;

        public String getLearningRemark() {
            return learningRemark;
        }

        public String getLearningPlan() {
            return learningPlan;
        }

        public String getFileId() {
            return fileId;
        }
    }

    /**
     * 地图上的一个阶段，coordinate 为 "x,y"
     */
    public static class LearningMapPicturesBean {
        private String phaseId;
        private String phaseName;
        /**
         * Parsing this needs a split on the comma; a value without one has no second part.
         */
        private String coordinate;
        private String learningmapId;
        /**
         * learningmapId and pushId tie the phase back to its map and push; both are plain strings
         * with no checks here.
         */
        private String pushId;

        public String getPhaseId() {
            return phaseId;
        }

        public String getPhaseName() {
            return phaseName;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getLearningmapId() {
            return learningmapId;
        }

        public String getPushId() {
            return pushId;
        }
    }
}
