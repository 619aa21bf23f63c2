package com.example.gke.server;

import com.google.gson.JsonObject;

/** The user's current tenant (CommonService.getTenant): the app keeps its saasTenantId. */
final class TenantRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/Tenant", TenantRoutes::currentTenant);
    }

    private static Reply currentTenant(Call call) {
        JsonObject user = call.user();
        return Reply.ok(call.store.find("tenants", "tenantId", user.get("tenantId").getAsString()));
    }
}
