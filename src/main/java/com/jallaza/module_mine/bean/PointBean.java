/*
 * Read-only points held as an int, 0 when absent, and a level label in two languages.
 */
package com.jallaza.module_mine.bean;

/**
 * 我的积分和等级
 */
public class PointBean {
    private int point;
    private String levelStr;
    private String levelEnStr;

    public int getPoint() {
        return point;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public String getLevelEnStr() {
        return levelEnStr;
    }
}
