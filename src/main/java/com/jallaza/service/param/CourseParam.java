/*
 * Holds course-related constants: string names for ids, names and comment items, and four int
 * codes from 0 to 3 that are all distinct, so any one of them can be matched with == or switch.
 */
package com.jallaza.service.param;

public final class CourseParam {
    public static final String COURSE_ID_KEY = "course_id_key";
    public static final String COURSE_NAME = "course_name";
    /**
     * Same string value as LearnParam.MY_COURSE_KEY.
     */
    public static final String MY_COURSE_KEY = "my_course_key";
    public static final int LEARNING_COURSE_VALUE = 0;
    public static final int LEARNED_COURSE_VALUE = 1;
    public static final int PUSH_COURSE_VALUE = 2;
    public static final int FAVORITE_COURSE_VALUE = 3;

    public static final String COMMENT_ID = "comment_id";
    public static final String COURSE_CLASSIFYID = "course_classifyid";


//============================ 课程评论 ==================================================================

    public static final String ITEMSBEAN = "comment_itemsBean";
}
