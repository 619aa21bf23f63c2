/*
 * Contract between the viewer activities and their presenter: an empty view marker plus two calls
 * that report viewed time.
 */
package com.jallaza.module_web.home;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface GWebViewPresenter extends IPresenter<GWebViewPresenter.GWebView>{
    /**
     * GWeb视图
     */
    interface GWebView extends IView{
    }
    void learningDetailPPT(long courseId, long wareId, long duration);

    void recordTime(long courseId, long duration);
}
