package com.example.gke.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Library (face-to-face) courses (CourseService's ftfconfig routes, table "coursewares", each with
 * its lecturers by lecturerId): the library list, which the search shares (courseName, descKey=1).
 * The library screen's own routes and filters come with the course module.
 */
final class CoursewareRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/course/ftfconfig/list", CoursewareRoutes::list);
    }

    private static Reply list(Call call) {
        List<JsonObject> rows = call.tenantRows("coursewares", "courseName", "courseName");
        Reply.newestFirst(rows, call);
        return Reply.ok(Reply.page(rows.stream().map(row -> item(call.store, row)).collect(Collectors.toList()), call));
    }

    /** A row as the list shows it: how many lecturers teach it and their names. */
    private static JsonObject item(Store store, JsonObject row) {
        JsonObject item = row.deepCopy();
        List<String> names = new ArrayList<>();
        for (JsonElement teacher : item.remove("lecturers").getAsJsonArray()) {
            names.add(store.find("lecturers", "id", teacher.getAsJsonObject().get("lecturerId").getAsString()).get("userName").getAsString());
        }
        item.addProperty("lecturerNo", names.size());
        item.addProperty("lecturerName", String.join(", ", names));
        return item;
    }
}
