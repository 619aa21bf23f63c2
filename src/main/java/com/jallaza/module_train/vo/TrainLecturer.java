/*
 * A lecturer row holding the organisation and person names given to its constructor; it has no
 * setters.
 */
package com.jallaza.module_train.vo;

/**
 * 讲师行：所属机构和姓名
 */
public class TrainLecturer {
    private String orgName;
    private String userName;

    public TrainLecturer(String orgName, String userName) {
        this.orgName = orgName;
        this.userName = userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserName() {
        return userName;
    }
}
