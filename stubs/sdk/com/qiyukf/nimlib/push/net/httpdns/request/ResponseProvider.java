// Stand-in for the QiYu SDK's httpdns part (not served by any registry): a source of ready answers
// that HttpUtil uses instead of a request.
package com.qiyukf.nimlib.push.net.httpdns.request;

import com.qiyukf.nimlib.push.net.httpdns.response.HttpResponse;

public interface ResponseProvider {
    HttpResponse getResponse();
}
