// Stand-in for the Polyv live/VOD SDK (not served by any registry): the class-detail request would
// ask the vendor's servers, which can't be reached from this build, so it ends in an error.
package com.easefun.polyv.cloudclass.chat;

import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO;

import io.reactivex.Observable;

import java.io.IOException;

public class PolyvChatApiRequestHelper {
    private static final PolyvChatApiRequestHelper INSTANCE = new PolyvChatApiRequestHelper();

    public static PolyvChatApiRequestHelper getInstance() {
        return INSTANCE;
    }

    public Observable<PolyvLiveClassDetailVO> requestLiveClassDetailApi(String channelId) {
        return Observable.error(new IOException("The Polyv class-detail service can't be reached from this build"));
    }
}
