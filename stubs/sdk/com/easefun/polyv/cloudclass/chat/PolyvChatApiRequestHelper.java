// Stand-in for the Polyv live/VOD SDK (not served by any registry): the vendor's class-detail request,
// answered locally: the channel asked for is a class without mic-linking, so its detail names no RTC
// type. Nothing is sent.
package com.easefun.polyv.cloudclass.chat;

import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO;

import io.reactivex.Observable;

public class PolyvChatApiRequestHelper {
    private static final PolyvChatApiRequestHelper INSTANCE = new PolyvChatApiRequestHelper();

    public static PolyvChatApiRequestHelper getInstance() {
        return INSTANCE;
    }

    public Observable<PolyvLiveClassDetailVO> requestLiveClassDetailApi(String channelId) {
        return Observable.just(new PolyvLiveClassDetailVO(new PolyvLiveClassDetailVO.DataBean()));
    }
}
