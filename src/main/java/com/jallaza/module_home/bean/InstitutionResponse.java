/*
 * Tree of tenants. The top list holds entries whose children use the same type, so the depth is
 * whatever the data has. Each entry also carries a check flag that only setCheck changes.
 */
package com.jallaza.module_home.bean;

import java.util.List;

/**
 * 机构列表：一级机构及其下属机构
 */
public class InstitutionResponse {
    private List<TenantListBean> tenantList;

    public List<TenantListBean> getTenantList() {
        return tenantList;
    }

    public static class TenantListBean {
        private String tenantId;
        private String tenantName;
        private String tenantNameEn;
        /**
         * Null or empty at a leaf; code that walks the tree has to allow both.
         */
        private List<TenantListBean> children;
        /**
         * 弹窗中的选中状态，不来自接口
         */
        private boolean check;

        public String getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getTenantNameEn() {
            return tenantNameEn;
        }

        public List<TenantListBean> getChildren() {
            return children;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Changes only this entry; its children keep their own flags.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
