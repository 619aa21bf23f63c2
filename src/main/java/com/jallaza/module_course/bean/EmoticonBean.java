package com.jallaza.module_course.bean;

/**
 * One emoticon: the tag written into the text, its drawable, and eventType 1 for the delete key.
 */
public class EmoticonBean {
    private String tag;
    private long eventType;
    private int iconUris;

    public String getTag() {
        return tag;
    }

    public long getEventType() {
        return eventType;
    }

    public void setEventType(long eventType) {
        this.eventType = eventType;
    }

    public int getIconUris() {
        return iconUris;
    }

    public void setIconUris(int iconUris) {
        this.iconUris = iconUris;
    }
}
