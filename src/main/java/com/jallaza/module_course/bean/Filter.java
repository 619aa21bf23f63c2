package com.jallaza.module_course.bean;

/**
 * A file-type filter of the course list: its label and the fileType sent, 0 for all types.
 */
public class Filter {
    private int res;
    private int type;

    public Filter(int res, int type) {
        this.res = res;
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public int getType() {
        return type;
    }
}
