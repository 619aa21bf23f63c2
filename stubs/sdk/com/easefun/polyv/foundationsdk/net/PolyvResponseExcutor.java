// Stand-in for the Polyv live/VOD SDK (not served by any registry): subscribes to a request and
// hands its data or its error to the callback.
package com.easefun.polyv.foundationsdk.net;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PolyvResponseExcutor {

    public static <T> Disposable excuteUndefinData(Observable<T> observable, PolyvrResponseCallback<T> callback) {
        return observable.subscribe(callback::onSuccess, callback::onError);
    }
}
