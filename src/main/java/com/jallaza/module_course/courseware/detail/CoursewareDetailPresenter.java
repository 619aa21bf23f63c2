/*
 * Contract for the courseware detail screen: loading the detail with or without a training id,
 * adding and removing support, recording a view, and resolving attachment or PDF links. Results
 * come back through the nested view.
 */
package com.jallaza.module_course.courseware.detail;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.CourseWareDetailResponse;

public interface CoursewareDetailPresenter extends IPresenter<CoursewareDetailPresenter.CoursewareDetailView> {
    void getDetail(String id);

    void getDetail(String trainId, String id);

    void doSupport(String id);

    void deleteSupport(String id);

    void insertView(String id);

    void getFileUrl(String id,String name);

    void getPdfUrl(String pdfId,String name);

    interface CoursewareDetailView extends IView{

        void showDetail(CourseWareDetailResponse detailResponse);

        void refreshSupport();

        void showAttachment(String url,String name);

        /**
         * The presenter needs this context to download PDFs.
         */
        Context getContext();
    }

}
