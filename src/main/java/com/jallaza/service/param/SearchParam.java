/*
 * Holds a single string constant naming the search id value.
 */
package com.jallaza.service.param;

public class SearchParam {
    public static final String SEARCH_ID = "search_id";
}
