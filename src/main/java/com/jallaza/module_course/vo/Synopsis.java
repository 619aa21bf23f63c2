package com.jallaza.module_course.vo;

/**
 * The synopsis row of the introduction list.
 */
public class Synopsis {
    private String synopsis;

    public Synopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
