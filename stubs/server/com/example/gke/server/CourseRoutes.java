package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Online courses (CourseService, CommonService; table "courses"): the classification tree, the
 * course list (the search shares it: courseName, descKey=1), the access check and detail, play
 * sources, the user's ware progress, study time and drag log, file urls, likes and favourites.
 * A course holds its contents with their wares. A user's learning of a course is a row of
 * "learningRecords", study time a row of "studyTimeLogs", likes and favourites rows of "likes" and
 * "collects" (kind "olcourse", see ThematicRoutes.mark); the view count is ThematicRoutes' views/insert.
 */
final class CourseRoutes implements ReplacementServer.Domain {
    static final String NO_POWER = "gke.micservice.course.service.course.has.no.power";
    private static final String KIND = "olcourse";

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/course/classify/tree", CourseRoutes::classifyTree);
        server.api("GET", "user/course/olconfig/list", CourseRoutes::courseList);
        server.api("POST", "user/course/learning/insert", CourseRoutes::startLearning);
        server.api("GET", "user/course/olconfig/query", CourseRoutes::courseDetail);
        server.api("GET", "user/video/playsource", CourseRoutes::playSource);
        server.api("POST", "user/course/learning/detail/search", CourseRoutes::wareProgress);
        server.api("POST", "user/course/learning/detail/vedio", CourseRoutes::saveVideoProgress);
        server.api("POST", "user/course/learning/detail/ppt", CourseRoutes::addDocumentTime);
        server.api("PUT", "user/course/record/time/length", CourseRoutes::addStudyTime);
        server.api("POST", "user/course/drag/log", CourseRoutes::dragLog);
        server.api("POST", "file/getUrlNew", CourseRoutes::fileUrl);
        server.api("POST", "file/getPdfUrl", CourseRoutes::fileUrl);
        server.api("POST", "user/function/great/olcourse/insert", call -> mark(call, "likes", "great", true));
        server.api("DELETE", "user/function/great/olcourse/delete", call -> mark(call, "likes", "great", false));
        server.api("POST", "user/function/collect/olcourse/insert", call -> mark(call, "collects", "collect", true));
        server.api("DELETE", "user/function/collect/olcourse/delete", call -> mark(call, "collects", "collect", false));
    }

    /** {children: [node{id, name, nameEng, parentId, children}]} from the top level down. */
    private static Reply classifyTree(Call call) {
        call.user();
        JsonObject root = new JsonObject();
        root.add("children", classifyChildren(call.store, "0"));
        return Reply.ok(root);
    }

    private static JsonArray classifyChildren(Store store, String parentId) {
        JsonArray children = new JsonArray();
        for (JsonObject row : store.rows("classifies")) {
            if (row.get("parentId").getAsString().equals(parentId)) {
                JsonObject node = row.deepCopy();
                node.add("children", classifyChildren(store, row.get("id").getAsString()));
                children.add(node);
            }
        }
        return children;
    }

    /**
     * The tenant's courses whose name holds courseName, in the classify (or below it) and with a ware
     * of the fileType, sorted by descKey|ascKey: 1 newest, 2 views, 3 views + likes + favourites.
     */
    private static Reply courseList(Call call) {
        String classifyId = call.param("classifyId");
        String fileType = call.param("fileType");
        List<JsonObject> rows = call.tenantRows("courses", "courseName", "courseName").stream()
                .filter(course -> classifyId == null || inClassify(call.store, course.get("classifyId").getAsString(), classifyId))
                .filter(course -> fileType == null || wares(course).anyMatch(ware -> ware.get("fileType").getAsString().equals(fileType)))
                .collect(Collectors.toList());
        ThematicRoutes.sort(rows, call);
        return Reply.ok(Reply.page(rows.stream().map(CourseRoutes::card).collect(Collectors.toList()), call));
    }

    private static boolean inClassify(Store store, String classifyId, String wanted) {
        for (JsonObject node = store.find("classifies", "id", classifyId); node != null;
                node = store.find("classifies", "id", node.get("parentId").getAsString())) {
            if (node.get("id").getAsString().equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject card(JsonObject course) {
        JsonObject card = new JsonObject();
        for (String field : new String[]{"courseId", "courseName", "filePath", "views", "great", "collect"}) {
            card.add(field, course.get(field));
        }
        return card;
    }

    /** The access check of a detail: the user's tenant, and the course's visibles (user ids) when set. */
    private static Reply startLearning(Call call) {
        JsonObject user = call.user();
        JsonObject course = visibleCourse(call, user, call.param("courseId"));
        String userId = user.get("userId").getAsString();
        if (learning(call.store, userId, course) == null) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.add("courseId", course.get("courseId"));
            record.addProperty("completeState", 1);
            record.addProperty("updateDate", System.currentTimeMillis());
            call.store.insert("learningRecords", record);
        }
        return Reply.ok(null);
    }

    /** {courseOlConfig, courseSetting, courseOlContentList, lecturer, courseExamList}, with the user's likes and progress. */
    private static Reply courseDetail(Call call) {
        JsonObject user = call.user();
        JsonObject course = visibleCourse(call, user, call.param("id"));
        String userId = user.get("userId").getAsString();
        String courseId = course.get("courseId").getAsString();
        JsonObject config = course.deepCopy();
        config.remove("contents");
        config.remove("courseSetting");
        config.addProperty("isGreat", ThematicRoutes.mark(call.store, "likes", KIND, userId, courseId) != null ? 1 : 0);
        config.addProperty("isCollect", ThematicRoutes.mark(call.store, "collects", KIND, userId, courseId) != null ? 1 : 0);
        JsonArray contents = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("contents")) {
            JsonObject content = new JsonObject();
            content.add("contentName", element.getAsJsonObject().get("contentName"));
            JsonArray list = new JsonArray();
            for (JsonElement wareElement : element.getAsJsonObject().getAsJsonArray("wares")) {
                JsonObject ware = wareElement.getAsJsonObject().deepCopy();
                JsonObject progress = progress(call.store, userId, courseId, ware.get("wareId").getAsString(), false);
                ware.addProperty("hour", progress == null ? 0 : progress.get("hour").getAsInt());
                ware.addProperty("completeState", progress == null ? 0 : progress.get("completeState").getAsInt());
                list.add(ware);
            }
            content.add("list", list);
            contents.add(content);
        }
        JsonObject data = new JsonObject();
        data.add("courseOlConfig", config);
        data.add("courseSetting", course.get("courseSetting"));
        data.add("courseOlContentList", contents);
        data.add("lecturer", call.store.find("lecturers", "id", course.get("lecturerId").getAsString()));
        data.add("courseExamList", new JsonArray());
        return Reply.ok(data);
    }

    /** The streams of a vid as absolute urls of the files served here. */
    private static Reply playSource(Call call) {
        call.user();
        JsonObject video = call.store.find("videos", "vid", call.param("vid"));
        if (video == null) {
            return Reply.fail("video-not-exist", "The video does not exist");
        }
        JsonObject videoBase = new JsonObject();
        videoBase.addProperty("coverURL", call.origin() + "/" + video.get("coverPath").getAsString());
        JsonArray playInfoList = new JsonArray();
        for (JsonElement element : video.getAsJsonArray("streams")) {
            JsonObject playInfo = new JsonObject();
            playInfo.add("definition", element.getAsJsonObject().get("definition"));
            playInfo.addProperty("playURL", call.origin() + "/" + element.getAsJsonObject().get("filePath").getAsString());
            playInfoList.add(playInfo);
        }
        JsonObject data = new JsonObject();
        data.addProperty("requestId", call.store.nextId());
        data.add("videoBase", videoBase);
        data.add("playInfoList", playInfoList);
        return Reply.ok(data);
    }

    /** The user's progress of a ware {id, courseId, wareId, fragment, pointTime, hour, updateDate}, empty at first. */
    private static Reply wareProgress(Call call) {
        JsonObject user = call.user();
        return Reply.ok(progress(call.store, user.get("userId").getAsString(), call.param("courseId"), call.param("wareId"), true));
    }

    /** A video's progress: the ware completes at courseSetting.hours2 percent. */
    private static Reply saveVideoProgress(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(call.store, call.param("courseId"));
        JsonObject progress = progress(call.store, user.get("userId").getAsString(), call.param("courseId"), call.param("wareId"), true);
        progress.addProperty("pointTime", call.param("pointTime"));
        progress.addProperty("hour", call.intParam("hour", 0));
        progress.addProperty("fragment", call.param("fragment"));
        progress.addProperty("updateDate", System.currentTimeMillis());
        completeIf(call.store, user, course, progress, progress.get("hour").getAsInt() >= setting(course, "hours2"));
        return Reply.ok(progress.get("hour"));
    }

    /** Time (ms) a document was read: it completes after otherHours percent of its viewingTime minutes. */
    private static Reply addDocumentTime(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(call.store, call.param("courseId"));
        String wareId = call.param("wareId");
        JsonObject ware = wares(course).filter(row -> row.get("wareId").getAsString().equals(wareId)).findFirst()
                .orElseThrow(() -> new Reply.Failure("ware-not-exist", "The ware does not exist"));
        JsonObject progress = progress(call.store, user.get("userId").getAsString(), call.param("courseId"), wareId, true);
        long viewed = progress.get("docViewMs").getAsLong() + Long.parseLong(call.param("time"));
        progress.addProperty("docViewMs", viewed);
        progress.addProperty("updateDate", System.currentTimeMillis());
        long needed = ware.get("viewingTime").getAsLong() * 60000 * setting(course, "otherHours") / 100;
        completeIf(call.store, user, course, progress, viewed >= needed);
        return Reply.ok(progress.get("completeState"));
    }

    /** Time (ms) the user studied the course. */
    private static Reply addStudyTime(Call call) {
        JsonObject user = call.user();
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.addProperty("courseId", call.param("courseId"));
        row.addProperty("ms", Long.parseLong(call.param("time")));
        row.addProperty("at", System.currentTimeMillis());
        call.store.insert("studyTimeLogs", row);
        return Reply.ok(null);
    }

    private static Reply dragLog(Call call) {
        JsonObject user = call.user();
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.addProperty("courseId", call.param("courseId"));
        row.addProperty("terminalType", call.param("terminalType"));
        row.addProperty("type", call.param("type"));
        row.addProperty("at", System.currentTimeMillis());
        call.store.insert("dragLogs", row);
        return Reply.ok(null);
    }

    /** The absolute url of a stored file. */
    private static Reply fileUrl(Call call) {
        call.user();
        String filePath = call.param("filePath");
        if (filePath == null || call.store.file(filePath) == null) {
            return Reply.fail("file-not-exist", "The file does not exist");
        }
        return Reply.ok(call.origin() + "/" + filePath);
    }

    /** A like or favourite of a course on or off (once per user); the course's new count. */
    private static Reply mark(Call call, String table, String countField, boolean on) {
        JsonObject user = call.user();
        JsonObject course = course(call.store, call.param("sourceId"));
        String userId = user.get("userId").getAsString();
        String courseId = course.get("courseId").getAsString();
        JsonObject mark = ThematicRoutes.mark(call.store, table, KIND, userId, courseId);
        if (on && mark == null) {
            call.store.insert(table, ThematicRoutes.markRow(call.store, KIND, userId, courseId));
            course.addProperty(countField, course.get(countField).getAsLong() + 1);
        } else if (!on && mark != null) {
            call.store.rows(table).remove(mark);
            course.addProperty(countField, course.get(countField).getAsLong() - 1);
        }
        return Reply.ok(course.get(countField));
    }

    // ---- rows ----

    private static JsonObject course(Store store, String courseId) {
        JsonObject course = courseId == null ? null : store.find("courses", "courseId", courseId);
        if (course == null) {
            throw new Reply.Failure("course-not-exist", "The course does not exist");
        }
        return course;
    }

    private static JsonObject visibleCourse(Call call, JsonObject user, String courseId) {
        JsonObject course = course(call.store, courseId);
        String visibles = course.get("visibles").getAsString();
        boolean visible = course.get("tenantId").getAsString().equals(user.get("tenantId").getAsString())
                && (visibles.isEmpty() || List.of(visibles.split(",")).contains(user.get("userId").getAsString()));
        if (!visible) {
            throw new Reply.Failure(NO_POWER, "You have no access to this course");
        }
        return course;
    }

    private static Stream<JsonObject> wares(JsonObject course) {
        return StreamSupport.stream(course.getAsJsonArray("contents").spliterator(), false)
                .flatMap(content -> StreamSupport.stream(content.getAsJsonObject().getAsJsonArray("wares").spliterator(), false))
                .map(JsonElement::getAsJsonObject);
    }

    /** A percentage of the course's setting, 100 when the course has none. */
    private static long setting(JsonObject course, String name) {
        JsonElement setting = course.get("courseSetting");
        return setting == null || setting.isJsonNull() ? 100 : setting.getAsJsonObject().get(name).getAsLong();
    }

    private static JsonObject learning(Store store, String userId, JsonObject course) {
        String courseId = course.get("courseId").getAsString();
        return store.rows("learningRecords").stream()
                .filter(row -> row.get("userId").getAsString().equals(userId) && row.get("courseId").getAsString().equals(courseId))
                .findFirst().orElse(null);
    }

    /** The user's progress row of a ware; made empty when asked to and absent. */
    private static JsonObject progress(Store store, String userId, String courseId, String wareId, boolean create) {
        JsonObject progress = store.rows("wareProgress").stream()
                .filter(row -> row.get("userId").getAsString().equals(userId) && row.get("courseId").getAsString().equals(courseId)
                        && row.get("wareId").getAsString().equals(wareId))
                .findFirst().orElse(null);
        if (progress == null && create) {
            progress = new JsonObject();
            progress.addProperty("id", store.nextId());
            progress.addProperty("userId", userId);
            progress.addProperty("courseId", courseId);
            progress.addProperty("wareId", wareId);
            progress.addProperty("fragment", "");
            progress.addProperty("pointTime", "0");
            progress.addProperty("hour", 0);
            progress.addProperty("updateDate", 0);
            progress.addProperty("docViewMs", 0);
            progress.addProperty("completeState", 0);
            store.insert("wareProgress", progress);
        }
        return progress;
    }

    /** Completes the ware when reached, and the user's learning of the course once every ware is complete. */
    private static void completeIf(Store store, JsonObject user, JsonObject course, JsonObject progress, boolean reached) {
        if (!reached) {
            return;
        }
        progress.addProperty("completeState", 2);
        String userId = user.get("userId").getAsString();
        String courseId = course.get("courseId").getAsString();
        boolean all = wares(course).allMatch(ware -> {
            JsonObject row = progress(store, userId, courseId, ware.get("wareId").getAsString(), false);
            return row != null && row.get("completeState").getAsInt() == 2;
        });
        JsonObject learning = learning(store, userId, course);
        if (all && learning != null) {
            learning.addProperty("completeState", 2);
            learning.addProperty("updateDate", System.currentTimeMillis());
        }
    }
}
