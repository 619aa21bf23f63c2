/*
 * Declares the Retrofit endpoints for the message screens: three paged list queries that send
 * pageNum and pageSize as query parameters, and one detail query keyed by month. Each returns a
 * Single wrapping the shared BaseResponse envelope.
 */
package com.example.module_msg.service;

import com.example.module_msg.bean.MsgCompanyResponse;
import com.example.module_msg.bean.MsgMonthDetailResponse;
import com.example.module_msg.bean.MsgMonthResponse;
import com.example.module_msg.bean.MsgSystemResponse;
import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * MsgUsercase passes this interface to RetrofitManager.getInstance().create in each of its request
 * methods.
 */
public interface MsgService {

    /**
     * 查询学习月刊 消息列表
     */
    @GET("user/information/find/learning/list")
    Single<BaseResponse<MsgMonthResponse>> getLearningMsgs(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 查询学习月刊 消息详情
     */
    @GET("user/information/find/learning/info")
    Single<BaseResponse<MsgMonthDetailResponse>> getMonthMsgDetail(@Query("month") String month);

    /**
     * 查询 系统 消息
     */
    @GET("user/information/show/sysnews")
    Single<BaseResponse<MsgSystemResponse>> getSystemMsgs(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 查询个人消息
     */
    @GET("user/information/show/individual")
    Single<BaseResponse<MsgCompanyResponse>> getCompanyMsgs(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


}
