// Stand-in for the Polyv live/VOD SDK (not served by any registry): the token check would ask the
// vendor's servers, which can't be reached from this build, so it answers through onError.
package com.easefun.polyv.businesssdk.service;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class PolyvLoginManager {

    public static Disposable checkLoginToken(String userId, String appSecret, String appId, String channelId,
                                             String vid, PolyvrResponseCallback<PolyvChatDomain> callback) {
        return PolyvResponseExcutor.excuteUndefinData(Observable.<PolyvChatDomain>error(
                new IOException("The Polyv login service can't be reached from this build")), callback);
    }
}
