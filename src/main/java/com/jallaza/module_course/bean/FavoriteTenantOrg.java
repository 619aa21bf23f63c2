/*
 * Pairs an organisation name String with an int tenantOrgId, which reads 0 until set.
 */
package com.jallaza.module_course.bean;

public class FavoriteTenantOrg {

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
