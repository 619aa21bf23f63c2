/*
 * Mutable holder for the logged-in user's account, password, ticket, profile fields, tenant id and
 * live-service settings. Each field has a plain getter and setter with no validation, so null or
 * empty values are stored as given. The class decides nothing about persistence; whoever saves or
 * clears the instance controls what survives.
 */
package com.jallaza.lib.config;

/**
 * 登录用户信息，由CommonHelper保存到本地
 */
public class UserConfig {
    /**
     * Account and password are kept apart from the ticket, so the ticket can be dropped without
     * losing the data needed to log in again.
     */
    private String account;
    private String password;
    private String userId;
    /**
     * RetrofitManager sends the ticket returned by CommonHelper.getLoginConfig() as the ticket
     * header, and only when that ticket is non-empty; a null or empty ticket sends no header.
     */
    private String userTicket;
    private String avatar;
    private String mobile;
    private String userName;
    private String empNo;
    /**
     * This is an int rather than a String, so an unset tenant reads as 0.
     */
    private int tenantId;
    /**
     * The live-service app id, app secret and user id form one group; the setters accept any
     * value, including null.
     */
    private String liveAppId;
    private String liveAppsecret;
    private String liveUserId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserTicket() {
        return userTicket;
    }

    public void setUserTicket(String userTicket) {
        this.userTicket = userTicket;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getLiveAppId() {
        return liveAppId;
    }

    public void setLiveAppId(String liveAppId) {
        this.liveAppId = liveAppId;
    }

    public String getLiveAppsecret() {
        return liveAppsecret;
    }

    public void setLiveAppsecret(String liveAppsecret) {
        this.liveAppsecret = liveAppsecret;
    }

    public String getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }
}
