package com.example.gke.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * File upload (MineService/TrainService uploadfile): the multipart part "file" becomes a stored file
 * served under HOST/<filePath>; the answer is UploadFileBean {id, filePath}.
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
        String id = call.store.nextId();
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        String extension = "image/png".equals(type) ? ".png" : "image/jpeg".equals(type) ? ".jpg"
                : "image/gif".equals(type) ? ".gif" : "";
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("filePath", "upload/file/" + id + extension);
        row.addProperty("fileType", call.param("fileType"));
        row.addProperty("sourceType", call.param("sourceType"));
        row.add("uploaderId", user.get("userId"));
        row.addProperty("size", bytes.length);
        call.store.insert("files", row);
        call.store.putFile(row.get("filePath").getAsString(), bytes);
        JsonObject data = new JsonObject();
        data.add("id", row.get("id"));
        data.add("filePath", row.get("filePath"));
        return Reply.ok(data);
    }
}
