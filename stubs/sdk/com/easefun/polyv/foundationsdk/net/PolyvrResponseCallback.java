// Stand-in for the Polyv live/VOD SDK (not served by any registry): receives the result of a
// request: onSuccess with the data, onFailure when the server refuses, onError when the request fails.
package com.easefun.polyv.foundationsdk.net;

public abstract class PolyvrResponseCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(PolyvResponseBean<T> responseBean) {
    }

    public void onError(Throwable e) {
    }
}
