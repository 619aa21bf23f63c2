package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Trainings (TrainService): the list and its search, a training's detail with its courses, signing up
 * and leaving, the user's signed-up, attended and assigned trainings (rows of "trainEnrollments": source sign or
 * assign, signState 2 once attended, which learn and msg read too), the head teacher's
 * classes and their photos, a lecturer's trainings with their evaluations, and a training course as
 * the library item it opens. A training's state and its auditFlagStr follow from its dates and auditFlag
 * (3 = sign-up opened); the app compares auditFlagStr with "报名中".
 */
final class TrainRoutes implements ReplacementServer.Domain {
    static final int CLOSED = 1;
    static final int STARTED = 2;
    static final int FINISHED = 3;
    static final int SIGNING = 4;
    /** auditFlagStr and auditFlagStrEn per state. */
    private static final String[][] STATE_TEXT = {null, {"报名截止", "Sign-up closed"}, {"进行中", "In progress"},
            {"已结束", "Finished"}, {"报名中", "Signing up"}};
    private static final String SIGN = "sign";
    private static final String ASSIGN = "assign";

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/train/management/list", TrainRoutes::list);
        server.api("GET", "user/train/management/search", TrainRoutes::detail);
        server.api("PUT", "user/train/management/sign", TrainRoutes::signUp);
        server.api("PUT", "user/train/management/unsign", TrainRoutes::leave);
        server.api("GET", "user/train/management/user/sign", call -> myTrainings(call, row -> SIGN.equals(str(row, "source"))));
        server.api("GET", "user/train/management/query/user/sign", call -> myTrainings(call, TrainRoutes::attended));
        server.api("GET", "user/train/management/userlist", call -> myTrainings(call, row -> ASSIGN.equals(str(row, "source"))));
        server.api("GET", "user/train/management/headmasterlist", TrainRoutes::headMasterList);
        server.api("GET", "user/train/phone/list", TrainRoutes::photos);
        server.api("POST", "user/train/phone/insert", TrainRoutes::addPhoto);
        server.api("DELETE", "user/train/phone/delete", TrainRoutes::deletePhoto);
        server.api("GET", "user/course/ftfconfig/user/list", TrainRoutes::teaching);
        server.api("GET", "user/train/base/train", TrainRoutes::teachingCourse);
        server.api("GET", "user/train/evaluate", TrainRoutes::evaluations);
        server.api("GET", "user/train/course/ftfconfig/query/a", TrainRoutes::libraryItem);
    }

    // ---- the list, the detail, signing up ----

    /** The user's tenant's trainings: actualType filters by state; trainName searches (the search's keyword too); descKey/ascKey sort: 1 newest, 2 hot, 3 both. */
    private static Reply list(Call call) {
        int actualType = call.intParam("actualType", 0);
        long now = System.currentTimeMillis();
        int ascKey = call.intParam("ascKey", 0);
        int key = ascKey != 0 ? ascKey : call.intParam("descKey", 3);
        Comparator<JsonObject> newest = Comparator.comparingLong(row -> row.get("createDate").getAsLong());
        Comparator<JsonObject> hot = Comparator.comparingInt(row -> enrolled(call.store, row, null));
        Comparator<JsonObject> order = key == 1 ? newest : key == 2 ? hot : hot.thenComparing(newest);
        List<JsonObject> rows = call.tenantRows("trainings", "trainName", "trainName").stream()
                .filter(row -> actualType == 0 || state(row, now) == actualType)
                .sorted(ascKey != 0 ? order : order.reversed())
                .map(row -> listItem(call.store, row, now))
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(rows, call));
    }

    /** flag: the user signed up (the app then offers leaving); courses with flag 2 are hidden by the app. */
    private static Reply detail(Call call) {
        JsonObject user = call.user();
        JsonObject training = training(call);
        long now = System.currentTimeMillis();
        JsonObject management = listItem(call.store, training, now);
        for (String field : new String[]{"telPhone", "trainAddress", "trainRemark", "signCondition"}) {
            management.add(field, training.get(field));
        }
        management.addProperty("startDate", String.valueOf(training.get("startDate").getAsLong()));
        management.addProperty("endDate", String.valueOf(training.get("endDate").getAsLong()));
        management.addProperty("effectiveNbr", call.store.rows("trainEnrollments").stream()
                .filter(row -> row.get("trainId").equals(training.get("id")) && attended(row)).count());
        JsonArray courses = new JsonArray();
        for (JsonElement course : training.getAsJsonArray("courses")) {
            JsonObject copy = course.getAsJsonObject().deepCopy();
            copy.add("trainId", training.get("id"));
            courses.add(copy);
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", enrolment(call.store, training, user, SIGN) != null);
        data.add("userNbr", management.get("userNbr"));
        data.add("trainCourseList", courses);
        data.add("trainManagement", management);
        return Reply.ok(data);
    }

    /** A refused sign-up is data {success: false, errs: [reason]}. */
    private static Reply signUp(Call call) {
        JsonObject user = call.user();
        JsonObject training = training(call);
        String refusal = null;
        if (state(training, System.currentTimeMillis()) != SIGNING || training.get("trainType").getAsInt() != 1) {
            refusal = "Sign-up for this training is not open";
        } else if (enrolment(call.store, training, user, null) != null) {
            refusal = "You are already in this training";
        } else if (enrolled(call.store, training, SIGN) >= training.get("signUp").getAsInt()) {
            refusal = "The training is full";
        }
        JsonObject data = new JsonObject();
        JsonArray errs = new JsonArray();
        if (refusal == null) {
            JsonObject row = new JsonObject();
            row.add("trainId", training.get("id"));
            row.add("userId", user.get("userId"));
            row.addProperty("source", SIGN);
            row.addProperty("signState", 1);
            row.add("signedAt", JsonNull.INSTANCE);
            row.addProperty("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            call.store.insert("trainEnrollments", row);
        } else {
            errs.add(refusal);
        }
        data.addProperty("success", refusal == null);
        data.add("errs", errs);
        return Reply.ok(data);
    }

    private static Reply leave(Call call) {
        JsonObject user = call.user();
        JsonObject training = training(call);
        JsonObject enrolment = enrolment(call.store, training, user, SIGN);
        if (enrolment == null) {
            return Reply.fail("train-not-signed", "You have not signed up for this training");
        }
        if (state(training, System.currentTimeMillis()) != SIGNING) {
            return Reply.fail("train-sign-closed", "Sign-up has closed, you can no longer leave");
        }
        call.store.rows("trainEnrollments").remove(enrolment);
        return Reply.ok(null);
    }

    /** The user's trainings whose enrolment matches, newest start first (TrainBean items). */
    private static Reply myTrainings(Call call, Predicate<JsonObject> enrolmentFilter) {
        JsonObject user = call.user();
        long now = System.currentTimeMillis();
        List<JsonObject> rows = call.store.rows("trainEnrollments").stream()
                .filter(row -> row.get("userId").equals(user.get("userId")) && enrolmentFilter.test(row))
                .map(row -> call.store.find("trainings", "id", str(row, "trainId")))
                .sorted(Comparator.comparingLong((JsonObject row) -> row.get("startDate").getAsLong()).reversed())
                .map(row -> listItem(call.store, row, now))
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(rows, call));
    }

    // ---- the head teacher's classes and photos ----

    private static Reply headMasterList(Call call) {
        JsonObject user = call.user();
        long now = System.currentTimeMillis();
        List<JsonObject> rows = call.store.rows("trainings").stream()
                .filter(row -> row.get("headMasterId").equals(user.get("userId")))
                .sorted(Comparator.comparingLong((JsonObject row) -> row.get("startDate").getAsLong()).reversed())
                .map(row -> listItem(call.store, row, now))
                .collect(Collectors.toList());
        return Reply.ok(Reply.page(rows, call));
    }

    /** A bare array of {id, filePath}, oldest first. */
    private static Reply photos(Call call) {
        call.user();
        JsonArray photos = new JsonArray();
        call.store.rows("trainPhotos").stream()
                .filter(row -> str(row, "trainId").equals(call.param("trainId")))
                .forEach(row -> {
                    JsonObject photo = new JsonObject();
                    photo.add("id", row.get("id"));
                    photo.add("filePath", row.get("filePath"));
                    photos.add(photo);
                });
        return Reply.ok(photos);
    }

    /** fileId is an upload (file/uploadfile); only the training's head teacher adds photos. */
    private static Reply addPhoto(Call call) {
        JsonObject user = call.user();
        JsonObject training = call.store.find("trainings", "id", call.param("trainId"));
        JsonObject upload = call.store.find("files", "id", call.param("fileId"));
        if (training == null || !training.get("headMasterId").equals(user.get("userId"))) {
            return Reply.fail("train-not-head-master", "Only the head teacher can add class photos");
        }
        if (upload == null) {
            return Reply.fail("file-not-exist", "The photo was not uploaded");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", call.store.nextId());
        row.add("trainId", training.get("id"));
        row.add("fileId", upload.get("id"));
        row.add("filePath", upload.get("filePath"));
        call.store.insert("trainPhotos", row);
        return Reply.ok(row.get("id").getAsString());
    }

    private static Reply deletePhoto(Call call) {
        JsonObject user = call.user();
        JsonObject photo = call.store.find("trainPhotos", "id", call.param("id"));
        JsonObject training = photo == null ? null : call.store.find("trainings", "id", str(photo, "trainId"));
        if (training == null || !training.get("headMasterId").equals(user.get("userId"))) {
            return Reply.fail("photo-not-exist", "The photo does not exist or is not yours to delete");
        }
        call.store.rows("trainPhotos").remove(photo);
        return Reply.ok(null);
    }

    // ---- my teaching: a lecturer's training courses and their evaluations ----

    /** The trainings with a course that userId teaches; courseFtfConfigList holds those courses (id = link id). */
    private static Reply teaching(Call call) {
        call.user();
        String userId = call.param("userId");
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject training : call.store.rows("trainings")) {
            JsonArray taught = new JsonArray();
            List<String> links = new ArrayList<>();
            for (JsonElement element : training.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (str(course, "lecturerUserId").equals(userId)) {
                    JsonObject config = new JsonObject();
                    config.add("id", course.get("id"));
                    config.add("courseId", course.get("courseId"));
                    config.add("courseName", course.get("courseName"));
                    taught.add(config);
                    links.add(str(course, "id"));
                }
            }
            if (taught.size() > 0) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "trainName", "headMasterName", "startDate", "endDate", "trainAddress"}) {
                    item.add(field, training.get(field));
                }
                item.addProperty("state", state(training, now) == FINISHED ? 1 : 0);
                item.addProperty("degreeCount", degree(call.store, links));
                item.add("courseFtfConfigList", taught);
                rows.add(item);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("startDate").getAsLong()).reversed());
        return Reply.ok(Reply.page(rows, call));
    }

    /** id is the training-course link id. */
    private static Reply teachingCourse(Call call) {
        call.user();
        String link = call.param("id");
        for (JsonObject training : call.store.rows("trainings")) {
            for (JsonElement element : training.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (str(course, "id").equals(link)) {
                    JsonObject data = new JsonObject();
                    for (String field : new String[]{"trainName", "headMasterName", "startDate", "endDate"}) {
                        data.add(field, training.get(field));
                    }
                    data.addProperty("signcount", String.valueOf(enrolled(call.store, training, null)));
                    data.add("courseName", course.get("courseName"));
                    data.add("hours", course.get("hours"));
                    data.addProperty("degreeCount", degree(call.store, List.of(link)));
                    return Reply.ok(data);
                }
            }
        }
        return Reply.fail("train-course-not-exist", "The training course does not exist");
    }

    /** The evaluations of a training-course link, by category; type 0 is the app's content row. */
    private static Reply evaluations(Call call) {
        call.user();
        JsonObject data = new JsonObject();
        for (String category : new String[]{"course", "lecturer", "other"}) {
            JsonArray list = new JsonArray();
            call.store.rows("trainEvaluations").stream()
                    .filter(row -> str(row, "trainCourseId").equals(call.param("id")) && str(row, "category").equals(category))
                    .forEach(row -> {
                        JsonObject evaluation = new JsonObject();
                        evaluation.add("question", row.get("question"));
                        evaluation.add("score", row.get("score"));
                        evaluation.addProperty("type", 0);
                        list.add(evaluation);
                    });
            data.add(category + "Evaluation", list);
        }
        return Reply.ok(data);
    }

    // ---- a training's course as the library item (CourseWareDetailResponse) ----

    private static Reply libraryItem(Call call) {
        JsonObject user = call.user();
        JsonObject training = call.store.find("trainings", "id", call.param("trainId"));
        String courseId = call.param("courseId");
        boolean inTraining = false;
        for (JsonElement course : training == null ? new JsonArray() : training.getAsJsonArray("courses")) {
            inTraining |= str(course.getAsJsonObject(), "courseId").equals(courseId);
        }
        JsonObject course = call.store.find("coursewares", "courseId", courseId);
        if (!inTraining || course == null) {
            return Reply.fail("train-course-not-exist", "The training course does not exist");
        }
        return CoursewareRoutes.detail(call, user.get("userId").getAsString(), course);
    }

    // ---- helpers ----

    private static JsonObject training(Call call) {
        JsonObject training = call.store.find("trainings", "id", call.param("id"));
        if (training == null) {
            throw new Reply.Failure("train-not-exist", "The training does not exist");
        }
        return training;
    }

    /** Finished after its end, started after its start, else signing when auditFlag is 3, else closed. */
    static int state(JsonObject training, long now) {
        if (now > training.get("endDate").getAsLong()) {
            return FINISHED;
        }
        if (now >= training.get("startDate").getAsLong()) {
            return STARTED;
        }
        return training.get("auditFlag").getAsInt() == 3 ? SIGNING : CLOSED;
    }

    /** A training as TrainListBean.ItemsBean (also the detail's trainManagement and TrainBean's Item). */
    private static JsonObject listItem(Store store, JsonObject training, long now) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "trainName", "filePath", "headMasterName", "trainType", "auditFlag",
                "signUp", "startDate", "endDate", "createDate"}) {
            item.add(field, training.get(field));
        }
        int state = state(training, now);
        item.addProperty("auditFlagStr", STATE_TEXT[state][0]);
        item.addProperty("auditFlagStrEn", STATE_TEXT[state][1]);
        item.addProperty("signNbr", enrolled(store, training, SIGN));
        item.addProperty("userNbr", enrolled(store, training, ASSIGN));
        return item;
    }

    /** The enrolments of a training from that source (sign: signed up, assign: assigned), or all. */
    private static int enrolled(Store store, JsonObject training, String source) {
        return (int) store.rows("trainEnrollments").stream()
                .filter(row -> row.get("trainId").equals(training.get("id")) && (source == null || source.equals(str(row, "source"))))
                .count();
    }

    private static JsonObject enrolment(Store store, JsonObject training, JsonObject user, String source) {
        return store.rows("trainEnrollments").stream()
                .filter(row -> row.get("trainId").equals(training.get("id")) && row.get("userId").equals(user.get("userId"))
                        && (source == null || source.equals(str(row, "source"))))
                .findFirst().orElse(null);
    }

    /** Satisfaction in percent: the mean score (of 5) of the links' evaluations; 0 without any. */
    private static int degree(Store store, List<String> links) {
        return (int) Math.round(store.rows("trainEvaluations").stream()
                .filter(row -> links.contains(str(row, "trainCourseId")))
                .mapToDouble(row -> row.get("score").getAsDouble())
                .average().orElse(0) * 20);
    }

    /** An enrolment whose holder came to the training (signState 2). */
    private static boolean attended(JsonObject enrolment) {
        return enrolment.get("signState").getAsInt() == 2;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
