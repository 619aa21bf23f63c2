/*
 * Holds string constants naming course id, course type and training id values.
 */
package com.jallaza.service.param;

public class TrainParam {
    public static final String COURSE_ID  = "course_id";
    public static final String COURSE_TYPE  = "course_type";
    public static final String TRAIN_ID  = "train_id";
}
