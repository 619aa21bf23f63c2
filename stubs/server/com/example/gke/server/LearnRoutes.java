package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The learning centre (LearnService, CommonService.getStudyTime): the daily check-in, the study
 * time, the user's four kinds of pushed tasks with their progress, and the courses being learned.
 * A task is to do (1) or done (2) as stored; a task still to do whose endDate has passed is overdue
 * (3). The endDate query ("yyyy-MM") keeps the tasks ending in that month.
 */
final class LearnRoutes implements ReplacementServer.Domain {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    /** Each task table with the field holding its state. */
    private static final String[][] TASKS = {{"coursePushes", "completeState"}, {"examTasks", "examStatus"},
            {"trainTasks", "signState"}, {"mapPushes", "status"}};

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/learning/tasks/clockedIn/info", LearnRoutes::clockInInfo);
        server.api("GET", "user/learning/tasks/clockedIn/sign", LearnRoutes::clockIn);
        server.api("GET", "user/learning/tasks/progress", LearnRoutes::progress);
        server.api("GET", "user/learning/tasks/course/push/list", LearnRoutes::coursePushes);
        server.api("GET", "user/learning/tasks/exam/list", LearnRoutes::examTasks);
        server.api("GET", "user/learning/tasks/train/list", LearnRoutes::trainTasks);
        server.api("GET", "user/learning/tasks/learningmap/list", LearnRoutes::mapPushes);
        server.api("GET", "user/course/learning/list", LearnRoutes::learningCourses);
    }

    private static List<JsonObject> ofUser(Call call, String table) {
        String userId = call.user().get("userId").getAsString();
        return call.store.rows(table).stream()
                .filter(row -> row.get("userId").getAsString().equals(userId))
                .collect(Collectors.toList());
    }

    private static Reply clockInInfo(Call call) {
        List<JsonObject> clockIns = ofUser(call, "clockIns");
        int minutes = ofUser(call, "studyLogs").stream().mapToInt(row -> row.get("minutes").getAsInt()).sum();
        String today = LocalDate.now().toString();
        JsonObject data = new JsonObject();
        data.addProperty("learningTime", String.format(Locale.ROOT, "%.1f", minutes / 60.0));
        data.addProperty("count", String.valueOf(clockIns.size()));
        data.addProperty("clockedFlag", clockIns.stream().anyMatch(row -> row.get("date").getAsString().equals(today)) ? "1" : "0");
        return Reply.ok(data);
    }

    /** Once a day. */
    private static Reply clockIn(Call call) {
        String today = LocalDate.now().toString();
        if (ofUser(call, "clockIns").stream().anyMatch(row -> row.get("date").getAsString().equals(today))) {
            return Reply.fail("clocked-in-today", "You have already checked in today");
        }
        JsonObject row = new JsonObject();
        row.add("userId", call.user().get("userId"));
        row.addProperty("date", today);
        call.store.insert("clockIns", row);
        return Reply.ok(null);
    }

    /** Counts over all of the user's tasks; the rate is a whole percentage. */
    private static Reply progress(Call call) {
        int total = 0;
        int complete = 0;
        for (String[] task : TASKS) {
            for (JsonObject row : ofUser(call, task[0])) {
                total++;
                complete += state(row, task[1]) == 2 ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(total));
        data.addProperty("complete", String.valueOf(complete));
        data.addProperty("incomplete", String.valueOf(total - complete));
        data.addProperty("completeRate", String.valueOf(total == 0 ? 0 : Math.round(complete * 100.0 / total)));
        return Reply.ok(data);
    }

    private static int state(JsonObject row, String field) {
        int state = row.get(field).getAsInt();
        boolean ended = !row.get("endDate").isJsonNull() && row.get("endDate").getAsLong() < System.currentTimeMillis();
        return state == 1 && ended ? 3 : state;
    }

    /** The user's tasks in the asked state (and month), newest push first. */
    private static List<JsonObject> tasks(Call call, String table, String field) {
        int state = call.intParam(field, 0);
        String month = call.param("endDate");
        return ofUser(call, table).stream()
                .filter(row -> state(row, field) == state)
                .filter(row -> month == null || !row.get("endDate").isJsonNull()
                        && month.equals(format(row.get("endDate").getAsLong(), MONTH)))
                .sorted(Comparator.comparing((JsonObject row) -> row.get("createDate").getAsString()).reversed())
                .collect(Collectors.toList());
    }

    private static String format(long millis, DateTimeFormatter formatter) {
        return formatter.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private static JsonObject items(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.add("items", array);
        return data;
    }

    private static JsonObject copy(JsonObject row, String... fields) {
        JsonObject item = new JsonObject();
        for (String field : fields) {
            item.add(field, row.get(field));
        }
        return item;
    }

    /** One item per push, its courses in list; endDate as a string of milliseconds. */
    private static Reply coursePushes(Call call) {
        return Reply.ok(items(tasks(call, "coursePushes", "completeState").stream().map(push -> {
            JsonObject item = copy(push, "coursePushId", "coursePushName", "createDate");
            item.addProperty("endDate", push.get("endDate").isJsonNull() ? null : push.get("endDate").getAsString());
            JsonArray list = new JsonArray();
            for (JsonElement courseId : push.getAsJsonArray("courseIds")) {
                list.add(copy(call.store.find("courses", "courseId", courseId.getAsString()), "courseId", "courseName", "filePath"));
            }
            item.add("list", list);
            return item;
        }).collect(Collectors.toList())));
    }

    /** endTime "yyyy-MM-dd HH:mm", empty when the exam has no end. */
    private static Reply examTasks(Call call) {
        return Reply.ok(items(tasks(call, "examTasks", "examStatus").stream().map(exam -> {
            JsonObject item = copy(exam, "id", "examId", "examName", "relationId", "examStatus", "markFlag", "passFlag",
                    "makeup", "resultFlag", "createDate");
            item.addProperty("endTime", exam.get("endDate").isJsonNull() ? "" : format(exam.get("endDate").getAsLong(), MINUTE));
            return item;
        }).collect(Collectors.toList())));
    }

    private static Reply trainTasks(Call call) {
        return Reply.ok(items(tasks(call, "trainTasks", "signState").stream().map(train -> {
            JsonObject item = copy(train, "id", "trainName", "filePath", "trainAddress", "createDate");
            item.addProperty("startDateStr", format(train.get("startDate").getAsLong(), MINUTE));
            return item;
        }).collect(Collectors.toList())));
    }

    /** A bare list. */
    private static Reply mapPushes(Call call) {
        return Reply.ok(tasks(call, "mapPushes", "status").stream()
                .map(map -> copy(map, "id", "pushId", "learningmapName", "phaseCount", "fileId", "courseCount", "status",
                        "createDate"))
                .collect(Collectors.toList()));
    }

    /** The user's courses in the asked completeState, the latest learned first. */
    private static Reply learningCourses(Call call) {
        int state = call.intParam("completeState", 0);
        List<JsonObject> courses = ofUser(call, "learningRecords").stream()
                .filter(record -> record.get("completeState").getAsInt() == state)
                .sorted(Comparator.comparing((JsonObject record) -> record.get("updateDate").getAsLong()).reversed())
                .map(record -> copy(call.store.find("courses", "courseId", record.get("courseId").getAsString()),
                        "courseId", "courseName", "lecturerName", "filePath", "views", "great", "collect"))
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(courses, call));
    }
}
