/*
 * Runs the detail screen's requests through three use cases: CoursewareDetailUsecase for the
 * detail, CommonUserCase for support and view records, and CourseDetailUserCase for attachment
 * links. Each subscription is passed to addDisposable, and results reach the view through
 * showDetail, refreshSupport, showAttachment or toast. PDFs take an extra step: their link is
 * fetched, the file is downloaded with DownLoadManager, and the path it reports is then shown.
 */
package com.jallaza.module_course.courseware.detail;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.CourseWareDetailResponse;
import com.jallaza.module_course.detail.CourseDetailUserCase;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.DownLoadManager;

public class CoursewareDetailPresenterImpl extends BasePresenter<CoursewareDetailPresenter.CoursewareDetailView> implements CoursewareDetailPresenter {
    public static final String TAG = CoursewareDetailPresenterImpl.class.getSimpleName();
    private CoursewareDetailUsecase usecase;
    private CommonUserCase mCommonUserCase;
    private CourseDetailUserCase mUserCase;

    public CoursewareDetailPresenterImpl() {
        usecase = new CoursewareDetailUsecase();
        mCommonUserCase = new CommonUserCase();
        mUserCase = new CourseDetailUserCase();
    }

    @Override
    public void getDetail(String id) {
        addDisposable(usecase.getCoursewareDetail(id).subscribe(response -> {
            if (response.isSuccess()) {
                CourseWareDetailResponse detailResponse = response.getData();
                // A successful response with null data is dropped without any message.
                if (detailResponse != null) {
                    mView.showDetail(detailResponse);
                }
            } else {
                mView.toast(response.getMessage());
            }
        }, error -> mView.toast(R.string.common_net_error)));
    }

    @Override
    public void getDetail(String trainId, String id) {
        // Same handling as getDetail(id), but the request is keyed by both the training id and the
        // courseware id.
        addDisposable(usecase.getCoursewareDetail(trainId,id).subscribe(response -> {
            if (response.isSuccess()) {
                CourseWareDetailResponse detailResponse = response.getData();
                if (detailResponse != null) {
                    mView.showDetail(detailResponse);
                }
            } else {
                mView.toast(response.getMessage());
            }
        }, error -> mView.toast(R.string.common_net_error)));
    }

    @Override
    public void doSupport(String id) {
        // id must parse as a long; otherwise Long.parseLong throws NumberFormatException here,
        // before any request is made. A server refusal and a transport error give the same failure
        // toast.
        addDisposable(mCommonUserCase.insertGreat(Long.parseLong(id)).subscribe(response -> {
            if (response.isSuccess()) {
                mView.toast(R.string.common_do_great_success);
                mView.refreshSupport();
            } else {
                mView.toast(R.string.common_do_great_fail);
            }
        }, error -> mView.toast(R.string.common_do_great_fail)));
    }

    @Override
    public void deleteSupport(String id) {
        addDisposable(mCommonUserCase.deleteGreat(Long.parseLong(id)).subscribe(response -> {
            if (response.isSuccess()) {
                mView.toast(R.string.common_delete_great_success);
                // refreshSupport runs only after the server confirms, so the screen does not
                // change on failure.
                mView.refreshSupport();
            } else {
                mView.toast(R.string.common_delete_great_fail);
            }
        }, error -> mView.toast(R.string.common_delete_great_fail)));
    }

    @Override
    public void insertView(String id) {
        // Transport errors are ignored, and only a server-side refusal shows its message.
        addDisposable(mCommonUserCase.insertView(Long.parseLong(id),2).subscribe(response -> {
            if (!response.isSuccess()) {
                mView.toast(response.getMessage());
            }
        }, error -> {}));
    }

    @Override
    public void getFileUrl(String id,String name) {
        addDisposable(mUserCase.getFileUrl(id).subscribe(response -> {
            if (response.isSuccess()) {
                // The returned data string goes straight to showAttachment, which ignores an empty
                // value.
                mView.showAttachment(response.getData(),name);
            } else {
                mView.toast(response.getMessage());
            }
        }, error -> mView.toast(R.string.common_net_error)));
    }
    @Override
    public void getPdfUrl(String pdfId , String name) {
        addDisposable(mUserCase.getPdfFileUrl(pdfId).subscribe(response->{
            if (response.isSuccess()) {
                String filePath = response.getData();
                // pdfId is passed to the downloader along with the resolved file path, and name is
                // carried through to become the viewer's ware name.
                DownLoadManager.downLoadPDF(mView.getContext(), filePath, pdfId, new DownLoadManager.DownLoadFinishedListener() {
                    @Override
                    public void onfinish(String path) {
                        mView.showAttachment(path,name);
                    }

                    @Override
                    public void onDownLoadError() {
                        // Download and storage failures show the same toast and differ only in the
                        // log line.
                        mView.toast(R.string.course_pdf_down_fail);
                        XLog.e(TAG, "[downLoadPDF] onDownLoadError");
                    }

                    @Override
                    public void onSaveSDError() {
                        mView.toast(R.string.course_pdf_down_fail);
                        XLog.e(TAG, "[downLoadPDF] onSaveSDError");
                    }
                });
            } else {
                mView.toast(response.getMessage());
            }
        }, error -> {
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, error);
        }));
    }
}
