package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments (CourseService's comment routes), keyed only by sourceId, so one set serves courses,
 * trainings and thematics. Table "comments" {id, sourceId, fromuId, content, stars, great,
 * createDate}, table "replies" {periodId, commentId, sourceId, fromuId, touId, touName, content,
 * createDate}; a like of a comment is a row of "likes" with kind "comment".
 */
final class CommentRoutes implements ReplacementServer.Domain {
    static final String KIND = "comment";

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "user/function/evaluate/list", CommentRoutes::list);
        server.api("POST", "user/function/olconfig/comment/insert", CommentRoutes::comment);
        server.api("POST", "user/function/reply/insert", CommentRoutes::reply);
        server.api("DELETE", "user/course/olconfig/comment/delete", CommentRoutes::deleteComment);
        server.api("DELETE", "user/course/olconfig/reply/delete", CommentRoutes::deleteReply);
        server.api("POST", "user/function/great/comment/insert", call -> like(call, true));
        server.api("DELETE", "user/function/great/comment/delete", call -> like(call, false));
    }

    /** The source's comments newest first, each with its replies oldest first; with commentId only that comment. */
    private static Reply list(Call call) {
        String userId = call.user().get("userId").getAsString();
        String sourceId = call.param("sourceId");
        String commentId = call.param("commentId");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> comments = call.store.rows("comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i);
            if (comment.get("sourceId").getAsString().equals(sourceId)
                    && (commentId == null || comment.get("id").getAsString().equals(commentId))) {
                items.add(item(call.store, comment, userId));
            }
        }
        return Reply.ok(Reply.page(items, call));
    }

    private static JsonObject item(Store store, JsonObject comment, String userId) {
        JsonObject item = comment.deepCopy();
        author(store, item, comment);
        item.addProperty("isGreat", liked(store, userId, comment.get("id").getAsString()) != null ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : store.rows("replies")) {
            if (reply.get("commentId").equals(comment.get("id"))) {
                JsonObject shown = reply.deepCopy();
                author(store, shown, reply);
                replies.add(shown);
            }
        }
        item.add("list", replies);
        return item;
    }

    /** fromuName and the avatar (filePath) come from the author's user row. */
    private static void author(Store store, JsonObject shown, JsonObject row) {
        JsonObject author = store.find("users", "userId", row.get("fromuId").getAsString());
        shown.add("fromuName", author == null ? null : author.get("name"));
        shown.add("filePath", author == null ? null : author.get("avatar"));
    }

    private static Reply comment(Call call) {
        JsonObject user = call.user();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", call.store.nextId());
        comment.addProperty("sourceId", call.param("sourceId"));
        comment.addProperty("fromuId", user.get("userId").getAsInt());
        comment.addProperty("content", call.param("content"));
        comment.addProperty("stars", call.intParam("stars", 5));
        comment.addProperty("great", 0);
        comment.addProperty("createDate", System.currentTimeMillis());
        call.store.insert("comments", comment);
        return Reply.ok(null);
    }

    private static JsonObject found(Call call, String table, String idField, String id) {
        JsonObject row = call.store.find(table, idField, id);
        if (row == null) {
            throw new Reply.Failure("comment-not-exist", "This comment no longer exists");
        }
        return row;
    }

    private static Reply reply(Call call) {
        JsonObject user = call.user();
        JsonObject comment = found(call, "comments", "id", call.param("commentId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("periodId", call.store.nextId());
        reply.add("commentId", comment.get("id"));
        reply.add("sourceId", comment.get("sourceId"));
        reply.addProperty("fromuId", user.get("userId").getAsInt());
        reply.addProperty("touId", call.param("touId"));
        reply.addProperty("touName", call.param("touName"));
        reply.addProperty("content", call.param("content"));
        reply.addProperty("createDate", System.currentTimeMillis());
        call.store.insert("replies", reply);
        return Reply.ok(null);
    }

    private static void ownedBy(JsonObject row, JsonObject user) {
        if (!row.get("fromuId").getAsString().equals(user.get("userId").getAsString())) {
            throw new Reply.Failure("comment-not-own", "You can only delete your own comments");
        }
    }

    /** The user's own comment, with its replies and likes. */
    private static Reply deleteComment(Call call) {
        JsonObject user = call.user();
        JsonObject comment = found(call, "comments", "id", call.param("id"));
        ownedBy(comment, user);
        call.store.rows("comments").remove(comment);
        call.store.rows("replies").removeIf(reply -> reply.get("commentId").equals(comment.get("id")));
        call.store.rows("likes").removeIf(like -> KIND.equals(like.get("kind").getAsString())
                && like.get("sourceId").equals(comment.get("id")));
        return Reply.ok(null);
    }

    private static Reply deleteReply(Call call) {
        JsonObject user = call.user();
        JsonObject reply = found(call, "replies", "periodId", call.param("id"));
        ownedBy(reply, user);
        call.store.rows("replies").remove(reply);
        return Reply.ok(null);
    }

    /** Like (on) or unlike a comment, sourceId being the comment id; asking twice changes nothing. */
    private static Reply like(Call call, boolean on) {
        String userId = call.user().get("userId").getAsString();
        JsonObject comment = found(call, "comments", "id", call.param("sourceId"));
        JsonObject row = liked(call.store, userId, call.param("sourceId"));
        if (on && row == null) {
            JsonObject like = new JsonObject();
            like.addProperty("id", call.store.nextId());
            like.addProperty("userId", userId);
            like.addProperty("kind", KIND);
            like.addProperty("sourceId", call.param("sourceId"));
            like.addProperty("time", System.currentTimeMillis());
            call.store.insert("likes", like);
            comment.addProperty("great", comment.get("great").getAsInt() + 1);
        } else if (!on && row != null) {
            call.store.rows("likes").remove(row);
            comment.addProperty("great", comment.get("great").getAsInt() - 1);
        }
        return Reply.ok(null);
    }

    /** The user's like of the comment in "likes", or null. */
    private static JsonObject liked(Store store, String userId, String commentId) {
        for (JsonObject like : store.rows("likes")) {
            if (KIND.equals(like.get("kind").getAsString()) && userId.equals(like.get("userId").getAsString())
                    && like.get("sourceId").getAsString().equals(commentId)) {
                return like;
            }
        }
        return null;
    }
}
