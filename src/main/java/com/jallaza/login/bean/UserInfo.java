/*
 * Read-only holder for the user returned at login. Identity, ticket, contact, avatar and
 * display-name values are exposed only through getters, and nothing in the class sets them.
 */
package com.jallaza.login.bean;

/**
 * 登录返回的用户信息
 */
public class UserInfo {
    private String userId;
    private String ticket;
    private String mobile;
    private String avatar;
    private String userNameInCurrentTenant;

    public String getUserId() {
        return userId;
    }

    public String getTicket() {
        return ticket;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserNameInCurrentTenant() {
        return userNameInCurrentTenant;
    }
}
