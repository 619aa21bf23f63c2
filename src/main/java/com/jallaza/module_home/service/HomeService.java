/*
 * Retrofit declarations of the home endpoints. Each GET returns a Single of the shared
 * BaseResponse envelope, typed to its payload. Paths are relative and resolve against the base url
 * of whichever Retrofit instance creates this service; ids travel as query parameters.
 */
package com.jallaza.module_home.service;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.module_home.bean.ColumnResponse;
import com.jallaza.module_home.bean.ConfigShowResponse;
import com.jallaza.module_home.bean.InstitutionResponse;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.jallaza.module_home.bean.SelectResponse;
import com.jallaza.module_home.bean.SwitchTabResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeService {

    @GET(" user/Tenant/institution")
    Single<BaseResponse<InstitutionResponse>> institution();

    @GET("user/home/column/config/search")
    Single<BaseResponse<List<ColumnResponse>>> configSearch();

    @GET("channel/channel/select")
    Single<BaseResponse<List<SelectResponse>>> select();

    @GET("user/questionnaire/create/record")
    Single<BaseResponse<String>> getQuestionId(@Query("id")long id);

    @GET("  user/learning/tasks/progress")
    Single<BaseResponse<LearnProgressResponse>> progress();

    @GET("user/Tenant/user/switch")
    Single<BaseResponse<SwitchTabResponse>> switchTab(@Query("tenantId")String tenantId);

    @GET("user/home/focus/config/show")
    Single<BaseResponse<List<ConfigShowResponse>>> configShow();

    @GET
    Single<BaseResponse<String>> getOutInfo(@Url String url);


}
