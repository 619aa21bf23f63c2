// Stand-in for the QiYu SDK's httpdns part (not served by any registry): the client whose request
// config the in-tree request.HttpUtil reads.
package com.qiyukf.nimlib.push.net.httpdns;

import com.qiyukf.nimlib.push.net.httpdns.config.RequestConfig;

public class HttpDnsClient {
    private static final HttpDnsClient INSTANCE = new HttpDnsClient();
    private final RequestConfig requestConfig = new RequestConfig();

    public static HttpDnsClient getInstance() {
        return INSTANCE;
    }

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }
}
