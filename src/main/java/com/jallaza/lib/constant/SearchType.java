/*
 * Integer codes from 0 to 4 that tell search categories apart.
 */
package com.jallaza.lib.constant;


public class SearchType {

    public static final int COURSE = 0;

    public static final int LECTURE = 1;

    public static final int THEMATIC = 2;

    public static final int TRAIN = 3;

    public static final int LIBRARY = 4;
}
