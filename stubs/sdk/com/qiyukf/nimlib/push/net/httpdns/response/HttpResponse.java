// Stand-in for the QiYu SDK's httpdns part (not served by any registry): one answer, its body and
// status code.
package com.qiyukf.nimlib.push.net.httpdns.response;

public class HttpResponse {
    private final String body;
    private final int statusCode;

    public HttpResponse(String url, String body, int statusCode) {
        this.body = body;
        this.statusCode = statusCode;
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
