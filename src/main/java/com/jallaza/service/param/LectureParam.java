/*
 * Holds a single string constant naming the lecture id value.
 */
package com.jallaza.service.param;

public class LectureParam {
    public static final String LECTURE_ID="lecture_id";
}
