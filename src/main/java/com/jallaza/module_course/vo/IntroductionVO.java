/*
 * One row of an introduction list. A type string, meant to be one of the five TYPE_ constants,
 * sits beside five payload slots: header, synopsis, content, ware and lecturer. Every field is set
 * through the six-argument constructor and can be replaced through its setter.
 */
package com.jallaza.module_course.vo;

public class IntroductionVO {
    public static final String TYPE_HEADER = "type_header";
    public static final String TYPE_CONTENT = "type_content";
    public static final String TYPE_WARE = "type_ware";
    public static final String TYPE_LECTURER = "type_lecturer";
    public static final String TYPE_SYNOPSIS = "type_synopsis";
    /**
     * This value is never checked against the TYPE_ constants, and nothing keeps the payload that
     * matches the type non-null or the others null.
     */
    private String type;
    private IntroductionHeader header;
    private Synopsis synopsis;
    private Content content;
    private Ware ware;
    private Lecturer lecturer;

    /**
     * Payloads come in the order header, synopsis, content, ware, lecturer. That differs from the
     * order the TYPE_ constants are declared in, where synopsis is last, so check the order at
     * call sites.
     */
    public IntroductionVO(String type, IntroductionHeader header, Synopsis synopsis, Content content, Ware ware, Lecturer lecturer) {
        this.type = type;
        this.header = header;
        this.synopsis = synopsis;
        this.content = content;
        this.ware = ware;
        this.lecturer = lecturer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IntroductionHeader getHeader() {
        return header;
    }

    public void setHeader(IntroductionHeader header) {
        this.header = header;
    }

    public Synopsis getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(Synopsis synopsis) {
        this.synopsis = synopsis;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Ware getWare() {
        return ware;
    }

    public void setWare(Ware ware) {
        this.ware = ware;
    }

    public Lecturer getLecturer() {
        return lecturer;
    }

    public void setLecturer(Lecturer lecturer) {
        this.lecturer = lecturer;
    }
}
