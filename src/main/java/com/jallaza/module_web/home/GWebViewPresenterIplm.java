/*
 * Presenter that forwards viewed-time reports to CommonUserCase, with one call per learned
 * document and one per course time record. Both use the same pattern: success is ignored and
 * failures are only logged.
 */
package com.jallaza.module_web.home;

import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;
import com.jallaza.service.service.CommonUserCase;

public class GWebViewPresenterIplm extends BasePresenter<GWebViewPresenter.GWebView> implements GWebViewPresenter {
    private static final String TAG = GWebViewPresenterIplm.class.getSimpleName();
    /**
     * Each presenter owns its own CommonUserCase, and each activity builds a new presenter in its
     * register.
     */
    private CommonUserCase userCase = new CommonUserCase();

    @Override
    public void learningDetailPPT(long courseId,long wareId,long duration) {
        // Each call is fire-and-forget. Success results are discarded and errors logged, and the
        // subscription is handed to addDisposable.
        addDisposable(userCase.learningDetailPPT(courseId,wareId,duration)
                .subscribe(status -> {
                }, throwable -> XLog.e(TAG, throwable)));
    }

    @Override
    public void recordTime(long courseId,long duration) {
        // Same handling as learningDetailPPT. The activities call both back to back with the same
        // duration.
        addDisposable(userCase.recordTime(courseId,duration)
                .subscribe(status -> {
                }, throwable -> XLog.e(TAG, throwable)));
    }

}
