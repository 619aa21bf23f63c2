package com.example.gke.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/** The app version check (newest stored version of the asked appType) and the splash picture. */
final class UpgradeRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        server.api("GET", "common/management/version/train/search", UpgradeRoutes::newestVersion);
        server.api("GET", "pic/getAppPicNew", UpgradeRoutes::splashPicture);
    }

    /** newVersion/minVersion are numeric strings; apkUrl is absolute (the app splits it at its last '/'). */
    private static Reply newestVersion(Call call) {
        call.user();
        String appType = String.valueOf(call.intParam("appType", 1));
        JsonObject newest = call.store.rows("versions").stream()
                .filter(row -> row.get("appType").getAsString().equals(appType))
                .max(Comparator.comparingInt(row -> row.get("newVersion").getAsInt()))
                .orElse(null);
        if (newest == null) {
            return Reply.fail("version-not-exist", "No version of this app is published");
        }
        JsonObject data = newest.deepCopy();
        data.remove("apkPath");
        data.addProperty("apkUrl", call.origin() + "/" + newest.get("apkPath").getAsString());
        return Reply.ok(data);
    }

    /** The relative path of the newest splash picture, or null when there is none. */
    private static Reply splashPicture(Call call) {
        call.user();
        List<JsonObject> pictures = call.store.rows("splashPictures");
        return Reply.ok(pictures.isEmpty() ? null : pictures.get(pictures.size() - 1).get("filePath"));
    }
}
