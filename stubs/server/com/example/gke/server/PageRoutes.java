package com.example.gke.server;

import com.google.gson.JsonObject;

/**
 * The agreement pages the app opens in its web view (ConfigConstants' HOST + /cycle/...): plain
 * HTML of the stored page text.
 */
final class PageRoutes implements ReplacementServer.Domain {

    @Override
    public void register(ReplacementServer server) {
        for (String path : new String[]{"/cycle/privacy", "/cycle/userAgreement", "/cycle/personalInfo", "/cycle/sdk"}) {
            server.web("GET", path, PageRoutes::page);
        }
    }

    static Reply page(Call call) {
        JsonObject page = call.store.find("pages", "path", call.path);
        if (page == null) {
            return Reply.notFound();
        }
        StringBuilder body = new StringBuilder();
        for (String paragraph : page.get("text").getAsString().split("\n")) {
            body.append("<p>").append(Reply.escape(paragraph)).append("</p>");
        }
        return Reply.html(page.get("title").getAsString(), body.toString());
    }
}
