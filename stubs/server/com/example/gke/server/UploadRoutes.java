package com.example.gke.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * The generic file upload (multipart part "file" plus fileType and sourceType): the file is kept
 * and served at HOST/<filePath>; the answer is its id and relative path, which other routes take.
 */
final class UploadRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("POST", "file/uploadfile", UploadRoutes::upload);
    }

    private static Reply upload(Call call) throws IOException {
        JsonObject user = call.user();
        byte[] bytes = call.part("file");
        if (bytes == null || bytes.length == 0) {
            return Reply.fail("file-empty", "No file was uploaded");
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        String extension = type == null ? "bin" : type.substring(type.indexOf('/') + 1);
        JsonObject row = new JsonObject();
        row.addProperty("id", call.store.nextId());
        row.addProperty("filePath", "upload/file/" + row.get("id").getAsString() + "." + extension);
        row.addProperty("fileType", call.param("fileType"));
        row.addProperty("sourceType", call.param("sourceType"));
        row.add("userId", user.get("userId"));
        call.store.putFile(row.get("filePath").getAsString(), bytes);
        call.store.insert("uploads", row);
        JsonObject data = new JsonObject();
        data.add("id", row.get("id"));
        data.add("filePath", row.get("filePath"));
        return Reply.ok(data);
    }
}
