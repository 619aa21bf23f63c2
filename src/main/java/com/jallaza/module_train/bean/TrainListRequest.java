/*
 * Carries paging and sorting values for a train list request: five public int fields, each also
 * reached through a getter/setter pair, plus named int constants.
 */
package com.jallaza.module_train.bean;

public class TrainListRequest {
    public static final int NEW = 1;
    public static final int HOT = 2;
    public static final int MULTIPLE = 3;
    /**
     * CLOSE, OPEN and FINISHED reuse the values 1 to 3 of NEW, HOT and MULTIPLE. An int holding 1
     * cannot show which of the two groups it came from.
     */
    public static final int CLOSE = 1;
    public static final int OPEN = 2;
    public static final int FINISHED = 3;
    public static final int ZERO = 0;
    public static final int ENROLL = 4;
    /**
     * The fields are public, so code can write them directly and skip the setters. All start at 0,
     * the value of ZERO.
     */
    public int pageSize;
    public int pageNum;
    public int descKey;
    public int ascKey;
    public int actualType;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getDescKey() {
        return descKey;
    }

    public void setDescKey(int descKey) {
        this.descKey = descKey;
    }

    public int getAscKey() {
        return ascKey;
    }

    public void setAscKey(int ascKey) {
        this.ascKey = ascKey;
    }

    public int getActualType() {
        return actualType;
    }

    public void setActualType(int actualType) {
        this.actualType = actualType;
    }
}
