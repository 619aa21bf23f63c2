// Stand-in for the QiYu SDK's httpdns part (not served by any registry): told when a request for an
// address fails.
package com.qiyukf.nimlib.push.net.httpdns.callback;

public interface FailureCallback {
    void onFailure();
}
