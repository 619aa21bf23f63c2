/*
 * Groups four int values, res, showRes, type and sort, which are set together through the
 * constructor and can be changed through setters, with DESC and ASC constants for the sort value.
 */
package com.jallaza.module_course.bean;

public class Complex {

    /**
     * DESC is 0 and ASC is 1; the constructor and setSort store any int without checking it
     * against them.
     */
    public static final int DESC = 0;

    public static final int ASC = 1;

    private int res;
    private int showRes;
    private int type;
    private int sort;

    public Complex(int res, int showRes, int type, int sort) {
        this.res = res;
        this.showRes = showRes;
        this.type = type;
        this.sort = sort;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getShowRes() {
        return showRes;
    }

    public void setShowRes(int showRes) {
        this.showRes = showRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
