/*
 * Builds the introduction rows off the main thread and hands them to the bound view. The
 * conversion runs on the io scheduler and the result arrives on the Android main thread. On
 * failure the view shows the common network error string and the throwable is logged under TAG.
 */
package com.jallaza.module_course.detail.introduction;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.detail.CourseDetailUserCase;
import com.jallaza.module_course.vo.IntroductionVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 课程详情-简介
 */
public class IntroductionPresenterImpl extends BasePresenter<IntroductionPresenter.IntroductionView> implements IntroductionPresenter {

    private static final String TAG = "IntroductionPresenterImpl";

    private IntroductionUserCase mUserCase = new IntroductionUserCase();
    private CourseDetailUserCase detailUserCase = new CourseDetailUserCase();

    @Override
    public void getIntroductionVO(CourseDetailBean courseDetailBean) {
        Disposable disposable = mUserCase.getIntroductionVO(courseDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<IntroductionVO> list) -> mView.showIntroductionList(list), e->{
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, e);
                });
        // Handed to addDisposable from BasePresenter, so the subscription is tracked with the
        // presenter's others.
        addDisposable(disposable);
    }
}
