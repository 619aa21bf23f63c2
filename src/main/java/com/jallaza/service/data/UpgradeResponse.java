/*
 * Holds upgrade-check values: int version numbers, a String versionCode, an apkUrl, an updateFlag
 * and a description. Nothing here compares versions or checks the url; whether to update is
 * decided by the caller from these fields.
 */
package com.jallaza.service.data;

/**
 * 升级接口返回实体类
 *
 */
public class UpgradeResponse {
    private int appType;
    private int newVersion;
    private int minVersion;
    /**
     * Text value kept apart from the int newVersion and minVersion, and never kept in step with
     * them.
     */
    private String versionCode;
    private String apkUrl;
    private int updateFlag;
    private String updateDescript;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * The int field is autoboxed to an Integer on return, so callers get an Object and must cast
     * before comparing it as a number.
     */
    public Object getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getUpdateDescript() {
        return updateDescript;
    }

    public void setUpdateDescript(String updateDescript) {
        this.updateDescript = updateDescript;
    }
}
