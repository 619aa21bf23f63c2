package com.example.gke.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Thematics (ThematicService): the list (the search shares it: specialName), a thematic with its courses, the user's collected ones,
 * and CommonService's like / collect of a thematic and the view count a detail screen posts.
 * Likes and collects are rows {id, userId, kind, sourceId, time} of the tables "likes" and
 * "collects"; the thematic keeps its counts.
 */
final class ThematicRoutes implements ReplacementServer.Domain {
    static final String KIND = "special";
    /** insertView's sourceType: the table and id field of the entity whose views go up. */
    private static final Map<Integer, String[]> VIEWED = Map.of(
            1, new String[]{"courses", "courseId"},
            2, new String[]{"coursewares", "courseId"},
            3, new String[]{"thematics", "id"});

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/special/show", ThematicRoutes::list);
        server.api("GET", "user/special/show/special", ThematicRoutes::detail);
        server.api("GET", "user/special/show/courselist", ThematicRoutes::courses);
        server.api("GET", "user/function/collect/special/list", ThematicRoutes::collected);
        server.api("POST", "user/function/collect/special/insert", call -> mark(call, "collects", "collect", true));
        server.api("DELETE", "user/function/collect/special/delete", call -> mark(call, "collects", "collect", false));
        server.api("POST", "user/function/great/special/insert", call -> mark(call, "likes", "great", true));
        server.api("DELETE", "user/function/great/special/delete", call -> mark(call, "likes", "great", false));
        server.api("POST", "user/function/views/insert", ThematicRoutes::view);
    }

    /** The user's tenant's thematics of the asked type, sorted by descKey or ascKey (3 overall, 2 views, 1 newest). */
    private static Reply list(Call call) {
        String type = call.param("type");
        List<JsonObject> rows = call.tenantRows("thematics", "specialName", "specialName").stream()
                .filter(row -> type == null || row.get("type").getAsString().equals(type))
                .collect(Collectors.toList());
        sort(rows, call);
        return Reply.ok(Reply.page(rows.stream().map(ThematicRoutes::item).collect(Collectors.toList()), call));
    }

    static void sort(List<JsonObject> rows, Call call) {
        int ascKey = call.intParam("ascKey", 0);
        int key = ascKey > 0 ? ascKey : call.intParam("descKey", 3);
        Comparator<JsonObject> order = Comparator.comparingLong(row -> key == 1 ? row.get("createDate").getAsLong()
                : key == 2 ? row.get("views").getAsLong()
                : row.get("views").getAsLong() + row.get("great").getAsLong() + row.get("collect").getAsLong());
        rows.sort(ascKey > 0 ? order : order.reversed());
    }

    private static JsonObject item(JsonObject thematic) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "specialName", "filePath", "views", "great", "collect"}) {
            item.add(field, thematic.get(field));
        }
        return item;
    }

    private static JsonObject thematic(Call call, String id) {
        JsonObject thematic = call.store.find("thematics", "id", id);
        if (thematic == null) {
            throw new Reply.Failure("special-not-exist", "This thematic no longer exists");
        }
        return thematic;
    }

    /** greatStatus / collectStatus: 2 when the user liked / collected it, else 1. */
    private static Reply detail(Call call) {
        String userId = call.user().get("userId").getAsString();
        JsonObject thematic = thematic(call, call.param("id"));
        JsonObject data = item(thematic);
        data.remove("id");
        data.add("specialSynopsis", thematic.get("specialSynopsis"));
        data.addProperty("greatStatus", mark(call.store, "likes", KIND, userId, call.param("id")) != null ? 2 : 1);
        data.addProperty("collectStatus", mark(call.store, "collects", KIND, userId, call.param("id")) != null ? 2 : 1);
        return Reply.ok(data);
    }

    /** The thematic's online courses as the course domain keeps them (table "courses"). */
    private static Reply courses(Call call) {
        call.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement courseId : thematic(call, call.param("id")).getAsJsonArray("courseIds")) {
            JsonObject course = call.store.find("courses", "courseId", courseId.getAsString());
            if (course != null) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"courseId", "courseName", "filePath", "views", "great", "collect"}) {
                    item.add(field, course.get(field));
                }
                items.add(item);
            }
        }
        return Reply.ok(Reply.page(items, call));
    }

    /** The user's collected thematics, newest collect first; sourceId is the thematic id. */
    private static Reply collected(Call call) {
        String userId = call.user().get("userId").getAsString();
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> collects = call.store.rows("collects");
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject collect = collects.get(i);
            JsonObject thematic = call.store.find("thematics", "id", collect.get("sourceId").getAsString());
            if (KIND.equals(collect.get("kind").getAsString()) && userId.equals(collect.get("userId").getAsString())
                    && thematic != null) {
                JsonObject item = item(thematic);
                item.add("sourceId", item.remove("id"));
                items.add(item);
            }
        }
        return Reply.ok(Reply.page(items, call));
    }

    /** Like or collect (on) and undo (off) of a thematic; asking twice changes nothing. */
    private static Reply mark(Call call, String table, String countField, boolean on) {
        String userId = call.user().get("userId").getAsString();
        String sourceId = call.param("sourceId");
        JsonObject thematic = thematic(call, sourceId);
        JsonObject row = mark(call.store, table, KIND, userId, sourceId);
        if (on && row == null) {
            call.store.insert(table, markRow(call.store, KIND, userId, sourceId));
            thematic.addProperty(countField, thematic.get(countField).getAsLong() + 1);
        } else if (!on && row != null) {
            call.store.rows(table).remove(row);
            thematic.addProperty(countField, thematic.get(countField).getAsLong() - 1);
        }
        return Reply.ok(null);
    }

    /** The user's row of the kind for the source in "likes" or "collects", or null. */
    static JsonObject mark(Store store, String table, String kind, String userId, String sourceId) {
        for (JsonObject row : store.rows(table)) {
            if (kind.equals(row.get("kind").getAsString()) && userId.equals(row.get("userId").getAsString())
                    && row.get("sourceId").getAsString().equals(sourceId)) {
                return row;
            }
        }
        return null;
    }

    static JsonObject markRow(Store store, String kind, String userId, String sourceId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId());
        row.addProperty("userId", userId);
        row.addProperty("kind", kind);
        row.addProperty("sourceId", sourceId);
        row.addProperty("time", System.currentTimeMillis());
        return row;
    }

    /** A detail screen was opened: a row in "viewLogs" and one more view on the entity; answers the new count. */
    private static Reply view(Call call) {
        String userId = call.user().get("userId").getAsString();
        String[] entity = VIEWED.get(call.intParam("sourceType", 0));
        JsonObject viewed = entity == null ? null : call.store.find(entity[0], entity[1], call.param("sourceId"));
        if (viewed == null) {
            return Reply.fail("source-not-exist", "This content no longer exists");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("sourceId", call.param("sourceId"));
        log.addProperty("sourceType", call.intParam("sourceType", 0));
        log.addProperty("time", System.currentTimeMillis());
        call.store.insert("viewLogs", log);
        viewed.addProperty("views", viewed.get("views").getAsLong() + 1);
        return Reply.ok(viewed.get("views").getAsInt());
    }
}
