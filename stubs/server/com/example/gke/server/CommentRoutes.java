package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Comments, replies and comment likes, keyed only by sourceId: the same routes serve online courses,
 * thematics and trainings (CourseService). Authors' names and avatars come from the users table.
 */
final class CommentRoutes implements ReplacementServer.Domain {
    static final String LIKE_KIND = "comment";

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/function/evaluate/list", CommentRoutes::list);
        server.api("POST", "user/function/olconfig/comment/insert", CommentRoutes::writeComment);
        server.api("POST", "user/function/reply/insert", CommentRoutes::writeReply);
        server.api("DELETE", "user/course/olconfig/comment/delete", CommentRoutes::deleteComment);
        server.api("DELETE", "user/course/olconfig/reply/delete", CommentRoutes::deleteReply);
        server.api("POST", "user/function/great/comment/insert", call -> like(call, true));
        server.api("DELETE", "user/function/great/comment/delete", call -> like(call, false));
    }

    /** A page of a source's comments, newest first, each with its replies; with commentId, only that comment. */
    private static Reply list(Call call) {
        JsonObject user = call.user();
        String sourceId = call.param("sourceId");
        List<JsonObject> comments = call.store.rows("comments").stream()
                .filter(row -> row.get("sourceId").getAsString().equals(sourceId))
                .sorted(Comparator.comparingLong((JsonObject row) -> row.get("createDate").getAsLong()).reversed())
                .collect(Collectors.toList());
        String commentId = call.param("commentId");
        if (commentId != null) {
            comments = comments.stream().filter(row -> row.get("id").getAsString().equals(commentId)).collect(Collectors.toList());
        }
        JsonObject page = Reply.page(comments, call);
        JsonArray items = new JsonArray();
        page.getAsJsonArray("items").forEach(row -> items.add(commentItem(call.store, row.getAsJsonObject(), user)));
        page.add("items", items);
        page.addProperty("total", String.valueOf(comments.size()));
        return Reply.ok(page);
    }

    private static JsonObject commentItem(Store store, JsonObject comment, JsonObject user) {
        JsonObject item = comment.deepCopy();
        JsonObject author = store.find("users", "userId", comment.get("fromuId").getAsString());
        item.addProperty("fromuName", author.get("userNameInCurrentTenant").getAsString());
        item.add("filePath", author.get("avatar"));
        String id = comment.get("id").getAsString();
        item.addProperty("isGreat", ThematicRoutes.mark(store, "likes", LIKE_KIND, user.get("userId").getAsString(), id) != null ? 1 : 0);
        JsonArray replies = new JsonArray();
        store.rows("replies").stream()
                .filter(reply -> reply.get("commentId").getAsString().equals(id))
                .sorted(Comparator.comparingLong(reply -> reply.get("createDate").getAsLong()))
                .forEach(reply -> {
                    JsonObject copy = reply.deepCopy();
                    JsonObject from = store.find("users", "userId", reply.get("fromuId").getAsString());
                    copy.addProperty("fromuName", from.get("userNameInCurrentTenant").getAsString());
                    replies.add(copy);
                });
        item.add("list", replies);
        return item;
    }

    private static Reply writeComment(Call call) {
        JsonObject user = call.user();
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail("comment-empty", "The comment is empty");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", call.store.nextId());
        row.addProperty("sourceId", call.param("sourceId"));
        row.addProperty("fromuId", user.get("userId").getAsInt());
        row.addProperty("content", content);
        row.addProperty("stars", Math.max(1, Math.min(5, call.intParam("stars", 5))));
        row.addProperty("great", 0);
        row.addProperty("createDate", System.currentTimeMillis());
        call.store.insert("comments", row);
        return Reply.ok(row.get("id").getAsString());
    }

    private static Reply writeReply(Call call) {
        JsonObject user = call.user();
        String content = call.param("content");
        JsonObject comment = call.store.find("comments", "id", call.param("commentId"));
        if (comment == null) {
            return Reply.fail("comment-not-exist", "The comment no longer exists");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail("comment-empty", "The reply is empty");
        }
        JsonObject row = new JsonObject();
        row.addProperty("periodId", call.store.nextId());
        row.add("commentId", comment.get("id"));
        row.add("sourceId", comment.get("sourceId"));
        row.addProperty("fromuId", user.get("userId").getAsInt());
        row.addProperty("touId", call.param("touId"));
        row.addProperty("touName", call.param("touName"));
        row.addProperty("content", content);
        row.addProperty("createDate", System.currentTimeMillis());
        call.store.insert("replies", row);
        return Reply.ok(row.get("periodId").getAsString());
    }

    /** Only the author deletes a comment; its replies and likes go with it. */
    private static Reply deleteComment(Call call) {
        JsonObject user = call.user();
        String id = call.param("id");
        JsonObject comment = call.store.find("comments", "id", id);
        if (comment == null || !ownedBy(comment, user)) {
            return Reply.fail("comment-not-own", "Only your own comments can be deleted");
        }
        call.store.rows("comments").remove(comment);
        call.store.rows("replies").removeIf(reply -> reply.get("commentId").getAsString().equals(id));
        call.store.rows("likes").removeIf(like -> like.get("kind").getAsString().equals(LIKE_KIND)
                && like.get("sourceId").getAsString().equals(id));
        return Reply.ok(null);
    }

    private static Reply deleteReply(Call call) {
        JsonObject user = call.user();
        JsonObject reply = call.store.find("replies", "periodId", call.param("id"));
        if (reply == null || !ownedBy(reply, user)) {
            return Reply.fail("reply-not-own", "Only your own replies can be deleted");
        }
        call.store.rows("replies").remove(reply);
        return Reply.ok(null);
    }

    private static boolean ownedBy(JsonObject row, JsonObject user) {
        return row.get("fromuId").getAsString().equals(user.get("userId").getAsString());
    }

    /** Like (on) or unlike a comment, sourceId being the comment id; the comment keeps its count in great. */
    private static Reply like(Call call, boolean on) {
        String userId = call.user().get("userId").getAsString();
        String sourceId = call.param("sourceId");
        JsonObject comment = call.store.find("comments", "id", sourceId);
        if (comment == null) {
            return Reply.fail("comment-not-exist", "The comment no longer exists");
        }
        JsonObject like = ThematicRoutes.mark(call.store, "likes", LIKE_KIND, userId, sourceId);
        if (on && like == null) {
            call.store.insert("likes", ThematicRoutes.markRow(call.store, LIKE_KIND, userId, sourceId));
            comment.addProperty("great", comment.get("great").getAsInt() + 1);
        } else if (!on && like != null) {
            call.store.rows("likes").remove(like);
            comment.addProperty("great", comment.get("great").getAsInt() - 1);
        }
        return Reply.ok(null);
    }
}
