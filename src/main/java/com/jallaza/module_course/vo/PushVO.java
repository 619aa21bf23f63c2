package com.jallaza.module_course.vo;

import java.util.List;

/**
 * The rows of one page of pushed courses and the total number of pushes.
 */
public class PushVO {
    private List<PushItemVO> items;
    private String total;

    public PushVO(List<PushItemVO> items, String total) {
        this.items = items;
        this.total = total;
    }

    public List<PushItemVO> getItems() {
        return items;
    }

    public String getTotal() {
        return total;
    }
}
