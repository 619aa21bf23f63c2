/*
 * String constants naming two login-session error conditions, shared as codes.
 */
package com.jallaza.lib.bean;

public class BaseErrorCode {

    public static final String COOKIE_TIME_OUT_CODE="users-login-elsewhere";

    public static final String COOKIE_NOT_LOGIN="user-not-login";

}
