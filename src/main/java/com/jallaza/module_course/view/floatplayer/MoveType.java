/*
 * Groups five int constants, 0 through 4, naming movement modes, plus MOVE_TYPE, a marker
 * annotation that is kept only in source.
 */
package com.jallaza.module_course.view.floatplayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MoveType {

    /**
     * With SOURCE retention this annotation is dropped at compile time and declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MOVE_TYPE {
    }

    /**
     * fixed has package access, unlike the other four public constants.
     */
    static final int fixed = 0;
    public static final int free = 1;
    public static final int active = 2;
    public static final int slide = 3;
    public static final int back = 4;

}
