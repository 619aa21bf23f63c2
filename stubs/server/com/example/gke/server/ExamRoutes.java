package com.example.gke.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Exams (ExamService, CommonService.getExamstatus): the user's exam records joined with their exam,
 * the public exams, and the web pages where an exam is taken and a result is read (plain pages;
 * taking happens on the backend's side, so they change nothing).
 */
final class ExamRoutes implements ReplacementServer.Domain {
    private static final String[] EXAM_FIELDS = {"examName", "examType", "endTime", "credit"};
    private static final String[] RECORD_FIELDS = {"id", "examId", "relationType", "relationId", "examStatus",
            "markFlag", "score", "passFlag", "makeup", "resultFlag"};

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/exam/list", ExamRoutes::userExams);
        server.api("GET", "user/exam/public/list", ExamRoutes::publicExams);
        server.api("GET", "user/exam/examstatus", ExamRoutes::examStatus);
        server.web("GET", "/phone/exam/index/page.html", ExamRoutes::examPage);
        server.web("GET", "/cycle/checkExam", ExamRoutes::checkPage);
    }

    /** flag=1: the exams whose end has passed; else by examStatus (1 to take, not expired; 2 taken) and relationType. */
    private static Reply userExams(Call call) {
        String userId = call.user().get("userId").getAsString();
        long now = System.currentTimeMillis();
        int flag = call.intParam("flag", 0);
        int examStatus = call.intParam("examStatus", 0);
        int relationType = call.intParam("relationType", 0);
        List<JsonObject> items = call.store.rows("examRecords").stream()
                .filter(record -> record.get("userId").getAsString().equals(userId))
                .map(record -> item(call.store, record))
                .filter(item -> {
                    boolean expired = endMillis(item.get("endTime").getAsString()) < now;
                    if (flag == 1) {
                        return expired;
                    }
                    return item.get("examStatus").getAsInt() == examStatus && (examStatus != 1 || !expired)
                            && (relationType == 0 || item.get("relationType").getAsInt() == relationType);
                })
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(items, call));
    }

    private static Reply publicExams(Call call) {
        call.user();
        String name = call.param("examName");
        List<JsonObject> items = call.store.rows("exams").stream()
                .filter(exam -> exam.get("publicFlag").getAsInt() == 1)
                .filter(exam -> name == null || exam.get("examName").getAsString().contains(name))
                .map(exam -> {
                    JsonObject item = new JsonObject();
                    item.add("id", exam.get("examId"));
                    item.add("examName", exam.get("examName"));
                    item.add("examType", exam.get("examType"));
                    long end = endMillis(exam.get("endTime").getAsString());
                    item.addProperty("endDate", end == Long.MAX_VALUE ? null : end);
                    return item;
                })
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(items, call));
    }

    /** The user's record of the exam (the record id first): its id opens the result page. */
    private static Reply examStatus(Call call) {
        String userId = call.user().get("userId").getAsString();
        JsonObject found = null;
        for (JsonObject record : call.store.rows("examRecords")) {
            if (record.get("userId").getAsString().equals(userId)
                    && record.get("examId").getAsString().equals(call.param("examId"))
                    && (found == null || record.get("id").getAsString().equals(call.param("id")))) {
                found = record;
            }
        }
        if (found == null) {
            return Reply.fail("exam-record-not-exist", "You have no record of this exam");
        }
        JsonObject status = new JsonObject();
        for (String field : new String[]{"id", "makeup", "examStatus", "markFlag"}) {
            status.add(field, found.get(field));
        }
        return Reply.ok(status);
    }

    private static Reply examPage(Call call) {
        JsonObject exam = call.store.find("exams", "examId", call.param("examId"));
        if (exam == null) {
            return Reply.notFound();
        }
        String end = exam.get("endTime").getAsString();
        return Reply.html(exam.get("examName").getAsString(),
                "<p>Candidate: " + Reply.escape(String.valueOf(call.param("userName"))) + "</p>"
                        + "<p>Ends: " + Reply.escape(end.isEmpty() ? "no time limit" : end) + "</p>");
    }

    private static Reply checkPage(Call call) {
        JsonObject record = call.store.find("examRecords", "id", call.param("checkExamId"));
        if (record == null || !record.get("userId").getAsString().equals(call.store.ticketUser(call.ticket()))) {
            return Reply.notFound();
        }
        JsonObject exam = call.store.find("exams", "examId", record.get("examId").getAsString());
        return Reply.html(exam.get("examName").getAsString(),
                "<p>Score: " + record.get("score").getAsInt() + "</p>"
                        + "<p>" + (record.get("passFlag").getAsInt() == 2 ? "Passed" : "Failed") + "</p>");
    }

    /** A record as the app's Item: the record's fields and its exam's. */
    static JsonObject item(Store store, JsonObject record) {
        JsonObject exam = store.find("exams", "examId", record.get("examId").getAsString());
        JsonObject item = new JsonObject();
        for (String field : RECORD_FIELDS) {
            item.add(field, record.get(field));
        }
        for (String field : EXAM_FIELDS) {
            item.add(field, exam.get(field));
        }
        return item;
    }

    /** endTime "yyyy-MM-dd HH:mm" in epoch ms; an empty one (no time limit) never ends. */
    static long endMillis(String endTime) {
        if (endTime.isEmpty()) {
            return Long.MAX_VALUE;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTime).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
