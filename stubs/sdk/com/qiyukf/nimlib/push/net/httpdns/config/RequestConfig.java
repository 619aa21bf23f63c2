// Stand-in for the QiYu SDK's httpdns part (not served by any registry): the request settings; no
// response provider is set, and the timeout is the one HttpUtil takes without a config.
package com.qiyukf.nimlib.push.net.httpdns.config;

import com.qiyukf.nimlib.push.net.httpdns.request.ResponseProvider;

public class RequestConfig {
    private ResponseProvider responseProvider;
    private int timeout = 12 * 1000;

    public ResponseProvider getResponseProvider() {
        return responseProvider;
    }

    public int getTimeout() {
        return timeout;
    }
}
