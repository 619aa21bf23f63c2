/*
 * Implements the course detail presenter by turning each view request into an RxJava Single,
 * subscribing to it and registering the subscription through addDisposable. The network work goes
 * through three use-case objects: course detail calls, common view and learning records, and
 * review progress calls. Results are pushed back through mView, and errors become toasts or log
 * entries. Opening a course runs verification first, then sends the view count and the detail
 * query without either waiting for the other. Record-keeping methods ignore successful responses
 * and only log errors, while the like and favourite toggles update the displayed counts locally.
 */
package com.jallaza.module_course.detail;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.bean.CourseVideoBean;
import com.jallaza.module_course.bean.CourseVideoInfo;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;
import com.jallaza.module_course.detail.review.ReviewUserCase;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.DownLoadManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CourseDetailPresenterImpl extends BasePresenter<CourseDetailPresenter.CourseDetailView> implements CourseDetailPresenter{
    private static final String TAG = "CourseDetailPresenterImpl";
    /**
     * Compared case-insensitively against the response code in verification. A match closes the
     * screen instead of showing the server message.
     */
    public static final String ERROR_CODE = "gke.micservice.course.service.course.has.no.power";

    /**
     * CourseDetailUserCase carries no fields, so this instance only builds requests and holds no
     * state between calls.
     */
    private CourseDetailUserCase mUserCase = new CourseDetailUserCase();
    private CommonUserCase commonUserCase = new CommonUserCase();
    private ReviewUserCase reviewUserCase = new ReviewUserCase();

    @Override
    public void verification(long courseId) {
        // getVerification already observes on the main thread, so these callbacks can touch the
        // view directly.
        addDisposable(mUserCase.getVerification(courseId).subscribe(response -> {
            if (response.isSuccess()){
                // Only after access is confirmed are the view count and the detail request sent.
                // Both start at once, and neither depends on the other's result.
                insertViewCount(courseId);
                queryCourseDetail(courseId);
            }else if (ERROR_CODE.equalsIgnoreCase(response.getCode())) {
                mView.quitDetail();
            }else {
                // Any other failure code shows the server message and leaves the screen open.
                mView.toast(response.getMessage());
            }

        },e -> {
            mView.toast(R.string.common_net_error);
            XLog.e(TAG,e);
        }));
    }

    @Override
    public void queryCourseDetail(long courseId) {
        addDisposable(mUserCase.queryCourseDetail(courseId)
                .subscribe(response -> {
                    if (response.isSuccess()){
                        CourseDetailBean data = response.getData();
                        mView.showDetail(data);
                    }else {
                        mView.toast(response.getMessage());
                    }
                },e -> {
                    XLog.e(TAG,e);
                    mView.toast(R.string.common_net_error);
                }));
    }

    @Override
    public void getVedioInfo(long courseId,long setWareId,String wareSourceId,String wareName) {
        // Zip waits for both the play source and the learning duration. If either fails, no video
        // info is built and only the network error toast appears.
        addDisposable(Single.zip(
                mUserCase.playSource(wareSourceId),
                reviewUserCase.learningDuration(courseId,setWareId),
                (response, response2) -> {
                    CourseVideoInfo info = new CourseVideoInfo();
                    CourseVideoBean data = response.getData();
                    // A missing play source body still yields an info object carrying just the
                    // course time and ware name, so showVideo can receive no play infos.
                    if (data != null){
                        info.setPlayInfos(data.getPlayInfoList());
                        info.setVideoBase(data.getVideoBase());
                    }
                    // The learning duration is used as returned, with no success or null check on
                    // response2.
                    info.setCourseTime(response2.getData());
                    info.setWareName(wareName);
                    return info;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courseTime -> mView.showVideo(courseTime),
                        e -> {
                            mView.toast(R.string.common_net_error);
                        }));
    }

    @Override
    public void changeGreat(boolean hadGreat, String wareSourceId, long greatCount) {
        // hadGreat is the state before the tap: false sends an insert, true sends a delete.
        if (!hadGreat){
            //需要赞
            addDisposable(mUserCase.insertCourseGreat(wareSourceId)
                    .subscribe(response -> {
                        if (response.isSuccess()){
                            // The new count is computed locally, not read from the server. With
                            // hadGreat false and greatCount 5, a successful insert shows liked
                            // with 6.
                            mView.showGreat(!hadGreat,greatCount+1);
                            mView.toast(R.string.common_do_great_success);
                        }else {
                            mView.toast(R.string.common_do_great_fail);
                        }
                    },e -> mView.toast(R.string.common_do_great_fail)));
        }else {
            //删除赞
            addDisposable(mUserCase.deleteCourseGreat(wareSourceId)
                    .subscribe(response -> {
                        if (response.isSuccess()){
                            // Mirror case: with greatCount 6, a successful delete shows unliked
                            // with 5. A failed response only shows a toast and leaves the view
                            // unchanged.
                            mView.showGreat(!hadGreat,greatCount-1);
                            mView.toast(R.string.common_delete_great_success);
                        }else {
                            mView.toast(R.string.common_delete_great_fail);
                        }
                    },e -> mView.toast(R.string.common_delete_great_fail)));
        }
    }

    @Override
    public void changeCollect(boolean isCollected, String wareSourceId,long collectNumber) {
        //需要收藏
        if (!isCollected){
            // This follows the same scheme as changeGreat. collectNumber 3 becomes 4 after a
            // successful insert and 2 after a successful delete, and the view gets the inverse of
            // isCollected.
            addDisposable(mUserCase.insertCourseCollect(wareSourceId)
                    .subscribe(response -> {
                        if (response.isSuccess()){
                            mView.showColleciton(!isCollected,collectNumber+1);
                            mView.toast(R.string.common_collect_success);
                        }else {
                            mView.toast(R.string.common_collect_fail);
                        }
                    },e -> mView.toast(R.string.common_collect_fail)));
        }else {
            //取消收藏
            addDisposable(mUserCase.deleteCourseCollect(wareSourceId)
                    .subscribe(response -> {
                        if (response.isSuccess()){
                            mView.showColleciton(!isCollected,collectNumber-1);
                            mView.toast(R.string.common_un_collect_success);
                        }else {
                            mView.toast(R.string.common_un_collect_fail);
                        }
                    },e -> mView.toast(R.string.common_un_collect_fail)));
        }
    }

    @Override
    public void insertViewCount(long courseId) {
        // Fire-and-forget: both result and error are discarded, so a failed view count shows up
        // neither to the user nor in the log.
        addDisposable(
                commonUserCase.insertView(courseId, 1).subscribe(
                        response -> {
                        },
                        e -> {
                        }
                )
        );
    }

    @Override
    public void learningDetailPPT(long courseId, long wareId, long pageId) {
        addDisposable(
                commonUserCase.learningDetailPPT(courseId, wareId, pageId)
                        .subscribe(
                                response -> {

                                },
                                e -> {
                                    XLog.e(TAG, e);
                                }
                        )
        );
    }

    @Override
    public void recordTime(long courseId, long wareId) {
        addDisposable(
                commonUserCase.recordTime(courseId, wareId)
                        .subscribe(
                                response -> {

                                },
                                e -> {
                                    XLog.e(TAG, e);
                                }
                        )
        );
    }

    @Override
    public void courseVedioProgress(CourseWareProgress courseWareProgress) {
        // A null progress object is dropped without any request.
        if (courseWareProgress==null){
            return;
        }
        XLog.d("getVedioInfo","getCourse=="+courseWareProgress.getCourseId()+
        "WareId=="+courseWareProgress.getWareId()+"courseTim=="+courseWareProgress.getPointTime());
        XLog.d("TimeRecognitionUtil","CourseDetailPresenterImpl  record");
        XLog.d("totalLenth","CourseDetailPresenterImpl"+courseWareProgress.getTotal());
        // Course and ware ids arrive as strings and are parsed here. A non-numeric value throws
        // NumberFormatException while the request is being built, before subscribe, so the error
        // callback never sees it.
        addDisposable(
                reviewUserCase.courseVedioProgress(Long.parseLong(courseWareProgress.getCourseId()),
                        Long.parseLong(courseWareProgress.getWareId()),
                        courseWareProgress.getPointTime(), courseWareProgress.getHour(),
                        courseWareProgress.getFragment())
                        .subscribe(
                                response -> {

                                },
                                e -> {
                                    XLog.e(TAG, e);
                                }
                        )
        );
    }

    @Override
    public void courseVedioProgressNew(long courseId, long wareId, String courseTime, int type) {
        // Sends the ids, time and type unchanged. Success is ignored and errors are only logged.
        addDisposable(
                reviewUserCase.courseVedioProgressNew(courseId, wareId, courseTime, type)
                        .subscribe(
                                response -> {

                                },
                                e -> {
                                    XLog.e(TAG, e);
                                }
                        )
        );
    }

    @Override
    public void getFileUrl(String fileId, String courseId, String wareId, String wareName) {
        addDisposable(mUserCase.getFileUrl(fileId)
                .subscribe(response -> {
                    if (response.isSuccess()){
                        // The returned data string goes straight to the view as the file path,
                        // whereas downLoadPDF passes a downloaded local path to the same method.
                        mView.showAttachment(response.getData(),courseId,wareId,wareName);
                    }else {
                        mView.toast(response.getMessage());
                    }
                },e -> {
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG,e);
                }));
    }

    @Override
    public void downLoadPDF(String fileId, String courseId, String wareId, String wareName) {
        addDisposable(mUserCase.getPdfFileUrl(fileId)
                .subscribe(response -> {
                    if (response.isSuccess()){
                        String data = response.getData();
                        // In this second stage the resolved url is downloaded using the view's
                        // Context, and outcomes arrive through the listener rather than the Rx
                        // chain.
                        DownLoadManager.downLoadPDF(mView.getContext(),
                                data, fileId, new DownLoadManager.DownLoadFinishedListener() {
                                    @Override
                                    public void onfinish(String filePath) {
                                        mView.showAttachment(filePath,courseId,wareId,wareName);
                                    }

                                    @Override
                                    public void onDownLoadError() {
                                        // Both download error paths show the same toast and differ
                                        // only in the log message.
                                        mView.toast(R.string.course_pdf_down_fail);
                                        XLog.e(TAG,"[downLoadPDF] onDownLoadError");
                                    }

                                    @Override
                                    public void onSaveSDError() {
                                        mView.toast(R.string.course_pdf_down_fail);
                                        XLog.e(TAG,"[downLoadPDF] onSaveSDError");
                                    }
                                });
                    }else {
                        mView.toast(response.getMessage());
                    }
                },e -> {
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG,e);
                }));
    }

    @Override
    public void dragLog(long  courseId) {
        // The course id is sent as the log id, and both result and error are discarded.
        addDisposable(
                mUserCase.dragLog(courseId)
                        .subscribe(response -> {
                            },
                                e -> {

                                })
        );
    }
}
