package com.example.gke.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

/**
 * What a handler answers: the JSON envelope {success, code, message, data}, an HTML page or a file.
 * Business failures are HTTP 200 with success=false, as the app expects.
 */
public final class Reply {
    public static final String OK_CODE = "200";
    public static final String NOT_LOGIN = "user-not-login";
    public static final String LOGIN_ELSEWHERE = "users-login-elsewhere";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return envelope(true, OK_CODE, "success", data);
    }

    public static Reply fail(String code, String message) {
        return envelope(false, code, message, null);
    }

    private static Reply envelope(boolean success, String code, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** One page of rows as {total, items}; pageNum is 1-based. */
    public static JsonObject page(List<JsonObject> rows, Call call) {
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray items = new JsonArray();
        rows.stream().skip((long) (pageNum - 1) * pageSize).limit(pageSize).forEach(items::add);
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("items", items);
        return page;
    }

    /** descKey=1, the search's order: newest (createDate) first. */
    public static void newestFirst(List<JsonObject> rows, Call call) {
        if (call.intParam("descKey", 0) == 1) {
            rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("createDate").getAsLong()).reversed());
        }
    }

    public static Reply html(String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + bodyHtml + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** Thrown by a handler to answer at once with a failure envelope (e.g. not logged in). */
    public static final class Failure extends RuntimeException {
        public final Reply reply;

        public Failure(String code, String message) {
            super(code + ": " + message);
            reply = fail(code, message);
        }
    }
}
