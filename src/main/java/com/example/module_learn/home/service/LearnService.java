/*
 * Retrofit interface declaring the learning module's GET endpoints, each returning an RxJava
 * Single of a BaseResponse wrapper. Query values are sent either as named @Query parameters or,
 * for the map list and the four push lists, as a @QueryMap. Each entry of that map becomes a query
 * parameter.
 */
package com.example.module_learn.home.service;

import com.example.module_learn.home.bean.CourseBean;
import com.example.module_learn.home.bean.FaceCourseTrainResponse;
import com.example.module_learn.home.bean.LearnMapPhaseResponse;
import com.example.module_learn.home.bean.LearnMapdetailInfo;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.example.module_learn.home.bean.MaplistResponse;
import com.example.module_learn.home.bean.PushCourseResponse;
import com.example.module_learn.home.bean.PushExamResponse;
import com.example.module_learn.home.bean.PushLearnMapResponse;
import com.example.module_learn.home.bean.PushTrainResponse;
import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The learning-map push endpoint returns a bare list inside BaseResponse. The exam, course and
 * train push endpoints return a response object instead.
 */
public interface LearnService {
    /**
     * 学习地图列表
     *
     * @return
     */

    @GET("  user/learningmap/user/list")
    Single<BaseResponse<List<MaplistResponse>>> mapList(@QueryMap Map<String, Integer> map);


    /**
     * All three identifiers are sent as strings, whereas getLearnInfo sends its two ids as longs.
     */
    @GET("user/learningmap/user/phase/info")
    Single<BaseResponse<LearnMapPhaseResponse>> getPhaseInfo(@Query("learningMapId") String learningMapId, @Query("pushId") String pushId, @Query("phaseId") String phaseId);


    /**
     * id fills the learningMapId parameter and id2 fills pushId.
     */
    @GET("user/learningmap/user/info")
    Single<BaseResponse<LearnMapdetailInfo>> getLearnInfo(@Query("learningMapId") long id, @Query("pushId") long id2);

    /**
     * 面授培训列表
     *
     * @param courseId
     * @param phaseId
     * @return
     */
    @GET("user/train/management/user/list/courseId")
    Single<BaseResponse<List<FaceCourseTrainResponse>>> getFaceCourseTrains(@Query("courseId") String courseId, @Query("phaseId") String phaseId);


    /**
     * 学习任务进度
     * @return
     */
    @GET("  user/learning/tasks/progress")
    Single<BaseResponse<LearnProgressResponse>> progress();

    /**
     * 打卡
     * @return
     */
    @GET("  user/learning/tasks/clockedIn/sign")
    Single<BaseResponse> sign();

    /**
     * 学习中心课程
     * @return
     */
    @GET(" user/course/learning/list")
    Single<BaseResponse<CourseBean>> getLearnList(@Query("completeState") int state, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * 考试推送列表
     * @param map
     * @return
     */
    @GET("  user/learning/tasks/exam/list")
    Single<BaseResponse<PushExamResponse>> examsPush(@QueryMap Map<String,Object> map);
    /**
     * 课程推送列表
     * @param map
     * @return
     */
    @GET("  user/learning/tasks/course/push/list")
    Single<BaseResponse<PushCourseResponse>> coursesPush(@QueryMap Map<String,Object> map);
    /**
     * 面授推送列表
     * @param map
     * @return
     */
    @GET(" user/learning/tasks/train/list")
    Single<BaseResponse<PushTrainResponse>> trainPush(@QueryMap Map<String,Object> map);
    /**
     * 地图推送列表
     * @param map
     * @return
     */
    @GET(" user/learning/tasks/learningmap/list")
    Single<BaseResponse<List<PushLearnMapResponse>>> learningmapPush(@QueryMap Map<String,Object> map);




}
