/*
 * Holds the current user's tenant id behind one getter.
 */
package com.jallaza.service.data;

/**
 * 当前用户的租户
 */
public class TenantResponse {
    private String saasTenantId;

    public String getSaasTenantId() {
        return saasTenantId;
    }
}
