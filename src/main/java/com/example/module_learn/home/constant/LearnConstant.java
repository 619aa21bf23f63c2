/*
 * Integer codes for learning item types, task completion statuses and default paging values,
 * passed as intent extras and as request arguments.
 */
package com.example.module_learn.home.constant;

public class LearnConstant {
    /**
     * Used as the course-list filter meaning no restriction.
     */
    public static final int ALL = 0;
    public static final int EXAM = 1;       // 考试
    public static final int COURSE = 2;     // 课程
    public static final int TRAIN = 3;      // 训练
    public static final int LEARNMAP = 4;   // 学习地图

    public static final int STATUS_UNFINISH = 1;    // 待完成
    public static final int STATUS_DONE = 2;        // 已完成
    public static final int STATUS_OUTTIME = 3;     // 已超时

    public static final int DEFAULT_SIZE = 5;       // 默认分页数量
    public static final int DEFAULT_NUM = 1;        // 默认页数
}
