package com.example.gke.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the search screen asks of the five lists (SearchService): online courses, lecturers,
 * thematics, trainings and the course library of the user's tenant whose name holds the keyword;
 * descKey=1 (the search's order) is newest first.
 */
final class SearchRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/course/olconfig/list", call -> list(call, "courses", "courseName", "courseName"));
        server.api("GET", "user/lecturer/show", call -> list(call, "lecturers", "nickName", "userName"));
        server.api("GET", "user/special/show", call -> list(call, "thematics", "specialName", "specialName"));
        server.api("GET", "user/train/management/list", call -> list(call, "trainings", "trainName", "trainName"));
        server.api("GET", "user/course/ftfconfig/list", call -> list(call, "coursewares", "courseName", "courseName"));
    }

    private static Reply list(Call call, String table, String keywordParam, String nameField) {
        JsonObject user = call.user();
        String keyword = call.param(keywordParam) == null ? "" : call.param(keywordParam);
        List<JsonObject> rows = call.store.rows(table).stream()
                .filter(row -> row.get("tenantId").getAsString().equals(user.get("tenantId").getAsString()))
                .filter(row -> row.get(nameField).getAsString().toLowerCase().contains(keyword.toLowerCase()))
                .collect(Collectors.toList());
        if (call.intParam("descKey", 0) == 1) {
            rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("createDate").getAsLong()).reversed());
        }
        String userId = user.get("userId").getAsString();
        return Reply.ok(Reply.page(rows.stream().map(row -> item(call.store, table, row, userId)).collect(Collectors.toList()), call));
    }

    /** A row as its list shows it: whether the user follows a lecturer, who teaches a library course. */
    private static JsonObject item(Store store, String table, JsonObject row, String userId) {
        JsonObject item = row.deepCopy();
        if (table.equals("lecturers")) {
            boolean followed = store.rows("collects").stream().anyMatch(collect -> collect.get("kind").getAsString().equals("lecturer-follow")
                    && collect.get("userId").getAsString().equals(userId)
                    && collect.get("sourceId").getAsString().equals(row.get("id").getAsString()));
            item.addProperty("collectStatus", followed ? 1 : 0);
        } else if (table.equals("coursewares")) {
            List<String> lecturers = new ArrayList<>();
            row.getAsJsonArray("lecturers").forEach(lecturer -> lecturers.add(lecturer.getAsJsonObject().get("userName").getAsString()));
            item.remove("lecturers");
            item.addProperty("lecturerNo", lecturers.size());
            item.addProperty("lecturerName", String.join(", ", lecturers));
        }
        return item;
    }
}
