// Stand-in for the Polyv live/VOD SDK (not served by any registry): the live-status request would
// ask the vendor's servers, which can't be reached from this build, so it ends in an error.
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;

import io.reactivex.Observable;

import java.io.IOException;

public class PolyvApiManager {

    public interface PolyvLiveStatusApi {
        Observable<PolyvLiveStatusVO> geLiveStatusJson(String channelId);
    }

    public static PolyvLiveStatusApi getPolyvLiveStatusApi() {
        return channelId -> Observable.error(
                new IOException("The Polyv live-status service can't be reached from this build"));
    }
}
