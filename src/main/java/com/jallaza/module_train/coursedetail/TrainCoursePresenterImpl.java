/*
 * Implements the course-detail presenter by subscribing to use-case calls and routing their
 * results to the view. queryCourse shows the course header first, then converts the same bean into
 * a list of view items off the main thread and shows that list. The great calls report success as
 * showGreat(true) or showGreat(false). A failed response toasts its message, and a thrown error
 * toasts a network error and is logged. Each subscription is handed to addDisposable.
 */
package com.jallaza.module_train.coursedetail;

import com.example.module_train.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_train.bean.TrainCourseBean;
import com.jallaza.module_train.vo.TrainCourseVO;
import com.jallaza.service.service.CommonUserCase;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TrainCoursePresenterImpl extends BasePresenter<TrainCoursePresenter.TrainCourseView> implements TrainCoursePresenter {

    private static final String TAG = "TrainCoursePresenterImp";
    private TrainCourseUserCase mUserCase;
    private CommonUserCase mCommonUserCase;

    public TrainCoursePresenterImpl() {
        mUserCase = new TrainCourseUserCase();
        mCommonUserCase = new CommonUserCase();
    }

    @Override
    public void queryCourse(long courseId, long trainId) {
        addDisposable(mUserCase.queryCourse(courseId, trainId).subscribe(new Consumer<BaseResponse<TrainCourseBean>>() {
            @Override
            public void accept(BaseResponse<TrainCourseBean> response) throws Exception {
                // On success the header is shown before the list conversion starts, so the list
                // arrives later in a separate step.
                if (response.isSuccess()) {
                    mView.showCourse(response.getData());
                    getTrainCourseVOList(response.getData());
                } else {
                    mView.toast(response.getMessage());
                }
            }
        }, e -> {
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, e);
        }));
    }

    @Override
    public void getTrainCourseVOList(TrainCourseBean trainCourseBean) {
        // The conversion runs on an io thread, and its result is delivered on the Android main
        // thread, where showContent touches views. A failure here is only logged, with no toast.
        addDisposable(Single.create(new SingleOnSubscribe<ArrayList<TrainCourseVO>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<TrainCourseVO>> emitter) throws Exception {
                ArrayList<TrainCourseVO> list = mUserCase.trainCourseBean2TrainCourseVO(trainCourseBean);
                emitter.onSuccess(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<TrainCourseVO>>() {
                    @Override
                    public void accept(ArrayList<TrainCourseVO> list) throws Exception {
                        mView.showContent(list);
                    }
                }, e -> XLog.e(TAG, e)));
    }

    @Override
    public void doGreat(long courseId) {
        addDisposable(mCommonUserCase.insertGreat(courseId).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                // The view is told true only after the server accepts the insert, and it then
                // raises its own count by one.
                if(response.isSuccess()){
                    mView.showGreat(true);
                }else {
                    mView.toast(response.getMessage());
                }
            }
        }, e -> {
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, e);
        }));
    }

    @Override
    public void deleteGreat(long courseId) {
        addDisposable(mCommonUserCase.deleteGreat(courseId).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                if(response.isSuccess()){
                    // Mirrors doGreat: false makes the view lower its count by one.
                    mView.showGreat(false);
                }else {
                    mView.toast(response.getMessage());
                }
            }
        }, e -> {
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, e);
        }));
    }

}
