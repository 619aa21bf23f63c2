/*
 * Holds learning-time data as three Strings with no parsing, so callers must convert learningTime
 * and count themselves.
 */
package com.jallaza.service.data;

/**
 * 学习相关接口的返回实体类
 *
 */
public class LearnTimeResponse {
    /**
     * Compare clockedFlag with these using equals, not ==. The setter accepts any String, so other
     * values are possible.
     */
    public static final String PUNCHED="1";
    public static final String UN_PUNCHED="0";
    private String learningTime;
    private String count;
    private String clockedFlag;
    public LearnTimeResponse() {
    }

    public String getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(String learningTime) {
        this.learningTime = learningTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getClockedFlag() {
        return clockedFlag;
    }

    public void setClockedFlag(String clockedFlag) {
        this.clockedFlag = clockedFlag;
    }
}
