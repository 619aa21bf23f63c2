/*
 * Retrofit interface for common backend calls: view counts, great and collect insert and delete,
 * version check, study time, tenant, app picture, learning progress, exam status, user info, live
 * whitelist and device login info. Each method maps to one relative path, and its @Query or
 * @QueryMap arguments go into the URL query string. Most methods return a Single holding one
 * BaseResponse, while the file download returns an Observable of the raw body. CommonUserCase
 * builds the implementation and sets the threads.
 */
package com.jallaza.service.service;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.data.LearnTimeResponse;
import com.jallaza.service.data.PersonalBean;
import com.jallaza.service.data.TenantResponse;
import com.jallaza.service.data.UpgradeVersionResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface  CommonService {
    String ADD_SPECIAL="user/function/great/special/insert";

    /**
     * Both arguments become query values; sourceType is a plain int with no check on its range.
     */
    @POST("user/function/views/insert")
    Single<BaseResponse<Integer>> insertView(@Query("sourceId")long  sourceId,@Query("sourceType")int  sourceType);


    @POST(" user/function/great/ftfcourse/insert")
    Single<BaseResponse> insertGreat(@Query("sourceId")long  sourceId);


    @POST(ADD_SPECIAL)
    Single<BaseResponse> insertGreatSpecial(@Query("sourceId")long  sourceId);

    @DELETE(" user/function/great/special/delete")
    Single<BaseResponse> deleteGreatSpecial(@Query("sourceId")long  sourceId);

    @DELETE(" user/function/great/ftfcourse/delete")
    Single<BaseResponse> deleteGreat(@Query("sourceId")long  sourceId);
    @POST(" user/function/collect/special/insert")
    Single<BaseResponse> insertCollect(@Query("sourceId")long  sourceId);
    @DELETE(" user/function/collect/special/delete")
    Single<BaseResponse> deleteCollect(@Query("sourceId")long sourceId);


    /**
     * Every map entry becomes one query parameter; CommonUserCase fills it with userId and
     * appType.
     */
    @GET("common/management/version/train/search")
     Single<BaseResponse<UpgradeVersionResponse>> updateVersion(@QueryMap Map<String,Integer> bodyMap);


    @Streaming
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @GET(" user/learning/tasks/clockedIn/info")
    Single<BaseResponse<LearnTimeResponse>> getStudyTime();


    @GET("user/Tenant")
    Single<BaseResponse<TenantResponse>> getTenant();

    @GET("pic/getAppPic")
    Single<BaseResponse<String>> getAppPic();

    @GET("pic/getAppPicNew")
    Single<BaseResponse<String>> getAppPicNew();

    /**
     * Although this is a POST, the map entries go into the query string, not a request body.
     */
    @POST("user/course/learning/detail/ppt")
    Single<BaseResponse<Integer>> learningDetailPPT(@QueryMap Map<String, Long> bodyMap);

    /**
     * courseId and time are sent as query values of a PUT.
     */
    @PUT("user/course/record/time/length")
    Single<BaseResponse<Integer>> recordTime(@Query("courseId") long courseId,@Query("time") long time);

    @GET("user/exam/examstatus")
    Single<BaseResponse<ExamStutas>> getExamstatus(@Query("id") long id,@Query("examId") long examId);

    @GET(" user/home/userinfo/show")
    Single<BaseResponse<PersonalBean>> getUserInfo();

    /**
     * Returns an Integer that CommonLivePresenterIplm compares with 1 to allow entering the live
     * channel.
     */
    @GET("user/live/check/white/list")
    Single<BaseResponse<Integer>> liveWhite(@Query("liveId") String liveId);


    /**
     * Sends seven device and app fields as query values; because all of them are Strings, argument
     * order must match CommonUserCase.loginInfo, since a swap would still compile.
     */
    @POST("user/login/phone/info")
    Single<BaseResponse<String>> loginInfo(@Query("phoneName") String phoneName,
                                           @Query("systemName") String systemName,
                                           @Query("systemVersion") String systemVersion,
                                           @Query("gkeVersion") String gkeVersion,
                                           @Query("code") String code,
                                           @Query("company") String company,
                                           @Query("equipmentMode") String equipmentMode);
}
