// Stand-in for the QiYu customer-service SDK (not served by any registry): the callback of a
// request to the SDK.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
