package com.example.gke.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * One request: its path, its parameters (query string, url-encoded or multipart body; the app sends
 * nearly everything in the query), the ticket, and the logged-in user.
 */
public final class Call {
    public final String method;
    public final String path;
    public final Store store;
    private final HttpExchange exchange;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> parts = new HashMap<>();

    Call(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    /** The bytes of a multipart part (e.g. an uploaded file), or null. */
    public byte[] part(String name) {
        return parts.get(name);
    }

    /** The login ticket: header "ticket", else query "ticket". */
    public String ticket() {
        String header = exchange.getRequestHeaders().getFirst("ticket");
        return header != null ? header : params.get("ticket");
    }

    /** The logged-in user, or a failure: user-not-login (unknown ticket), users-login-elsewhere (superseded). */
    public JsonObject user() {
        String ticket = ticket();
        String userId = store.ticketUser(ticket);
        if (userId == null) {
            throw new Reply.Failure(Reply.NOT_LOGIN, "Not logged in or the login has expired, please log in again");
        }
        if (!store.isLatestTicket(ticket)) {
            throw new Reply.Failure(Reply.LOGIN_ELSEWHERE, "Your account has been logged in on another device");
        }
        return store.find("users", "userId", userId);
    }

    /**
     * The rows of a table in the user's current tenant whose name field holds the keyword parameter
     * in any case (all rows when the parameter is not sent): the lists the search shares with their screens.
     */
    public List<JsonObject> tenantRows(String table, String nameField, String keywordParam) {
        String tenantId = user().get("tenantId").getAsString();
        String keyword = param(keywordParam) == null ? "" : param(keywordParam).toLowerCase(Locale.ROOT);
        return store.rows(table).stream()
                .filter(row -> row.get("tenantId").getAsString().equals(tenantId))
                .filter(row -> row.get(nameField).getAsString().toLowerCase(Locale.ROOT).contains(keyword))
                .collect(Collectors.toList());
    }

    /** http://host:port of this server as the client reached it, for absolute URLs. */
    public String origin() {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Parts are read as plain values whatever their own Content-Type (the login sends multipart/form-data parts). */
    private void parseMultipart(byte[] body, String boundary) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : raw.split("--" + boundary)) {
            int headerEnd = section.indexOf("\r\n\r\n");
            int nameStart = section.indexOf("name=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) {
                continue;
            }
            String name = section.substring(nameStart + 6, section.indexOf('"', nameStart + 6));
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name, bytes);
            params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
