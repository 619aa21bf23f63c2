/*
 * Immutable row model: all six values are given to the constructor once and read back through
 * getters, with no setters. Unlike LecturerBean, it holds a single organisation name as text
 * rather than a list.
 */
package com.jallaza.module_course.vo;

/**
 * The lecturer row of the introduction list.
 */
public class Lecturer {
    private String lecturerName;
    private String orgName;
    private String levelName;
    private String remark;
    private String filePath;
    private String id;

    /**
     * All six arguments are strings, so their order matters: name, organisation, level, remark,
     * picture path, then id. A swap still compiles.
     */
    public Lecturer(String lecturerName, String orgName, String levelName, String remark, String filePath, String id) {
        this.lecturerName = lecturerName;
        this.orgName = orgName;
        this.levelName = levelName;
        this.remark = remark;
        this.filePath = filePath;
        this.id = id;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getRemark() {
        return remark;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }
}
