package com.example.gke.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Live classes (LiveService): the tenant's sessions between two dates, the tenant's live SDK
 * account, and the whitelist check before joining (1 = the user may join).
 */
final class LiveRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/live/reserve/list", LiveRoutes::sessions);
        server.api("GET", "user/live/config", call -> {
            JsonObject config = call.store.find("liveConfigs", "tenantId", call.user().get("tenantId").getAsString());
            return config == null ? Reply.fail("live-config-not-exist", "Live classes are not set up for your organisation") : Reply.ok(config);
        });
        server.api("GET", "user/live/check/white/list", LiveRoutes::whitelist);
    }

    /** Sessions that run at some time from startDate to endDate (yyyy-MM-dd, both whole days), earliest first. */
    private static Reply sessions(Call call) {
        String tenantId = call.user().get("tenantId").getAsString();
        ZoneId zone = ZoneId.systemDefault();
        long from = LocalDate.parse(call.param("startDate")).atStartOfDay(zone).toInstant().toEpochMilli();
        long to = LocalDate.parse(call.param("endDate")).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        List<JsonObject> items = call.store.rows("liveSessions").stream()
                .filter(row -> row.get("tenantId").getAsString().equals(tenantId))
                .filter(row -> row.get("endDate").getAsLong() >= from && row.get("startDate").getAsLong() < to)
                .sorted(Comparator.comparingLong(row -> row.get("startDate").getAsLong()))
                .map(LiveRoutes::item)
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(items, call));
    }

    /** A session as the list shows it: its channel under plChannelGetResult (polyvInfo must be present). */
    private static JsonObject item(JsonObject row) {
        JsonObject item = row.deepCopy();
        JsonObject channel = new JsonObject();
        channel.add("channelId", item.remove("channelId"));
        channel.add("coverImage", item.remove("coverImage"));
        item.remove("allowedUserIds");
        item.add("plChannelGetResult", channel);
        item.add("polyvInfo", channel.deepCopy());
        return item;
    }

    /** The app sends the session's channel id as liveId (list tap, scanned live link). */
    private static Reply whitelist(Call call) {
        String userId = call.user().get("userId").getAsString();
        JsonObject session = call.store.find("liveSessions", "channelId", call.param("liveId"));
        if (session == null) {
            return Reply.fail("live-not-exist", "This live class does not exist");
        }
        for (JsonElement allowed : session.getAsJsonArray("allowedUserIds")) {
            if (allowed.getAsString().equals(userId)) {
                return Reply.ok(1);
            }
        }
        return Reply.ok(0);
    }
}
