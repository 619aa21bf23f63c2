/*
 * Holds a single string constant naming the library id value.
 */
package com.jallaza.service.param;

public class LibraryParam {
    public static final String LIBRARY_ID  = "library_id";
}
