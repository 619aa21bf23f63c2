/*
 * Holds the training search results. changeToSearchVO turns one training into a SearchResult with
 * its id, name, cover, head teacher, audit texts in two languages, and start and end dates.
 */
package com.example.module_serach.bean;

import java.util.List;

/**
 * Trainings whose name holds the keyword (the training list); dates in epoch milliseconds.
 */
public class SearchTrainResult {

    /**
     * total is a string and must be parsed before it is used as a count.
     */
    private String total;
    private List<ItemsBean> items;

    public String getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static SearchResult changeToSearchVO(ItemsBean item) {
        SearchResult result = new SearchResult();
        result.setId(item.id);
        result.setTitle(item.trainName);
        result.setFilePath(item.filePath);
        result.setHeadMasterName(item.headMasterName);
        // Both audit texts are copied, so a holder can choose either one without another lookup.
        result.setAuditFlagStr(item.auditFlagStr);
        result.setAuditFlagStrEn(item.auditFlagStrEn);
        // The long dates are copied without conversion; formatting them is left to whoever shows
        // the row.
        result.setStartDate(item.startDate);
        result.setEndDate(item.endDate);
        return result;
    }

    public static class ItemsBean {
        private String id;
        private String trainName;
        private String filePath;
        private String headMasterName;
        private String auditFlagStr;
        private String auditFlagStrEn;
        private long startDate;
        private long endDate;
    }
}
