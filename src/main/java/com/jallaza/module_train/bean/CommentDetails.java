/*
 * Holds three lists of Evaluation, for course, lecturer and other questions. The nested Evaluation
 * class serves both for answered questions and for display rows made in code.
 */
package com.jallaza.module_train.bean;

import java.util.List;

/**
 * 课程评估信息（user/train/evaluate）：课程、讲师和其他三组评估
 */
public class CommentDetails {
    private List<Evaluation> courseEvaluation;
    private List<Evaluation> lecturerEvaluation;
    private List<Evaluation> otherEvaluation;

    public List<Evaluation> getCourseEvaluation() {
        return courseEvaluation;
    }

    public List<Evaluation> getLecturerEvaluation() {
        return lecturerEvaluation;
    }

    public List<Evaluation> getOtherEvaluation() {
        return otherEvaluation;
    }

    /**
     * 一条评估：问题和评分（type 0）；标题、空白、头部和底部行由代码以字符串资源id和type构造
     */
    public static class Evaluation {
        private int title;
        private String question;
        /**
         * A float, so fractional scores survive.
         */
        private float score;
        private int type;

        /**
         * Rows made this way keep question null and score 0, so only their title and type mean
         * anything.
         */
        public Evaluation(int title, int type) {
            this.title = title;
            this.type = type;
        }

        public int getTitle() {
            return title;
        }

        public String getQuestion() {
            return question;
        }

        public float getScore() {
            return score;
        }

        public int getType() {
            return type;
        }
    }
}
