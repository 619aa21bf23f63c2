/*
 * Holds mutable paging and sort parameters with no validation. An untouched instance has 0 in
 * every field, which for both sort keys means no sorting.
 */
package com.jallaza.lib.sort;

/**
 * 排序分页列表请求（讲师列表、专题列表）：descKey/ascKey为降序/升序的排序项，0为不排序
 */
public class CommonSortListRequest {
    private int pageSize;
    private int pageNum;
    private int descKey;
    private int ascKey;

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
}
