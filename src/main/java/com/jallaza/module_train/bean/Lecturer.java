/*
 * A read-only pair of a lecturer's organisation name and user name.
 */
package com.jallaza.module_train.bean;

/**
 * 培训课程的讲师
 */
public class Lecturer {
    private String orgName;
    private String userName;

    public String getOrgName() {
        return orgName;
    }

    public String getUserName() {
        return userName;
    }
}
