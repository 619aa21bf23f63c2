/*
 * Pairs an organisation name with its int tenant organisation id, both set and read only through
 * plain accessors.
 */
package com.example.module_learn.home.bean;

public class TenantOrg {
    private String orgName;
    /**
     * Reads 0 when never set, just as for a real id of 0.
     */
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
