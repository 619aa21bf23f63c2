/*
 * Preference key names; CommonHelper uses those from LOGIN_ACCOUNT to LIVE_APPSECRET, except
 * COOKIE, as storage keys. The string values are the keys actually stored, so changing one makes
 * values saved under the old key unreachable.
 */
package com.jallaza.lib.constant;

public final class PreferenceConstants {
    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String USER_ID = "user_id";
    public static final String USER_TICKET = "user_ticket";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_NAME = "user_name";
    public static final String USER_EMPNO = "user_empno";
    /**
     * Stored as an integer, unlike the other user keys, which hold strings.
     */
    public static final String TENANTID = "tenantId";
    public static final String COOKIE = "cookie";
    public static final String LIVE_USER_ID = "live_user_id";
    public static final String LIVE_APPID = "live_appid";
    public static final String LIVE_APPSECRET = "live_appsecret";


    public static final String FIRST_POLICY = "first_policy";

    public static final String PROTOCAL_CHECK = "protocal_check";

}
