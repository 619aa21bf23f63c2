/*
 * Wraps the two CourseService calls. Each builds the Retrofit service, runs the request on the IO
 * scheduler and delivers the result on Android's main thread, so presenter callbacks can touch
 * views directly. The raw BaseResponse goes back to the caller without mapping.
 */
package com.jallaza.module_course.learning;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.CourseBean;
import com.jallaza.module_course.service.CourseService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseUserCase {

    public Single<BaseResponse<CourseBean>> getLearnList(int completeState, int pageNum, int pageSize) {
        // A new service proxy is built on every call, and the request starts only when the
        // returned Single is subscribed.
        return RetrofitManager.getInstance().create(CourseService.class)
                .getLearnList(completeState, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<Integer>> deleteCourse(String courseId) {
        // The payload is an Integer, but CoursePresenterImpl checks only isSuccess and getMessage.
        return RetrofitManager.getInstance().create(CourseService.class)
                .deleteCourse(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
