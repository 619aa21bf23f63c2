package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Messages (MsgService): the tenant's system news, the user's personal messages, and the monthly
 * learning reports, which are computed from what the user did: study time, trainings joined,
 * exams taken and questionnaires filled.
 */
final class MsgRoutes implements ReplacementServer.Domain {
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneId.systemDefault());

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/information/show/sysnews", call -> {
            String tenantId = call.user().get("tenantId").getAsString();
            return Reply.ok(Reply.page(newestFirst(call.store, "systemNews", "tenantId", tenantId, "createDate"), call));
        });
        server.api("GET", "user/information/show/individual", call -> {
            String userId = call.user().get("userId").getAsString();
            return Reply.ok(Reply.page(newestFirst(call.store, "personalMessages", "userId", userId, "updateDate"), call));
        });
        server.api("GET", "user/information/find/learning/list", MsgRoutes::monthlyReports);
        server.api("GET", "user/information/find/learning/info", MsgRoutes::monthlyReport);
    }

    private static List<JsonObject> newestFirst(Store store, String table, String field, String value, String dateField) {
        return store.rows(table).stream()
                .filter(row -> row.get(field).getAsString().equals(value))
                .sorted(Comparator.comparingLong((JsonObject row) -> row.get(dateField).getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    /** One report per month in which the user did something, newest month first. */
    private static Reply monthlyReports(Call call) {
        Map<String, Long> latest = new TreeMap<>(Comparator.reverseOrder());
        for (Activity activity : activities(call.store, call.user().get("userId").getAsString())) {
            latest.merge(MONTH.format(Instant.ofEpochMilli(activity.at)), activity.at, Math::max);
        }
        List<JsonObject> reports = new ArrayList<>();
        latest.forEach((month, at) -> {
            JsonObject report = new JsonObject();
            report.addProperty("id", month.replace("-", ""));
            report.addProperty("informationName", "Your learning report for " + month);
            report.addProperty("month", month);
            report.addProperty("createDate", at);
            reports.add(report);
        });
        return Reply.ok(Reply.page(reports, call));
    }

    /** The report of one month (yyyy-MM); dates and the study time (ms) as strings. */
    private static Reply monthlyReport(Call call) {
        String userId = call.user().get("userId").getAsString();
        String month = call.param("month");
        long totalTime = 0;
        Map<String, Long> courseTime = new LinkedHashMap<>();
        JsonArray trainList = new JsonArray();
        JsonArray examList = new JsonArray();
        JsonArray questionnaireList = new JsonArray();
        for (Activity activity : activities(call.store, userId)) {
            if (!MONTH.format(Instant.ofEpochMilli(activity.at)).equals(month)) {
                continue;
            }
            JsonObject item = new JsonObject();
            JsonObject row = activity.row;
            switch (activity.kind) {
                case "studyTimeLogs":
                    totalTime += row.get("ms").getAsLong();
                    courseTime.merge(row.get("courseId").getAsString(), row.get("ms").getAsLong(), Long::sum);
                    break;
                case "trainEnrollments":
                    JsonObject training = call.store.find("trainings", "id", row.get("trainId").getAsString());
                    item.add("trainName", training.get("trainName"));
                    item.addProperty("startDate", training.get("startDate").getAsString());
                    item.addProperty("endDate", training.get("endDate").getAsString());
                    trainList.add(item);
                    break;
                case "examRecords":
                    item.add("examName", call.store.find("exams", "examId", row.get("examId").getAsString()).get("examName"));
                    item.addProperty("updateDate", String.valueOf(activity.at));
                    examList.add(item);
                    break;
                default:
                    item.add("relationName", call.store.find("questionnaires", "pushId", row.get("pushId").getAsString()).get("pushName"));
                    item.addProperty("updateDate", String.valueOf(activity.at));
                    questionnaireList.add(item);
            }
        }
        JsonArray courseList = new JsonArray();
        courseTime.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(entry -> {
            JsonObject course = new JsonObject();
            course.add("courseName", call.store.find("courses", "courseId", entry.getKey()).get("courseName"));
            courseList.add(course);
        });
        JsonObject report = new JsonObject();
        report.addProperty("totalTime", String.valueOf(totalTime));
        report.add("courseList", courseList);
        report.add("trainList", trainList);
        report.add("examList", examList);
        report.add("questionnaireList", questionnaireList);
        return Reply.ok(report);
    }

    /** Everything the user did, with when: study time, trainings joined, exams and questionnaires completed. */
    private static List<Activity> activities(Store store, String userId) {
        List<Activity> activities = new ArrayList<>();
        // table, when, the state field whose 2 means done (trainings joined, exams taken, questionnaires filled)
        for (String[] source : new String[][]{{"studyTimeLogs", "at", null}, {"trainEnrollments", "signedAt", "signState"},
                {"examRecords", "updateDate", "examStatus"}, {"questionnaireRecords", "updateDate", "status"}}) {
            for (JsonObject row : store.rows(source[0])) {
                boolean done = source[2] == null || row.get(source[2]).getAsInt() == 2;
                if (row.get("userId").getAsString().equals(userId) && done) {
                    activities.add(new Activity(source[0], row.get(source[1]).getAsLong(), row));
                }
            }
        }
        return activities;
    }

    private static final class Activity {
        final String kind;
        final long at;
        final JsonObject row;

        Activity(String kind, long at, JsonObject row) {
            this.kind = kind;
            this.at = at;
            this.row = row;
        }
    }
}
