package com.example.gke.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Trainings (TrainService, table "trainings"; a user's place in one is a row of
 * "trainEnrollments"): the training list, which the search shares (trainName, descKey=1). The
 * training screens' own routes and filters (actualType, the other sort keys) come with the training module.
 */
final class TrainRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/train/management/list", TrainRoutes::list);
    }

    private static Reply list(Call call) {
        List<JsonObject> rows = call.tenantRows("trainings", "trainName", "trainName");
        Reply.newestFirst(rows, call);
        return Reply.ok(Reply.page(rows, call));
    }
}
