/*
 * A read-only result of a password reset: a success flag and a server message, with getters only
 * and nothing in the class that sets them.
 */
package com.jallaza.login.bean;

/**
 * 找回密码（验证码设置新密码）结果
 */
public class PasswordBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
