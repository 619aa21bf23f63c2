package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;

/**
 * The user's current tenant (CommonService.getTenant: the app keeps its saasTenantId), the tree of
 * institutions (top-level tenants with their children) and the switch to another one, which the
 * home sections then answer for.
 */
final class TenantRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/Tenant", TenantRoutes::currentTenant);
        server.api("GET", "user/Tenant/institution", TenantRoutes::institutions);
        server.api("GET", "user/Tenant/user/switch", TenantRoutes::switchTenant);
    }

    private static Reply currentTenant(Call call) {
        JsonObject user = call.user();
        return Reply.ok(call.store.find("tenants", "tenantId", user.get("tenantId").getAsString()));
    }

    private static Reply institutions(Call call) {
        call.user();
        JsonObject data = new JsonObject();
        data.add("tenantList", children(call.store, "0"));
        return Reply.ok(data);
    }

    /** The tenants under the parent, by id. */
    private static JsonArray children(Store store, String parentId) {
        JsonArray list = new JsonArray();
        store.rows("tenants").stream()
                .filter(tenant -> tenant.get("parentId").getAsString().equals(parentId))
                .sorted(Comparator.comparing(tenant -> tenant.get("tenantId").getAsString()))
                .forEach(tenant -> {
                    JsonObject item = new JsonObject();
                    item.add("tenantId", tenant.get("tenantId"));
                    item.add("tenantName", tenant.get("tenantName"));
                    item.add("tenantNameEn", tenant.get("tenantNameEn"));
                    item.add("children", children(store, tenant.get("tenantId").getAsString()));
                    list.add(item);
                });
        return list;
    }

    private static Reply switchTenant(Call call) {
        JsonObject user = call.user();
        JsonObject tenant = call.store.find("tenants", "tenantId", call.param("tenantId"));
        if (tenant == null) {
            return Reply.fail("tenant-not-exist", "This institution does not exist");
        }
        user.add("tenantId", tenant.get("tenantId"));
        return Reply.ok(new JsonObject());
    }
}
