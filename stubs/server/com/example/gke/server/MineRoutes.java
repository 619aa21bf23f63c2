package com.example.gke.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Mine tab (MineService): the header, the points with their level, the counts, the pages it
 * opens (the points history; classroom booking is a plain page), and the profile and avatar updates.
 */
final class MineRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/home/userinfo/search", MineRoutes::header);
        server.api("GET", "user/home/queryPoint", MineRoutes::point);
        server.api("GET", "user/course/userinfo/show/others", MineRoutes::counts);
        server.web("GET", "/cycle/myIntegral", MineRoutes::pointsPage);
        server.web("GET", "/cycle/classRoom", PageRoutes::page);
        server.api("PUT", "user/home/userinfo/update", MineRoutes::updateUser);
        server.api("PUT", "user/userinfo/updatefileid", MineRoutes::updateAvatar);
    }

    private static Reply header(Call call) {
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        data.add("filePath", user.get("avatar"));
        data.add("userName", user.get("name"));
        return Reply.ok(data);
    }

    /** Each call sends one of the profile fields; the nickname may not be empty (the id card may: it clears it). */
    private static Reply updateUser(Call call) {
        JsonObject user = call.user();
        if ("".equals(call.param("nickName"))) {
            return Reply.fail("nickname-empty", "The nickname must not be empty");
        }
        int updated = 0;
        for (String field : new String[]{"nickName", "signature", "identificationCard", "remark", "city"}) {
            if (call.param(field) != null) {
                user.addProperty(field, call.param(field));
                updated++;
            }
        }
        return Reply.ok(updated);
    }

    /** The uploaded file (file/uploadfile) becomes the user's avatar. */
    private static Reply updateAvatar(Call call) {
        JsonObject user = call.user();
        JsonObject file = call.store.find("files", "id", call.param("fileId"));
        if (file == null) {
            return Reply.fail("file-not-exist", "The file does not exist");
        }
        user.add("avatar", file.get("filePath"));
        return Reply.ok(1);
    }

    private static List<JsonObject> pointLogs(Call call) {
        String userId = call.user().get("userId").getAsString();
        return call.store.rows("pointLogs").stream()
                .filter(log -> log.get("userId").getAsString().equals(userId))
                .collect(Collectors.toList());
    }

    /** The sum of the user's point logs and the highest level whose minPoint it reaches. */
    private static Reply point(Call call) {
        int point = pointLogs(call).stream().mapToInt(log -> log.get("point").getAsInt()).sum();
        JsonObject level = call.store.rows("levels").stream()
                .filter(row -> row.get("minPoint").getAsInt() <= point)
                .max(Comparator.comparingInt(row -> row.get("minPoint").getAsInt()))
                .orElseThrow();
        JsonObject data = new JsonObject();
        data.addProperty("point", point);
        data.add("levelStr", level.get("levelStr"));
        data.add("levelEnStr", level.get("levelEnStr"));
        return Reply.ok(data);
    }

    private static long count(Call call, String table, String field, int value) {
        String userId = call.user().get("userId").getAsString();
        return call.store.rows(table).stream()
                .filter(row -> row.get("userId").getAsString().equals(userId)
                        && (field == null || row.get(field).getAsInt() == value))
                .count();
    }

    /** As strings; exams are the user's exam tasks, studied/studying courses the learning records by state. */
    private static Reply counts(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("exam", String.valueOf(LearnRoutes.examTasks(call).size()));
        data.addProperty("coursePush", String.valueOf(count(call, "coursePushes", null, 0)));
        data.addProperty("courseStudied", String.valueOf(count(call, "learningRecords", "completeState", 2)));
        data.addProperty("courseStuding", String.valueOf(count(call, "learningRecords", "completeState", 1)));
        return Reply.ok(data);
    }

    private static Reply pointsPage(Call call) {
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonObject log : pointLogs(call)) {
            body.append("<li>").append(Reply.escape(log.get("reason").getAsString())).append(": ")
                    .append(log.get("point").getAsInt()).append("</li>");
        }
        return Reply.html("My points", body.append("</ul>").toString());
    }
}
