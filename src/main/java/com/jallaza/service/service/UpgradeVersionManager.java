/*
 * Compares the server's version data with the installed versionCode and writes the show and force
 * flags back onto the same response object, which it then returns.
 */
package com.jallaza.service.service;

import android.content.pm.PackageManager;

import com.jallaza.lib.base.BaseApplication;
import com.jallaza.service.data.UpgradeVersionResponse;

public class UpgradeVersionManager {


    /**
     * 检查是否有更新
     */
    public static UpgradeVersionResponse needUpgrade(UpgradeVersionResponse upgradeVersionResponse) {
        boolean isShow=false;
        int versionCode=0;
        boolean isForce=false;
        try {
            // If the package lookup fails, versionCode stays 0, so any positive newVersion counts
            // as newer.
            versionCode= BaseApplication.appContext.getPackageManager().getPackageInfo(BaseApplication.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both version strings must parse as int, or a NumberFormatException leaves this method.
        // Example: installed 10, newVersion 12 and minVersion 11 set both show and force; with
        // minVersion 9 and updateFlag 1, only show is set.
        if (Integer.parseInt(upgradeVersionResponse.getNewVersion()) > versionCode) {
            isShow=true;
        }
        if (2 == upgradeVersionResponse.getUpdateFlag() || Integer.parseInt(upgradeVersionResponse.getMinVersion()) > versionCode) {
            isForce=true;
        }
        upgradeVersionResponse.setShow(isShow);
        upgradeVersionResponse.setForce(isForce);
        return upgradeVersionResponse;
    }

}
