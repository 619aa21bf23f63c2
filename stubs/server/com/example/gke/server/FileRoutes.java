package com.example.gke.server;

import java.net.URLConnection;

/**
 * Files at HOST/<filePath> (avatars, splash pictures, the update apk), without login: Glide and the
 * download manager fetch them.
 */
final class FileRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.fallback(FileRoutes::file);
    }

    private static Reply file(Call call) {
        byte[] bytes = call.method.equals("GET") ? call.store.file(call.path.substring(1)) : null;
        if (bytes == null) {
            return Reply.notFound();
        }
        String type = call.path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : URLConnection.guessContentTypeFromName(call.path);
        return new Reply(200, type != null ? type : "application/octet-stream", bytes);
    }
}
