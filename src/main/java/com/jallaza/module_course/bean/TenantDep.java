/*
 * Holds one organisation-and-position entry as private fields with paired getters and setters and
 * no other logic. Values pass through unchanged, and the int fields read 0 until set.
 */
package com.jallaza.module_course.bean;

public class TenantDep {
    private String companyId;
    private String ehrCompanyId;
    private String ehrCompanyName;
    /**
     * ehrDeptId is an Object while the neighbouring ehr identifiers are String, so its value has
     * no fixed type here.
     */
    private Object ehrDeptId;
    private String ehrSetId;
    /**
     * isMain is an int rather than a boolean, and this class places no limit on its values, so
     * callers decide what counts as main.
     */
    private int isMain;
    private String orgName;
    private String positionName;
    /**
     * sortby is only stored here; nothing in this class sorts by it.
     */
    private int sortby;
    /**
     * tenantOrgId is an int, matching TenantOrg but not TenantOrg2, where the same name is a
     * String.
     */
    private int tenantOrgId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEhrCompanyId() {
        return ehrCompanyId;
    }

    public void setEhrCompanyId(String ehrCompanyId) {
        this.ehrCompanyId = ehrCompanyId;
    }

    public String getEhrCompanyName() {
        return ehrCompanyName;
    }

    public void setEhrCompanyName(String ehrCompanyName) {
        this.ehrCompanyName = ehrCompanyName;
    }

    public Object getEhrDeptId() {
        return ehrDeptId;
    }

    public void setEhrDeptId(Object ehrDeptId) {
        this.ehrDeptId = ehrDeptId;
    }

    public String getEhrSetId() {
        return ehrSetId;
    }

    public void setEhrSetId(String ehrSetId) {
        this.ehrSetId = ehrSetId;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    public int getTenantOrgId() {
        return tenantOrgId;
    }

    public void setTenantOrgId(int tenantOrgId) {
        this.tenantOrgId = tenantOrgId;
    }
}
