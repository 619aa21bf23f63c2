/*
 * Builds the two courseware detail requests, one by id alone and one by training id plus id. Each
 * is subscribed on the IO scheduler and observed on the Android main thread, so presenter
 * callbacks can touch views.
 */
package com.jallaza.module_course.courseware.detail;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.CourseWareDetailResponse;
import com.jallaza.module_course.service.CourseService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CoursewareDetailUsecase {

    public Single<BaseResponse<CourseWareDetailResponse>> getCoursewareDetail(String id){
        return RetrofitManager.getInstance().create(CourseService.class)
                .getCoursewareDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public  Single<BaseResponse<CourseWareDetailResponse>> getCoursewareDetail(String trainId, String id){
        // Uses the separate getCoursewareDetails service call, not getCoursewareDetail.
        return RetrofitManager.getInstance().create(CourseService.class)
                .getCoursewareDetails(trainId,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
