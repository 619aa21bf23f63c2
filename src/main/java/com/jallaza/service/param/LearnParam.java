/*
 * Holds learning-task string constants; MY_COURSE_KEY repeats the value of
 * CourseParam.MY_COURSE_KEY.
 */
package com.jallaza.service.param;

public class LearnParam {
    public static final String MY_COURSE_KEY = "my_course_key";
    /**
     * 班级状态
     */
    public static final String LEARN_TASK_STATUS = "learn_task_status";
    public static final String PUSHID = "pushId";

}
