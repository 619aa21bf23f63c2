/*
 * Orders LearnPushVO items newest-first by comparing pushTime strings in reverse.
 */
package com.example.module_learn.home.bean;

import java.util.Comparator;

/**
 * @Description：推送地图排序  按时间倒排
 */

public class LearnPushVOComparator implements Comparator<LearnPushVO> {
    @Override
    public int compare(LearnPushVO lhs, LearnPushVO rhs) {
        String lhsString = lhs.getPushTime();
        String rhsString = rhs.getPushTime();
        // Swapping the operands reverses String order, so "b" sorts before "a". A null pushTime on
        // either side throws NullPointerException.
        return rhsString.compareTo(lhsString);
    }
}
