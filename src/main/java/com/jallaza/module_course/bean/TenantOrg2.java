/*
 * Carries the same two properties as TenantOrg, but tenantOrgId is a String, so an unset id reads
 * null instead of 0.
 */
package com.jallaza.module_course.bean;

public class TenantOrg2 {
    private String orgName;
    private String tenantOrgId;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTenantOrgId() {
        return tenantOrgId;
    }

    public void setTenantOrgId(String tenantOrgId) {
        this.tenantOrgId = tenantOrgId;
    }
}
