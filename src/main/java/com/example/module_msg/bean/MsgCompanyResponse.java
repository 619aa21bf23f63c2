/*
 * Holds one page of personal messages. Each item carries an id, a title, content and a long
 * updateDate, which fit the matching setters of MsgBean without conversion.
 */
package com.example.module_msg.bean;

import java.util.List;

/**
 * One page of the user's personal messages.
 */
public class MsgCompanyResponse {

    /**
     * total is a string and must be parsed before any page arithmetic.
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
        private String informationContent;
        /**
         * This is a long, unlike the string dates in the monthly report beans.
         */
        private long updateDate;

        public String getId() {
            return id;
        }

        public String getInformationName() {
            return informationName;
        }

        public String getInformationContent() {
            return informationContent;
        }

        public long getUpdateDate() {
            return updateDate;
        }
    }
}
