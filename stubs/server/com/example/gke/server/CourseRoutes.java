package com.example.gke.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Online courses (CourseService, table "courses"): the course list, which the search shares
 * (courseName, descKey=1). The course screens' own routes and filters (classifyId, fileType, the
 * other sort keys) belong here too and come with the course module.
 */
final class CourseRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/course/olconfig/list", CourseRoutes::list);
    }

    private static Reply list(Call call) {
        List<JsonObject> rows = call.tenantRows("courses", "courseName", "courseName");
        Reply.newestFirst(rows, call);
        return Reply.ok(Reply.page(rows, call));
    }
}
