package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The home tab (HomeService) for the user's current tenant: its banners, quick entries and section
 * columns (notice, college and character columns list the tenant's articles of that type; course,
 * library, thematic and lecturer columns the rows they name), the partner course site's address, the
 * questionnaire record a banner asks for, and the portal and article pages the home opens.
 */
final class HomeRoutes implements ReplacementServer.Domain {
    private static final List<Integer> ARTICLE_TYPES = List.of(11, 16, 17);
    /** Columns of courses (2), library courses (3), thematics (8) and lecturers (9): the table, its id field and name field. */
    private static final Map<Integer, String[]> RELATIONS = Map.of(
            2, new String[]{"courses", "courseId", "courseName"},
            3, new String[]{"coursewares", "courseId", "courseName"},
            8, new String[]{"thematics", "id", "specialName"},
            9, new String[]{"lecturers", "id", "userName"});

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/home/focus/config/show", call -> Reply.ok(ofTenant(call, "banners")));
        server.api("GET", "channel/channel/select", call -> Reply.ok(ofTenant(call, "channels")));
        server.api("GET", "user/home/column/config/search", HomeRoutes::columns);
        server.api("GET", "qing/course/login", HomeRoutes::partnerLogin);
        server.api("GET", "user/questionnaire/create/record", HomeRoutes::questionnaireRecord);
        server.web("GET", "/cycle", HomeRoutes::portal);
        server.web("GET", "/cycle/details", HomeRoutes::article);
        server.web("GET", "/qing/course", PageRoutes::page);
    }

    /** The rows of the user's current tenant in their order, without tenantId and order. */
    private static List<JsonObject> ofTenant(Call call, String table) {
        String tenantId = call.user().get("tenantId").getAsString();
        return call.store.rows(table).stream()
                .filter(row -> row.get("tenantId").getAsString().equals(tenantId))
                .sorted(Comparator.comparingInt(row -> row.get("order").getAsInt()))
                .map(row -> {
                    JsonObject item = row.deepCopy();
                    item.remove("tenantId");
                    item.remove("order");
                    return item;
                })
                .collect(Collectors.toList());
    }

    private static Reply columns(Call call) {
        String tenantId = call.user().get("tenantId").getAsString();
        List<JsonObject> columns = ofTenant(call, "homeColumns");
        for (JsonObject column : columns) {
            int type = column.get("relationType").getAsInt();
            if (ARTICLE_TYPES.contains(type)) {
                JsonArray list = new JsonArray();
                for (JsonObject article : articles(call.store, tenantId, type)) {
                    JsonObject item = new JsonObject();
                    item.add("relationId", article.get("id"));
                    item.add("relationName", article.get("title"));
                    item.add("filePath", article.get("filePath"));
                    item.add("levelName", article.get("levelName"));
                    item.add("levelNameEn", article.get("levelNameEn"));
                    list.add(item);
                }
                column.add("list", list);
            } else if (RELATIONS.containsKey(type)) {
                column.add("list", relations(call.store, RELATIONS.get(type), column.remove("relationIds").getAsJsonArray()));
            }
        }
        return Reply.ok(columns);
    }

    /** The rows a column names, as they are now. */
    private static JsonArray relations(Store store, String[] relation, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject row = store.find(relation[0], relation[1], id.getAsString());
            JsonObject item = new JsonObject();
            item.add("relationId", id);
            item.add("relationName", row.get(relation[2]));
            for (String field : new String[]{"filePath", "levelName", "levelNameEn", "great", "collect"}) {
                if (row.has(field)) {
                    item.add(field, row.get(field));
                }
            }
            list.add(item);
        }
        return list;
    }

    private static List<JsonObject> articles(Store store, String tenantId, int type) {
        return store.rows("articles").stream()
                .filter(article -> article.get("tenantId").getAsString().equals(tenantId)
                        && (type == 0 || article.get("type").getAsInt() == type))
                .collect(Collectors.toList());
    }

    /** The absolute address of the partner course site's page. */
    private static Reply partnerLogin(Call call) {
        call.user();
        return Reply.ok(call.origin() + "/qing/course");
    }

    /** The user's record of the questionnaire push (created on first ask): its id opens the answer page. */
    private static Reply questionnaireRecord(Call call) {
        String userId = call.user().get("userId").getAsString();
        String pushId = call.param("id");
        if (call.store.find("questionnaires", "pushId", pushId) == null) {
            return Reply.fail("questionnaire-not-exist", "This questionnaire does not exist");
        }
        for (JsonObject record : call.store.rows("questionnaireRecords")) {
            if (record.get("userId").getAsString().equals(userId) && record.get("pushId").getAsString().equals(pushId)) {
                return Reply.ok(record.get("id"));
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", call.store.nextId());
        record.addProperty("userId", userId);
        record.addProperty("pushId", pushId);
        record.addProperty("status", 1);
        return Reply.ok(call.store.insert("questionnaireRecords", record).get("id"));
    }

    /** The portal: the articles of the ticket's user's current tenant. */
    private static Reply portal(Call call) {
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonObject article : articles(call.store, call.user().get("tenantId").getAsString(), 0)) {
            body.append("<li>").append(Reply.escape(article.get("title").getAsString())).append("</li>");
        }
        return Reply.html("Portal", body.append("</ul>").toString());
    }

    private static Reply article(Call call) {
        call.user();
        JsonObject article = call.store.find("articles", "id", call.param("propDetailsId"));
        if (article == null) {
            return Reply.notFound();
        }
        return Reply.html(article.get("title").getAsString(), "<p>" + Reply.escape(article.get("body").getAsString()) + "</p>");
    }
}
