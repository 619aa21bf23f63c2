/*
 * Builds the Retrofit requests behind the course detail presenter. Each method gets CourseService
 * from RetrofitManager, calls one endpoint and returns the Single subscribed on the IO scheduler
 * and observed on the Android main thread. Because threading is applied here, the presenter can
 * subscribe directly and update the view in its callbacks. The methods differ only in endpoint and
 * in how parameters are packed: plain arguments, a string map or an object map.
 */
package com.jallaza.module_course.detail;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.bean.CourseVideoBean;
import com.jallaza.module_course.service.CourseService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailUserCase{

    public Single<BaseResponse> getVerification(long  courseId) {
        // courseId is sent as a string value inside a map rather than as a number.
        Map<String,String> map = new HashMap<>();
        map.put("courseId",String.valueOf(courseId));
        return RetrofitManager.getInstance().create(CourseService.class).getVerification(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<CourseDetailBean>> queryCourseDetail(long courseId){
        return RetrofitManager.getInstance()
                .create(CourseService.class)
                .queryCourseDetail(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<String>> getFileUrl(String fileId){
        return RetrofitManager.getInstance().create(CourseService.class)
                .getFileUrl(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This differs from getFileUrl only in the endpoint. The presenter shows the first result
     * directly but downloads from this one.
     */
    public Single<BaseResponse<String>> getPdfFileUrl(String fileId) {
        return RetrofitManager.getInstance().create(CourseService.class)
                .getPdfFileUrl(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse<CourseVideoBean>> playSource(String wareSourceId) {
        return RetrofitManager.getInstance().create(CourseService.class)
                .playSource(wareSourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> insertCourseCollect(String sourceId){
        // The map holds the source id and the client's current time in milliseconds. The time is
        // taken when this method is called, not when the request is subscribed.
        Map<String,Object> map = new HashMap<>();
        map.put("sourceId",sourceId);
        map.put("time",System.currentTimeMillis());
        return RetrofitManager.getInstance().create(CourseService.class)
                .insertCourseCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletion sends only the source id, with no timestamp.
     */
    public Single<BaseResponse> deleteCourseCollect(String sourceId){
        return RetrofitManager.getInstance().create(CourseService.class)
                .deleteCourseCollect(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> insertCourseGreat(String sourceId){
        // Same payload shape as insertCourseCollect, a source id plus the call-time milliseconds,
        // sent to the like endpoint.
        Map<String,Object> map = new HashMap<>();
        map.put("sourceId",sourceId);
        map.put("time",System.currentTimeMillis());
        return RetrofitManager.getInstance().create(CourseService.class)
                .insertCourseGreat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> deleteCourseGreat(String sourceId){
        return RetrofitManager.getInstance().create(CourseService.class)
                .deleteCourseGreat(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 记录拖拽日志
     * @param logId
     * @return
     */
    public Single<BaseResponse> dragLog(long  logId) {
        // The platform string and the constant are fixed here. The presenter passes a course id as
        // logId.
        return RetrofitManager.getInstance().create(CourseService.class)
                .dragLog("android",1,logId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
