// Stand-in for the Polyv live/VOD SDK (not served by any registry): the vendor's live-status request,
// answered locally: the channel asked for is live, as a plain ("alone") live. Nothing is sent.
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;

import io.reactivex.Observable;

public class PolyvApiManager {

    public interface PolyvLiveStatusApi {
        Observable<PolyvLiveStatusVO> geLiveStatusJson(String channelId);
    }

    public static PolyvLiveStatusApi getPolyvLiveStatusApi() {
        return channelId -> Observable.just(new PolyvLiveStatusVO("live,alone"));
    }
}
