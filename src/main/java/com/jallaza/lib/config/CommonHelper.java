/*
 * Keeps the signed-in user's profile both in a static in-memory cache and in key-value
 * preferences, so it survives restarts. saveLoginConfig fills both stores, getLoginConfig reads
 * the cache or rebuilds a profile from preferences, and the smaller save methods and clearUserInfo
 * update both stores field by field. The cache is set only by saveLoginConfig and is never reset
 * to null here, so once set it stays the source for getLoginConfig and getTenantId.
 */
package com.jallaza.lib.config;

import com.jallaza.lib.constant.PreferenceConstants;
import com.jallaza.lib.utils.GkeSPUtils;

public class CommonHelper {


    /**
     * Null until saveLoginConfig runs; while null, every read falls back to preferences.
     */
    private static UserConfig mLoginInfo;

    /**
     * A null argument is ignored, so neither the cache nor preferences change.
     */
    public static void saveLoginConfig(UserConfig info) {
        if (info == null)
            return;

        // Tenant id, employee number and the three live fields are not written here, so their
        // stored values stay whatever the dedicated save methods last wrote.
        mLoginInfo = info;
        GkeSPUtils.setString(PreferenceConstants.LOGIN_ACCOUNT, info.getAccount());
        GkeSPUtils.setString(PreferenceConstants.LOGIN_PASSWORD, info.getPassword());
        GkeSPUtils.setString(PreferenceConstants.USER_ID, info.getUserId());
        GkeSPUtils.setString(PreferenceConstants.USER_TICKET, info.getUserTicket());
        GkeSPUtils.setString(PreferenceConstants.USER_AVATAR, info.getAvatar());
        GkeSPUtils.setString(PreferenceConstants.USER_MOBILE, info.getMobile());
        GkeSPUtils.setString(PreferenceConstants.USER_NAME, info.getUserName());
    }

    // Returns the saved login info, or a new, uncached copy read from preferences.
    public static UserConfig getLoginConfig() {
        if (mLoginInfo != null)
            return mLoginInfo;

        // Built fresh on each call and not kept, so setters on it do not reach the next call
        // unless the value is also written to preferences.
        UserConfig config = new UserConfig();
        config.setAccount(GkeSPUtils.getString(PreferenceConstants.LOGIN_ACCOUNT));
        config.setPassword(GkeSPUtils.getString(PreferenceConstants.LOGIN_PASSWORD));
        config.setUserId(GkeSPUtils.getString(PreferenceConstants.USER_ID));
        config.setUserTicket(GkeSPUtils.getString(PreferenceConstants.USER_TICKET));
        config.setAvatar(GkeSPUtils.getString(PreferenceConstants.USER_AVATAR));
        config.setMobile(GkeSPUtils.getString(PreferenceConstants.USER_MOBILE));
        config.setUserName(GkeSPUtils.getString(PreferenceConstants.USER_NAME));
        // Unlike saveLoginConfig, this rebuild also reads tenant id, employee number and the live
        // fields, which are saved by their own methods.
        config.setTenantId(GkeSPUtils.getInteger(PreferenceConstants.TENANTID));
        config.setEmpNo(GkeSPUtils.getString(PreferenceConstants.USER_EMPNO));
        config.setLiveAppId(GkeSPUtils.getString(PreferenceConstants.LIVE_APPID));
        config.setLiveAppsecret(GkeSPUtils.getString(PreferenceConstants.LIVE_APPSECRET));
        config.setLiveUserId(GkeSPUtils.getString(PreferenceConstants.LIVE_USER_ID));

        return config;
    }

    public static void saveTenantId(int tenantId) {
        // When nothing is cached this sets the value on a temporary copy, so the preference write
        // below is what later reads see.
        getLoginConfig().setTenantId(tenantId);

        GkeSPUtils.setInteger(PreferenceConstants.TENANTID, tenantId);
    }

    public static void saveEmpNo(String empNo) {
        // Only an existing cache is updated; unlike saveTenantId, no temporary copy is built.
        if (mLoginInfo != null)
            mLoginInfo.setEmpNo(empNo);
        GkeSPUtils.setString(PreferenceConstants.USER_EMPNO, empNo);
    }

    /**
     * Same pattern as saveTenantId: the cached profile, or a temporary copy, is updated, and the
     * preference writes persist the values.
     */
    public static void saveLiveConfig(String liveUserId, String appId, String appSecret) {
        UserConfig info = getLoginConfig();
        info.setLiveAppId(appId);
        info.setLiveAppsecret(appSecret);
        info.setLiveUserId(liveUserId);

        GkeSPUtils.setString(PreferenceConstants.LIVE_USER_ID, liveUserId);
        GkeSPUtils.setString(PreferenceConstants.LIVE_APPID, appId);
        GkeSPUtils.setString(PreferenceConstants.LIVE_APPSECRET, appSecret);
    }

    /**
     * Reads the cache first, so a tenant id written straight to preferences elsewhere is not seen
     * while a profile is cached.
     */
    public static int getTenantId() {
        if (mLoginInfo != null)
            return mLoginInfo.getTenantId();

        return GkeSPUtils.getInteger( PreferenceConstants.TENANTID);
    }

    /**
     * Blanks the session fields with empty strings rather than removing keys; the account, tenant
     * id, employee number and live fields are kept, and the password only when isClearPass is
     * true.
     */
    public static void clearUserInfo(boolean isClearPass) {
        if (mLoginInfo != null) {
            if(isClearPass) {
                mLoginInfo.setPassword("");
            }
            mLoginInfo.setUserTicket("");
            mLoginInfo.setUserId("");
            mLoginInfo.setAvatar("");
            mLoginInfo.setMobile("");
            mLoginInfo.setUserName("");
        }

        if(isClearPass) {
            GkeSPUtils.setString(PreferenceConstants.LOGIN_PASSWORD, "");
        }
        GkeSPUtils.setString(PreferenceConstants.USER_ID, "");
        GkeSPUtils.setString(PreferenceConstants.USER_TICKET, "");
        GkeSPUtils.setString(PreferenceConstants.USER_AVATAR, "");
        GkeSPUtils.setString(PreferenceConstants.USER_MOBILE, "");
        GkeSPUtils.setString(PreferenceConstants.USER_NAME, "");
    }

    /**
     * Same as the single-argument form, but also writes loginName as the stored account.
     */
    public static void clearUserInfo(boolean isClearPass,String loginName) {
        if (mLoginInfo != null) {
            if(isClearPass) {
                mLoginInfo.setPassword("");
            }
            mLoginInfo.setUserTicket("");
            mLoginInfo.setUserId("");
            mLoginInfo.setAvatar("");
            mLoginInfo.setMobile("");
            mLoginInfo.setUserName("");
        }

        if(isClearPass) {
            GkeSPUtils.setString(PreferenceConstants.LOGIN_PASSWORD, "");
        }
        // Only preferences get the new account; a cached profile keeps its old account, and
        // getLoginConfig returns that cached one.
        GkeSPUtils.setString(PreferenceConstants.LOGIN_ACCOUNT, loginName);
        GkeSPUtils.setString(PreferenceConstants.USER_ID, "");
        GkeSPUtils.setString(PreferenceConstants.USER_TICKET, "");
        GkeSPUtils.setString(PreferenceConstants.USER_AVATAR, "");
        GkeSPUtils.setString(PreferenceConstants.USER_MOBILE, "");
        GkeSPUtils.setString(PreferenceConstants.USER_NAME, "");
    }

}
