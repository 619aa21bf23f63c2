/*
 * Retrofit endpoint declarations for lecturer lists, lecturer details, course lists and follow
 * collections. Each call returns an RxJava Single that wraps a BaseResponse around a typed bean.
 */
package com.example.module_lecturer.service;

import com.example.module_lecturer.bean.LectureContentResponse;
import com.example.module_lecturer.bean.LectureDetailInfoResponse;
import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LectureService {
    /**
     * 讲师列表
     * */
    @GET(" user/lecturer/show")
    Single<BaseResponse<LecturerListResponseBean>> queryLectureList(@QueryMap Map<String, Integer> request);

    @GET(" user/lecturer/show/lecturer")
    Single<BaseResponse<LectureDetailInfoResponse>> getLectureInfo(@Query("id") String id);

    /**
     * Paged list of lecturers the user follows; the screen asks for pages of 10.
     */
    @GET("  user/attention/collect/list")
    Single<BaseResponse<LecturerListResponseBean>> getMyLecture(@Query("pageNum") int pageNum , @Query("pageSize") int pageSize);

    @GET(" user/lecturer/show/lecturer/ftfcourse")
    Single<BaseResponse<LectureContentResponse>> getLecturesLibrary(@QueryMap Map<String, String> request);

    @GET(" user/lecturer/show/lecturer/olcourse")
    Single<BaseResponse<LectureContentResponse>> getLecturesOnline(@QueryMap Map<String, String> request);

    @GET(" user/function/collect/list")
    Single<BaseResponse<LectureContentResponse>> getLecturesCollection(@QueryMap Map<String, String> request);

    /**
     * The map is sent as query parameters even though the method is POST.
     */
    @POST(" user/function/collect/insert")
    Single<BaseResponse> insertFocus(@QueryMap Map<String,Object> request);

    /**
     * Removes a follow, identified by the sourceId query parameter.
     */
    @DELETE(" user/function/collect/delete")
    Single<BaseResponse> deleteFocus(@Query("sourceId") String courseId);

}
