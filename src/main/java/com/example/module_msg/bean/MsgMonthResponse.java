/*
 * Holds one page of monthly report entries. Each entry has an id, a title, its month and a long
 * creation date.
 */
package com.example.module_msg.bean;

import java.util.List;

/**
 * One page of the user's monthly learning reports; month (yyyy-MM) opens the report.
 */
public class MsgMonthResponse {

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

    public static class ItemsBean {
        private String id;
        private String informationName;
        /**
         * month is the key that opens the report, kept as text.
         */
        private String month;
        /**
         * The date here is createDate; MsgBean keeps its date in updateDate, so the reader must
         * map one to the other.
         */
        private long createDate;

        public String getId() {
            return id;
        }

        public String getInformationName() {
            return informationName;
        }

        public String getMonth() {
            return month;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
