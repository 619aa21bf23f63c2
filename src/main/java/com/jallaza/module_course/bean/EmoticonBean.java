package com.jallaza.module_course.bean;

/**
 * 一个表情：tag为插入文本的标记（如[weixiao]），eventType 1为删除键，iconUris为图片资源id
 */
public class EmoticonBean {
    public static final long EVENT_TYPE_DELETE = 1L;

    private String tag;
    private long eventType;
    private int iconUris;

    public EmoticonBean(String tag, long eventType) {
        this.tag = tag;
        this.eventType = eventType;
    }

    public String getTag() {
        return tag;
    }

    public long getEventType() {
        return eventType;
    }

    public int getIconUris() {
        return iconUris;
    }

    public void setIconUris(int iconUris) {
        this.iconUris = iconUris;
    }
}
