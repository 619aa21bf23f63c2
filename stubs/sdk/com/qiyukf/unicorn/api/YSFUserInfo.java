// Stand-in for the QiYu customer-service SDK (not served by any registry): the user handed to
// Unicorn.setUserInfo.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
