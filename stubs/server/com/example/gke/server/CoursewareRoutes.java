package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Library (face-to-face) courses (CourseService's ftfconfig routes, table "coursewares", each with
 * its classify, its lecturers by lecturerId and its materials): the library list, which the search
 * shares (courseName, descKey=1), a library item and its likes (rows of "likes", kind "ftfcourse";
 * a training's course is a library course too, TrainRoutes).
 */
final class CoursewareRoutes implements ReplacementServer.Domain {
    static final String KIND = "ftfcourse";

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/course/ftfconfig/list", CoursewareRoutes::list);
        server.api("GET", "user/course/ftfconfig/query", CoursewareRoutes::detail);
        server.api("POST", "user/function/great/ftfcourse/insert", call -> like(call, true));
        server.api("DELETE", "user/function/great/ftfcourse/delete", call -> like(call, false));
    }

    /**
     * The tenant's library courses in the classify (or below it; "0" is all), sorted by descKey|ascKey:
     * 1 newest, 2 views, 3 views + likes.
     */
    private static Reply list(Call call) {
        String classifyId = call.param("classifyId");
        boolean ascending = call.param("ascKey") != null;
        int key = ascending ? call.intParam("ascKey", 3) : call.intParam("descKey", 3);
        Comparator<JsonObject> order = Comparator.comparingLong(row -> key == 1 ? row.get("createDate").getAsLong()
                : key == 2 ? row.get("views").getAsLong() : row.get("views").getAsLong() + row.get("great").getAsLong());
        List<JsonObject> rows = call.tenantRows("coursewares", "courseName", "courseName").stream()
                .filter(row -> classifyId == null || "0".equals(classifyId)
                        || CourseRoutes.inClassify(call.store, row.get("classifyId").getAsString(), classifyId))
                .sorted(ascending ? order : order.reversed())
                .map(row -> item(call.store, row))
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(rows, call));
    }

    /** A row as the list shows it: how many lecturers teach it and their names. */
    private static JsonObject item(Store store, JsonObject row) {
        JsonObject item = row.deepCopy();
        item.remove("materials");
        List<String> names = new ArrayList<>();
        for (JsonElement teacher : item.remove("lecturers").getAsJsonArray()) {
            names.add(store.find("lecturers", "id", teacher.getAsJsonObject().get("lecturerId").getAsString()).get("userName").getAsString());
        }
        item.addProperty("lecturerNo", names.size());
        item.addProperty("lecturerName", String.join(", ", names));
        return item;
    }

    /** {courseFtfConfig with the user's isGreat, dataList (its materials), lecturerList}. */
    private static Reply detail(Call call) {
        String userId = call.user().get("userId").getAsString();
        JsonObject course = call.store.find("coursewares", "courseId", call.param("id"));
        if (course == null) {
            return Reply.fail("courseware-not-exist", "This library course no longer exists");
        }
        return detail(call, userId, course);
    }

    /** The library course's answer, also for a training's course (TrainRoutes). */
    static Reply detail(Call call, String userId, JsonObject course) {
        JsonObject config = new JsonObject();
        for (String field : new String[]{"courseId", "courseName", "courseSynopsis", "filePath", "views", "great"}) {
            config.add(field, course.get(field));
        }
        config.addProperty("isGreat", ThematicRoutes.mark(call.store, "likes", KIND, userId, course.get("courseId").getAsString()) != null ? 1 : 0);
        JsonArray lecturers = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("lecturers")) {
            JsonObject teacher = element.getAsJsonObject();
            JsonObject lecturer = call.store.find("lecturers", "id", teacher.get("lecturerId").getAsString());
            JsonObject user = call.store.find("users", "userId", lecturer.get("userNo").getAsString());
            JsonObject shown = new JsonObject();
            shown.add("lecturerId", lecturer.get("id"));
            shown.add("lecturerType", teacher.get("lecturerType"));
            shown.add("userName", lecturer.get("userName"));
            shown.add("orgName", user == null ? null : user.getAsJsonArray("tenantOrgs").get(0).getAsJsonObject().get("orgName"));
            shown.add("filePath", lecturer.get("filePath"));
            lecturers.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("courseFtfConfig", config);
        data.add("dataList", course.get("materials"));
        data.add("lecturerList", lecturers);
        return Reply.ok(data);
    }

    /** A like of a library course on or off, once per user. */
    private static Reply like(Call call, boolean on) {
        String userId = call.user().get("userId").getAsString();
        String sourceId = call.param("sourceId");
        JsonObject course = call.store.find("coursewares", "courseId", sourceId);
        if (course == null) {
            return Reply.fail("courseware-not-exist", "This library course no longer exists");
        }
        JsonObject like = ThematicRoutes.mark(call.store, "likes", KIND, userId, sourceId);
        int change = 0;
        if (on && like == null) {
            call.store.insert("likes", ThematicRoutes.markRow(call.store, KIND, userId, sourceId));
            change = 1;
        } else if (!on && like != null) {
            call.store.rows("likes").remove(like);
            change = -1;
        }
        course.addProperty("great", course.get("great").getAsLong() + change);
        return Reply.ok(null);
    }
}
