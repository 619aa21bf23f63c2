/*
 * Presenter contract for entering a live channel: getLiveWhite starts the checks, and the view
 * receives toLiveDetail with channel, user, flag and RTC type.
 */
package com.jallaza.service.service;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface CommonLivePresenter extends IPresenter<CommonLivePresenter.CommonLiveView> {

    interface CommonLiveView extends IView {
        void toLiveDetail(String channleid, String userid, boolean isPart, String rtc_type);

        Context getContexts();
    }

    void getLiveWhite(int channelId);
}
