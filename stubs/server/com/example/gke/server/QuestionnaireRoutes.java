package com.example.gke.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Questionnaires (QuestionService): the user's questionnaire records joined with their push, the
 * public questionnaires, and the web pages where one is filled in and an answer is read (plain
 * pages; filling happens on the backend's side, so they change nothing).
 */
final class QuestionnaireRoutes implements ReplacementServer.Domain {
    private static final String[] PUSH_FIELDS = {"pushId", "pushName", "filePath", "endDate", "relationId", "relationType"};

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/questionnaire/show", QuestionnaireRoutes::userQuestionnaires);
        server.api("GET", "user/questionnaire/show/public", QuestionnaireRoutes::publicQuestionnaires);
        server.web("GET", "/phone/naires/index/page.html", QuestionnaireRoutes::fillPage);
        server.web("GET", "/cycle/checkQuestion", QuestionnaireRoutes::checkPage);
    }

    /** By questionnaireStatus (1 to fill, 2 filled) and, when given, relationType. */
    private static Reply userQuestionnaires(Call call) {
        String userId = call.user().get("userId").getAsString();
        int status = call.intParam("questionnaireStatus", 0);
        int relationType = call.intParam("relationType", 0);
        List<JsonObject> items = call.store.rows("questionnaireRecords").stream()
                .filter(record -> record.get("userId").getAsString().equals(userId)
                        && record.get("status").getAsInt() == status)
                .map(record -> {
                    JsonObject push = call.store.find("questionnaires", "pushId", record.get("pushId").getAsString());
                    JsonObject item = new JsonObject();
                    item.add("id", record.get("id"));
                    for (String field : PUSH_FIELDS) {
                        item.add(field, push.get(field));
                    }
                    return item;
                })
                .filter(item -> relationType == 0 || item.get("relationType").getAsInt() == relationType)
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(items, call));
    }

    private static Reply publicQuestionnaires(Call call) {
        call.user();
        String name = call.param("pushName");
        List<JsonObject> items = call.store.rows("questionnaires").stream()
                .filter(push -> push.get("publicFlag").getAsInt() == 1)
                .filter(push -> name == null || push.get("pushName").getAsString().contains(name))
                .map(push -> {
                    JsonObject item = new JsonObject();
                    item.add("id", push.get("pushId"));
                    for (String field : new String[]{"pushName", "endDate", "filePath"}) {
                        item.add(field, push.get(field));
                    }
                    return item;
                })
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(items, call));
    }

    private static Reply fillPage(Call call) {
        JsonObject push = call.store.find("questionnaires", "pushId", call.param("pushId"));
        if (push == null) {
            return Reply.notFound();
        }
        return Reply.html(push.get("pushName").getAsString(),
                "<p>Respondent: " + Reply.escape(String.valueOf(call.param("userName"))) + "</p>");
    }

    private static Reply checkPage(Call call) {
        JsonObject record = call.store.find("questionnaireRecords", "id", call.param("questionId"));
        if (record == null || !record.get("userId").getAsString().equals(call.store.ticketUser(call.ticket()))) {
            return Reply.notFound();
        }
        JsonObject push = call.store.find("questionnaires", "pushId", record.get("pushId").getAsString());
        return Reply.html(push.get("pushName").getAsString(),
                "<p>" + (record.get("status").getAsInt() == 2 ? "Completed" : "Not completed") + "</p>");
    }
}
