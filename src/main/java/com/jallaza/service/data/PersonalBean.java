/*
 * A read-only holder of a user's profile fields. All of them are Strings except createTime, a
 * long, and tenantOrgs, a list of TenantOrg. None has a setter.
 */
package com.jallaza.service.data;

import java.util.List;

/**
 * 个人信息
 */
public class PersonalBean {
    private String filePath;
    private String nickName;
    private String signature;
    private String identificationCard;
    private String city;
    private String remark;
    private String empNo;
    private String name;
    private String phone;
    private String email;
    private String position;
    /**
     * A primitive long, so it reads 0 when never set, where the String fields read null.
     */
    private long createTime;
    /**
     * May be null when never set, so check it before iterating.
     */
    private List<TenantOrg> tenantOrgs;

    public String getFilePath() {
        return filePath;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getIdentificationCard() {
        return identificationCard;
    }

    public String getCity() {
        return city;
    }

    public String getRemark() {
        return remark;
    }

    public String getEmpNo() {
        return empNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPosition() {
        return position;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<TenantOrg> getTenantOrgs() {
        return tenantOrgs;
    }
}
