/*
 * Pairs an organisation name with an int tenantOrgId. Both are set and read directly, with null
 * and 0 as the unset defaults.
 */
package com.jallaza.service.data;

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
