/*
 * Holds int codes for kinds of content source; TRAIN_DETAIL and LIBRARY both equal 2.
 */
package com.jallaza.service.param;

public class SourceType {
    /**
     * 线上课程观看详情
     */
    public static final int ONLINE_COURSE_DETAIL = 1;
    /**
     * 培训班课程详情
     */
    public static final int TRAIN_DETAIL = 2;
    /**
     * 资料库
     */
    public static final int LIBRARY = 2;

    /**
     * 专题详情
     */
    public static final  int THEMATIC_DETAIL = 3;
}
