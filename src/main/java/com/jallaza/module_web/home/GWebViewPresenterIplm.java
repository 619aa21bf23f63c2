package com.jallaza.module_web.home;

import android.util.Log;

import com.jallaza.lib.base.BasePresenter;
import com.jallaza.service.service.CommonUserCase;

public class GWebViewPresenterIplm extends BasePresenter<GWebViewPresenter.GWebView> implements GWebViewPresenter {
    private CommonUserCase userCase = new CommonUserCase();

    @Override
    public void learningDetailPPT(long courseId,long wareId,long duration) {
        // Each call is fire-and-forget. Success results are discarded and errors logged, and the
        // subscription is handed to addDisposable.
        addDisposable(userCase.learningDetailPPT(courseId,wareId,duration)
                .subscribe(status -> {
                }, throwable -> {
                    Log.e("GWebViewPresenterIplm", "learningDetailPPT failed for course " + courseId + ", ware " + wareId + ", duration " + duration, throwable);
                }));
    }

    @Override
    public void recordTime(long courseId,long duration) {
        addDisposable(userCase.recordTime(courseId,duration)
                .subscribe(status -> {
                }, throwable -> {
                    Log.e("GWebViewPresenterIplm", "recordTime failed for course " + courseId + ", duration " + duration, throwable);
                }));
    }

}
