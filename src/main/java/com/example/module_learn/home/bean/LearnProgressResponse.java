/*
 * Carries learning-task progress. Callers must parse the counts before doing arithmetic, and that
 * parsing throws on null or non-numeric text.
 */
package com.example.module_learn.home.bean;

/**
 * @Description：学习任务进度，数量均为字符串
 */

public class LearnProgressResponse {

    private String total;
    private String complete;
    private String incomplete;
    /**
     * completeRate is passed on exactly as received; nothing here derives it from complete and
     * total.
     */
    private String completeRate;

    public String getTotal() {
        return total;
    }

    public String getComplete() {
        return complete;
    }

    public String getIncomplete() {
        return incomplete;
    }

    public String getCompleteRate() {
        return completeRate;
    }
}
