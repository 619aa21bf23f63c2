/*
 * Retrofit interface declaring five GET endpoints. Each one takes its query parameters as a map
 * and emits a single BaseResponse wrapped around the matching result bean.
 */
package com.example.module_serach.service;

import com.example.module_serach.bean.SearchCourseResult;
import com.example.module_serach.bean.SearchLectureResult;
import com.example.module_serach.bean.SearchLibraryResult;
import com.example.module_serach.bean.SearchThematicResult;
import com.example.module_serach.bean.SearchTrainResult;
import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchService {

    /**
     * The course search and the library search (searchLibraryList) receive identical parameter
     * sets from SearchUsecase and differ only in the path used here.
     */
    @GET(" user/course/olconfig/list")
    Single<BaseResponse<SearchCourseResult>> searchCouseList(@QueryMap Map<String, Object> map);

    @GET(" user/lecturer/show")
    Single<BaseResponse<SearchLectureResult>> searchLectureList(@QueryMap Map<String, Object> map);

    @GET(" user/special/show")
    Single<BaseResponse<SearchThematicResult>> searchThematicList(@QueryMap Map<String, Object> map);

    @GET(" user/train/management/list")
    Single<BaseResponse<SearchTrainResult>> searchTrainList(@QueryMap Map<String, Object> map);

    @GET(" user/course/ftfconfig/list")
    Single<BaseResponse<SearchLibraryResult>> searchLibraryList(@QueryMap Map<String, Object> map);

}
