/*
 * Serves the lecturer endpoints from the in-memory Store. The list takes the tenant's lecturers
 * and sorts them by creation time, follower count, or followers plus likes. Each lecturer is shown
 * as a card that counts two kinds of course: rows in "courses" whose lecturerId matches, and rows
 * in "coursewares" whose lecturers array names the lecturer. Whether the user follows a lecturer
 * is found through ThematicRoutes.mark on "collects". Following or unfollowing inserts or removes
 * that row and moves the lecturer's collect by one, but only when the state changes. Collect lists
 * are walked from the end, so later rows come first.
 */
package com.example.gke.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Lecturers (LectureService): the list (the search shares it: nickName), a lecturer with the online
 * and library courses they teach and the online courses their user collected, following and the
 * followed list. A follow is a row of "collects" with kind "lecturer"; the lecturer's collect is the
 * follower count.
 */
final class LecturerRoutes implements ReplacementServer.Domain {
    static final String KIND = "lecturer";

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/lecturer/show", LecturerRoutes::list);
        server.api("GET", "user/lecturer/show/lecturer", LecturerRoutes::detail);
        server.api("GET", "user/lecturer/show/lecturer/olcourse", LecturerRoutes::onlineCourses);
        server.api("GET", "user/lecturer/show/lecturer/ftfcourse", LecturerRoutes::libraryCourses);
        server.api("GET", "user/function/collect/list", LecturerRoutes::collectedCourses);
        server.api("GET", "user/attention/collect/list", LecturerRoutes::followed);
        server.api("POST", "user/function/collect/insert", call -> follow(call, true));
        server.api("DELETE", "user/function/collect/delete", call -> follow(call, false));
    }

    /** The user's tenant's lecturers, sorted by descKey or ascKey (3 overall, 2 followers, 1 newest); nickName searches. */
    private static Reply list(Call call) {
        String userId = call.user().get("userId").getAsString();
        List<JsonObject> rows = call.tenantRows("lecturers", "userName", "nickName");
        int ascKey = call.intParam("ascKey", 0);
        int key = ascKey > 0 ? ascKey : call.intParam("descKey", 3);
        Comparator<JsonObject> order = Comparator.comparingLong(row -> key == 1 ? row.get("createDate").getAsLong()
                : key == 2 ? row.get("collect").getAsLong()
                : row.get("collect").getAsLong() + row.get("great").getAsLong());
        rows.sort(ascKey > 0 ? order : order.reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject lecturer : rows) {
            JsonObject item = card(call.store, lecturer);
            item.add("id", lecturer.get("id"));
            item.add("userName", lecturer.get("userName"));
            item.addProperty("collectStatus", follow(call.store, userId, lecturer) != null ? 1 : 0);
            items.add(item);
        }
        return Reply.ok(Reply.page(items, call));
    }

    private static JsonObject card(Store store, JsonObject lecturer) {
        JsonObject card = new JsonObject();
        for (String field : new String[]{"filePath", "remark", "levelName", "levelNameEn", "collect"}) {
            card.add(field, lecturer.get(field));
        }
        card.addProperty("olcourseNum", onlineCourses(store, lecturer).size());
        card.addProperty("ftfcourseNum", libraryCourses(store, lecturer).size());
        return card;
    }

    private static JsonObject lecturer(Call call, String id) {
        JsonObject lecturer = call.store.find("lecturers", "id", id);
        if (lecturer == null) {
            throw new Reply.Failure("lecturer-not-exist", "This lecturer no longer exists");
        }
        return lecturer;
    }

    private static JsonObject follow(Store store, String userId, JsonObject lecturer) {
        return ThematicRoutes.mark(store, "collects", KIND, userId, lecturer.get("id").getAsString());
    }

    /** collectStatus here is 2 when the user follows the lecturer, else 1. */
    private static Reply detail(Call call) {
        String userId = call.user().get("userId").getAsString();
        JsonObject lecturer = lecturer(call, call.param("id"));
        JsonObject data = card(call.store, lecturer);
        for (String field : new String[]{"id", "userNo", "empNo", "userName", "great", "formalType", "rmflag"}) {
            data.add(field, lecturer.get(field));
        }
        data.addProperty("collectStatus", follow(call.store, userId, lecturer) != null ? 2 : 1);
        return Reply.ok(data);
    }

    /** Online courses (the course domain's table "courses") whose lecturerId is the lecturer. */
    private static List<JsonObject> onlineCourses(Store store, JsonObject lecturer) {
        return store.rows("courses").stream()
                .filter(course -> lecturer.get("id").equals(course.get("lecturerId")))
                .collect(Collectors.toList());
    }

    /** Library courses (table "coursewares") that list the lecturer among their lecturers. */
    private static List<JsonObject> libraryCourses(Store store, JsonObject lecturer) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : store.rows("coursewares")) {
            for (JsonElement teacher : course.getAsJsonArray("lecturers")) {
                if (lecturer.get("id").equals(teacher.getAsJsonObject().get("lecturerId"))) {
                    courses.add(course);
                    break;
                }
            }
        }
        return courses;
    }

    private static JsonObject courseItem(JsonObject course) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"courseId", "courseName", "filePath", "views", "great", "collect"}) {
            item.add(field, course.get(field));
        }
        return item;
    }

    private static Reply onlineCourses(Call call) {
        call.user();
        List<JsonObject> items = onlineCourses(call.store, lecturer(call, call.param("id"))).stream()
                .map(LecturerRoutes::courseItem).collect(Collectors.toList());
        return Reply.ok(Reply.page(items, call));
    }

    private static Reply libraryCourses(Call call) {
        call.user();
        List<JsonObject> items = libraryCourses(call.store, lecturer(call, call.param("id"))).stream()
                .map(LecturerRoutes::courseItem).collect(Collectors.toList());
        return Reply.ok(Reply.page(items, call));
    }

    /** The online courses user userId (default: the caller) collected, newest first; sourceId is the course id. */
    private static Reply collectedCourses(Call call) {
        String caller = call.user().get("userId").getAsString();
        String userId = call.param("userId") != null ? call.param("userId") : caller;
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> collects = call.store.rows("collects");
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject collect = collects.get(i);
            JsonObject course = call.store.find("courses", "courseId", collect.get("sourceId").getAsString());
            if ("olcourse".equals(collect.get("kind").getAsString()) && userId.equals(collect.get("userId").getAsString())
                    && course != null) {
                JsonObject item = courseItem(course);
                item.add("sourceId", item.remove("courseId"));
                items.add(item);
            }
        }
        return Reply.ok(Reply.page(items, call));
    }

    /** The lecturers the user follows, newest follow first: id is the follow, lecturerId the lecturer. */
    private static Reply followed(Call call) {
        String userId = call.user().get("userId").getAsString();
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> collects = call.store.rows("collects");
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject follow = collects.get(i);
            JsonObject lecturer = call.store.find("lecturers", "id", follow.get("sourceId").getAsString());
            if (KIND.equals(follow.get("kind").getAsString()) && userId.equals(follow.get("userId").getAsString())
                    && lecturer != null) {
                JsonObject item = card(call.store, lecturer);
                item.add("id", follow.get("id"));
                item.add("lecturerId", lecturer.get("id"));
                item.add("lecturerName", lecturer.get("userName"));
                item.addProperty("collectStatus", 1);
                items.add(item);
            }
        }
        return Reply.ok(Reply.page(items, call));
    }

    /** Follow (on) or unfollow a lecturer; asking twice changes nothing. */
    private static Reply follow(Call call, boolean on) {
        String userId = call.user().get("userId").getAsString();
        JsonObject lecturer = lecturer(call, call.param("sourceId"));
        JsonObject row = follow(call.store, userId, lecturer);
        if (on && row == null) {
            call.store.insert("collects", ThematicRoutes.markRow(call.store, KIND, userId, call.param("sourceId")));
            lecturer.addProperty("collect", lecturer.get("collect").getAsInt() + 1);
        } else if (!on && row != null) {
            call.store.rows("collects").remove(row);
            lecturer.addProperty("collect", lecturer.get("collect").getAsInt() - 1);
        }
        return Reply.ok(null);
    }
}
