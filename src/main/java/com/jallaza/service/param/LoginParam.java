/*
 * Holds a single string constant naming the login account value.
 */
package com.jallaza.service.param;

public class LoginParam {
    public static final String LOGIN_ACCOUNT="login_account";
}
