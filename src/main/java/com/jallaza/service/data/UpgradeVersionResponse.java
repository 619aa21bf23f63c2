/*
 * Version update data. The version strings, flag, description and apk url are read-only, while
 * show and force have setters, so they can be filled in after the response arrives.
 */
package com.jallaza.service.data;

/**
 * 版本更新信息；show、force由UpgradeVersionManager.needUpgrade计算
 */
public class UpgradeVersionResponse {
    /**
     * Versions are kept as Strings, so comparing them needs parsing and not plain string order.
     */
    private String newVersion;
    private String minVersion;
    /**
     * 2：强制更新
     */
    private int updateFlag;
    private String updateDescript;
    private String apkUrl;
    /**
     * Both show and force are false until a setter changes them.
     */
    private boolean show;
    private boolean force;

    public String getNewVersion() {
        return newVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public String getUpdateDescript() {
        return updateDescript;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
