/*
 * Holds an organisation name and an int tenantOrgId with plain getters and setters; an unset id
 * reads 0 and an unset name null.
 */
package com.jallaza.module_course.bean;

public class TenantOrg {
    private String orgName;
    private int tenantOrgId;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getTenantOrgId() {
        return tenantOrgId;
    }

    public void setTenantOrgId(int tenantOrgId) {
        this.tenantOrgId = tenantOrgId;
    }
}
