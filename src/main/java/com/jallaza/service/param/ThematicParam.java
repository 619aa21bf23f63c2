/*
 * Holds string constants for a thematic id, a photo list and a position.
 */
package com.jallaza.service.param;

public class ThematicParam {
    public static final String THEMATIC_ID = "thematic_id";
    public static final String PHOTOLIST = "photo_list";
    public static final String POSITION = "position";
}
