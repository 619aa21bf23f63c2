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
 * time, the user's four kinds of tasks with their progress, the courses being learned and the
 * learning maps. The tasks are the user's course pushes, exam records, training enrolments and map
 * pushes; a task is to do (1) or done (2) as stored, and overdue (3) when still to do past its
 * endDate. The endDate query ("yyyy-MM") keeps the tasks ending in that month.
 * A learning map (table learningMaps) has phases of courses and exams; the user's state in it is
 * computed from what the user has done: online courses from the learning records, face-to-face
 * courses (coursewares) from the user's enrolments in the trainings offering them (signed in = 2),
 * exams from the exam records. A pushed map is done (2) when every phase is finished.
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
        server.api("GET", "user/learningmap/user/list", LearnRoutes::maps);
        server.api("GET", "user/learningmap/user/info", LearnRoutes::mapInfo);
        server.api("GET", "user/learningmap/user/phase/info", LearnRoutes::mapPhase);
        server.api("GET", "user/train/management/user/list/courseId", LearnRoutes::courseTrainings);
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

    /** The user's map pushes with their map and the user's progress in it. */
    private static List<JsonObject> mapTasks(Call call) {
        return withState(ofUser(call, "mapPushes").stream().map(push -> mapPush(call, push)).collect(Collectors.toList()), "status");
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

    /** The user's pushed maps, all or (status) to do 1 / done 2, the latest push first. */
    private static Reply maps(Call call) {
        int status = call.intParam("status", 0);
        return Reply.ok(mapTasks(call).stream()
                .filter(push -> status == 0 || push.get("status").getAsInt() == status)
                .sorted(Comparator.comparing((JsonObject push) -> push.get("createDate").getAsString()).reversed())
                .map(push -> copy(push, "id", "pushId", "pushName", "learningmapName", "learningRemark", "learningPlan",
                        "fileId", "phaseCount", "courseCount", "finishLv", "status"))
                .collect(Collectors.toList()));
    }

    private static Reply mapInfo(Call call) {
        JsonObject push = userPush(call);
        if (push == null) {
            return Reply.fail("learning-map-not-exist", "This learning map was not pushed to you");
        }
        JsonObject map = call.store.find("learningMaps", "id", push.get("id").getAsString());
        JsonArray pictures = new JsonArray();
        for (JsonElement phase : map.getAsJsonArray("phases")) {
            JsonObject picture = copy(phase.getAsJsonObject(), "phaseId", "phaseName", "coordinate");
            picture.add("learningmapId", map.get("id"));
            picture.add("pushId", push.get("pushId"));
            pictures.add(picture);
        }
        JsonObject data = new JsonObject();
        data.add("pushName", push.get("pushName"));
        data.add("learningMap", copy(map, "learningRemark", "learningPlan", "fileId"));
        data.add("learningMapPictures", pictures);
        return Reply.ok(data);
    }

    private static Reply mapPhase(Call call) {
        JsonObject push = userPush(call);
        if (push == null) {
            return Reply.fail("learning-map-not-exist", "This learning map was not pushed to you");
        }
        for (JsonElement phase : call.store.find("learningMaps", "id", push.get("id").getAsString()).getAsJsonArray("phases")) {
            if (phase.getAsJsonObject().get("phaseId").getAsString().equals(call.param("phaseId"))) {
                return Reply.ok(phase(call, push, phase.getAsJsonObject()));
            }
        }
        return Reply.fail("phase-not-exist", "This stage is not in the learning map");
    }

    /** The trainings offering a face-to-face course (a bare list). */
    private static Reply courseTrainings(Call call) {
        call.user();
        return Reply.ok(trainings(call, call.param("courseId")).stream()
                .map(train -> copy(train, "id", "trainName", "filePath", "trainAddress", "startDate", "endDate"))
                .collect(Collectors.toList()));
    }

    /** The user's push of the map learningMapId with pushId, or null. */
    private static JsonObject userPush(Call call) {
        return ofUser(call, "mapPushes").stream()
                .filter(push -> push.get("id").getAsString().equals(call.param("learningMapId"))
                        && push.get("pushId").getAsString().equals(call.param("pushId")))
                .findFirst().orElse(null);
    }

    /** The trainings whose courses include the face-to-face course. */
    private static List<JsonObject> trainings(Call call, String courseId) {
        List<JsonObject> trainings = new ArrayList<>();
        for (JsonObject train : call.store.rows("trainings")) {
            for (JsonElement course : train.has("courses") ? train.getAsJsonArray("courses") : new JsonArray()) {
                if (course.getAsJsonObject().get("courseId").getAsString().equals(courseId)) {
                    trainings.add(train);
                    break;
                }
            }
        }
        return trainings;
    }

    /**
     * A push with its map's fields and the user's progress: finishLv, the whole percentage of the
     * required courses and exams done; status 2 when every phase is finished, else 1.
     */
    private static JsonObject mapPush(Call call, JsonObject push) {
        JsonObject map = call.store.find("learningMaps", "id", push.get("id").getAsString());
        JsonObject item = push.deepCopy();
        for (String field : new String[]{"learningmapName", "learningRemark", "learningPlan", "fileId"}) {
            item.add(field, map.get(field));
        }
        JsonArray phases = map.getAsJsonArray("phases");
        int courses = 0;
        int required = 0;
        int done = 0;
        boolean finished = true;
        for (JsonElement element : phases) {
            JsonObject phase = phase(call, push, element.getAsJsonObject());
            finished &= phase.get("finish").getAsBoolean();
            for (JsonElement course : phase.getAsJsonArray("courseList")) {
                courses++;
                if (course.getAsJsonObject().get("requiredFlag").getAsInt() == 1) {
                    required++;
                    done += course.getAsJsonObject().get("status").getAsString().equals("2") ? 1 : 0;
                }
            }
            for (JsonElement exam : phase.getAsJsonArray("examList")) {
                if (exam.getAsJsonObject().get("examFlag").getAsInt() == 1) {
                    required++;
                    done += exam.getAsJsonObject().get("examStatus").getAsInt() == 1 ? 0 : 1;
                }
            }
        }
        item.addProperty("phaseCount", String.valueOf(phases.size()));
        item.addProperty("courseCount", courses);
        item.addProperty("finishLv", required == 0 ? 100 : Math.round(done * 100.0 / required));
        item.addProperty("status", finished ? 2 : 1);
        return item;
    }

    /**
     * A phase as the user stands in it: course status "2" done, else "1"; an exam as the user's
     * record of it has it (examStatus 1 to take until there is one). Finished when no required
     * course is "1" and no required exam is still to take.
     */
    private static JsonObject phase(Call call, JsonObject push, JsonObject phase) {
        String userId = call.user().get("userId").getAsString();
        boolean finish = true;
        JsonArray courseList = new JsonArray();
        for (JsonElement element : phase.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            String courseId = course.get("courseId").getAsString();
            List<JsonObject> trainings = trainings(call, courseId);
            boolean online = course.get("type").getAsString().equals("1");
            boolean done = online
                    ? ofUser(call, "learningRecords").stream().anyMatch(record -> record.get("courseId").getAsString().equals(courseId)
                            && record.get("completeState").getAsInt() == 2)
                    : ofUser(call, "trainEnrollments").stream().anyMatch(enrolment -> enrolment.get("signState").getAsInt() == 2
                            && trainings.stream().anyMatch(train -> train.get("id").equals(enrolment.get("trainId"))));
            JsonObject item = copy(call.store.find(online ? "courses" : "coursewares", "courseId", courseId), "courseId", "courseName",
                    "filePath", "views", "great", "collect");
            item.add("type", course.get("type"));
            item.add("requiredFlag", course.get("requiredFlag"));
            item.addProperty("status", done ? "2" : "1");
            item.addProperty("trainCount", String.valueOf(trainings.size()));
            courseList.add(item);
            finish &= done || course.get("requiredFlag").getAsInt() != 1;
        }
        JsonArray examList = new JsonArray();
        for (JsonElement element : phase.getAsJsonArray("exams")) {
            JsonObject exam = element.getAsJsonObject();
            JsonObject stored = call.store.find("exams", "examId", exam.get("examId").getAsString());
            JsonObject record = call.store.rows("examRecords").stream()
                    .filter(row -> row.get("userId").getAsString().equals(userId) && row.get("examId").equals(exam.get("examId")))
                    .findFirst().orElse(null);
            JsonObject item = record == null ? new JsonObject() : copy(record, "id", "examStatus", "markFlag", "makeup", "score");
            if (record == null) {
                item.addProperty("examStatus", 1);
            }
            item.add("examId", exam.get("examId"));
            item.add("examName", stored.get("examName"));
            String endTime = stored.get("endTime").getAsString();
            item.addProperty("endTime", endTime.isEmpty() ? null : endTime);
            item.add("relationId", push.get("pushId"));
            item.add("fractionLine", exam.get("fractionLine"));
            item.add("examFlag", exam.get("examFlag"));
            examList.add(item);
            finish &= exam.get("examFlag").getAsInt() != 1 || item.get("examStatus").getAsInt() != 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("finish", finish);
        data.add("courseList", courseList);
        data.add("examList", examList);
        return data;
    }
}
