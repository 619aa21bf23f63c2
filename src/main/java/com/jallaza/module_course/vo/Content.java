package com.jallaza.module_course.vo;

/**
 * A chapter row of the introduction list.
 */
public class Content {
    private String contentName;

    public Content(String contentName) {
        this.contentName = contentName;
    }

    public String getContentName() {
        return contentName;
    }
}
