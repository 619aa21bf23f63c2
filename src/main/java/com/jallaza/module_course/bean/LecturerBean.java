/*
 * Read-only holder of a lecturer's identifier, name, level name, remark, picture path and list of
 * TenantOrg2 entries. It declares no constructor or setters, and every getter returns its field as
 * stored, null until something sets it.
 */
package com.jallaza.module_course.bean;

import java.util.List;

/**
 * The lecturer of an online course.
 */
public class LecturerBean {
    private String id;
    private String userName;
    private String levelName;
    private String remark;
    private String filePath;
    private List<TenantOrg2> tenantOrgs;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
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

    public List<TenantOrg2> getTenantOrgs() {
        return tenantOrgs;
    }
}
