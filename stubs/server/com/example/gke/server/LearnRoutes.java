package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The learning centre (LearnService, CommonService.getStudyTime): the daily check-in, the study
 * time, the user's four kinds of tasks with their progress, and the courses being learned. The tasks
 * are the user's course pushes, exam records, training enrolments and map pushes; a task is to do
 * (1) or done (2) as stored, and overdue (3) when still to do past its endDate. The endDate query
 * ("yyyy-MM") keeps the tasks ending in that month.
 */
final class LearnRoutes implements ReplacementServer.Domain {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    /** Each task table with the field holding its state. */
    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/learning/tasks/clockedIn/info", LearnRoutes::clockInInfo);
        server.api("GET", "user/learning/tasks/clockedIn/sign", LearnRoutes::clockIn);
        server.api("GET", "user/learning/tasks/progress", LearnRoutes::progress);
        server.api("GET", "user/learning/tasks/course/push/list", LearnRoutes::courseTaskList);
        server.api("GET", "user/learning/tasks/exam/list", LearnRoutes::examTaskList);
        server.api("GET", "user/learning/tasks/train/list", LearnRoutes::trainTaskList);
        server.api("GET", "user/learning/tasks/learningmap/list", LearnRoutes::mapTaskList);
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
        long studied = ofUser(call, "studyTimeLogs").stream().mapToLong(row -> row.get("ms").getAsLong()).sum();
        String today = LocalDate.now().toString();
        JsonObject data = new JsonObject();
        data.addProperty("learningTime", String.format(Locale.ROOT, "%.1f", studied / 3600000.0));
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
        for (List<JsonObject> tasks : List.of(courseTasks(call), examTasks(call), trainTasks(call), mapTasks(call))) {
            for (JsonObject task : tasks) {
                total++;
                complete += task.get("state").getAsInt() == 2 ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(total));
        data.addProperty("complete", String.valueOf(complete));
        data.addProperty("incomplete", String.valueOf(total - complete));
        data.addProperty("completeRate", String.valueOf(total == 0 ? 0 : Math.round(complete * 100.0 / total)));
        return Reply.ok(data);
    }

    private static List<JsonObject> courseTasks(Call call) {
        return withState(ofUser(call, "coursePushes"), "completeState");
    }

    /**
     * The user's records of independent exams (relationType 1; an exam of a training, map or course
     * push is part of that task) with their exam; the exam's endTime gives the endDate.
     */
    static List<JsonObject> examTasks(Call call) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject record : ofUser(call, "examRecords")) {
            if (record.get("relationType").getAsInt() == 1) {
                JsonObject task = ExamRoutes.item(call.store, record);
                long end = ExamRoutes.endMillis(task.get("endTime").getAsString());
                task.addProperty("endDate", end == Long.MAX_VALUE ? null : end);
                task.add("createDate", record.get("createDate"));
                tasks.add(task);
            }
        }
        return withState(tasks, "examStatus");
    }

    /** The trainings the user is enrolled in (pushed or joined), with the enrolment's signState and date. */
    private static List<JsonObject> trainTasks(Call call) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject enrolment : ofUser(call, "trainEnrollments")) {
            JsonObject task = call.store.find("trainings", "id", enrolment.get("trainId").getAsString()).deepCopy();
            task.add("signState", enrolment.get("signState"));
            task.add("createDate", enrolment.get("createDate"));
            tasks.add(task);
        }
        return withState(tasks, "signState");
    }

    private static List<JsonObject> mapTasks(Call call) {
        return withState(ofUser(call, "mapPushes"), "status");
    }

    /** Copies of the rows with their task state. */
    private static List<JsonObject> withState(List<JsonObject> rows, String field) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject row : rows) {
            int state = row.get(field).getAsInt();
            boolean ended = !row.get("endDate").isJsonNull() && row.get("endDate").getAsLong() < System.currentTimeMillis();
            JsonObject task = row.deepCopy();
            task.addProperty("state", state == 1 && ended ? 3 : state);
            tasks.add(task);
        }
        return tasks;
    }

    /** The tasks in the state the parameter asks for (and month), newest push first. */
    private static List<JsonObject> inState(Call call, List<JsonObject> tasks, String stateParam) {
        int state = call.intParam(stateParam, 0);
        String month = call.param("endDate");
        return tasks.stream()
                .filter(task -> task.get("state").getAsInt() == state)
                .filter(task -> month == null || !task.get("endDate").isJsonNull()
                        && month.equals(format(task.get("endDate").getAsLong(), MONTH)))
                .sorted(Comparator.comparing((JsonObject task) -> task.get("createDate").getAsString()).reversed())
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
    private static Reply courseTaskList(Call call) {
        return Reply.ok(items(inState(call, courseTasks(call), "completeState").stream().map(push -> {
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
    private static Reply examTaskList(Call call) {
        return Reply.ok(items(inState(call, examTasks(call), "examStatus").stream()
                .map(exam -> copy(exam, "id", "examId", "examName", "relationId", "examStatus", "markFlag", "passFlag",
                        "makeup", "resultFlag", "createDate", "endTime"))
                .collect(Collectors.toList())));
    }

    private static Reply trainTaskList(Call call) {
        return Reply.ok(items(inState(call, trainTasks(call), "signState").stream().map(train -> {
            JsonObject item = copy(train, "id", "trainName", "filePath", "trainAddress", "createDate");
            item.addProperty("startDateStr", format(train.get("startDate").getAsLong(), MINUTE));
            return item;
        }).collect(Collectors.toList())));
    }

    /** A bare list. */
    private static Reply mapTaskList(Call call) {
        return Reply.ok(inState(call, mapTasks(call), "status").stream()
                .map(map -> copy(map, "id", "pushId", "learningmapName", "phaseCount", "fileId", "courseCount", "status",
                        "createDate"))
                .collect(Collectors.toList()));
    }

    /** The user's courses in the asked completeState, the latest learned first; lecturerName is the course's lecturer's. */
    private static Reply learningCourses(Call call) {
        int state = call.intParam("completeState", 0);
        List<JsonObject> courses = ofUser(call, "learningRecords").stream()
                .filter(record -> record.get("completeState").getAsInt() == state)
                .sorted(Comparator.comparing((JsonObject record) -> record.get("updateDate").getAsLong()).reversed())
                .map(record -> {
                    JsonObject course = call.store.find("courses", "courseId", record.get("courseId").getAsString());
                    JsonObject item = copy(course, "courseId", "courseName", "filePath", "views", "great", "collect");
                    item.add("lecturerName", call.store.find("lecturers", "id", course.get("lecturerId").getAsString()).get("userName"));
                    return item;
                })
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(courses, call));
    }
}
