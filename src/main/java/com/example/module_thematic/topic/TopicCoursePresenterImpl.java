/*
 * Presenter that fetches one page through TopicCourseUserCase and routes the response to the view.
 * A successful reply reaches refresh or setData depending on isRefresh, a server-side failure
 * shows the server's message, and a thrown error ends the load as failed with a generic network
 * message.
 */
package com.example.module_thematic.topic;

import com.example.module_thematic.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;

public class TopicCoursePresenterImpl extends BasePresenter<TopicCoursePresenter.TopicCourseView> implements TopicCoursePresenter {
    private static final String TAG = "TopicCoursePresenterImpl";

    private TopicCourseUserCase mUserCase = new TopicCourseUserCase();

    @Override
    public void getThematicCollectList(int pageNum, int pageSize, boolean isRefresh) {
        // The subscription is handed to addDisposable, which keeps it with the presenter.
        addDisposable(mUserCase.getThematicCollectList(pageNum, pageSize)
                .subscribe(res -> {
                    // finishLoad always runs before any data call, so the view can undo its page
                    // counter on failure before anything else happens.
                    mView.finishLoad(res.isSuccess());
                    if (res.isSuccess()) {
                        // isRefresh is the flag the caller passed, so a refresh replaces the list
                        // and a load-more appends to it.
                        if (isRefresh) {
                            mView.refresh(res.getData());
                        } else {
                            mView.setData(res.getData());
                        }
                    } else {
                        mView.toast(res.getMessage());
                    }
                }, throwable -> {
                    // Network or parsing errors finish the load as failed, show a toast and are logged.
                    mView.finishLoad(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, throwable);
                }));
    }
}
