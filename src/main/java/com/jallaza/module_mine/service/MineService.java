/*
 * Declares Retrofit endpoints for the current user's profile, points, push counts and file upload.
 * Each method returns an RxJava Single wrapping a BaseResponse, so with Retrofit's Rx adapter no
 * request is sent until the Single is subscribed. Five of the update methods hit the same PUT
 * endpoint and differ only in the one query parameter they carry.
 */
package com.jallaza.module_mine.service;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.bean.UploadFileBean;
import com.jallaza.module_mine.bean.PointBean;
import com.jallaza.module_mine.bean.PushCountBean;
import com.jallaza.module_mine.bean.UserShowBean;
import com.jallaza.service.data.PersonalBean;

import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MineService {

    /**
     * Sends only the remark query parameter; the other update methods reuse this endpoint with a
     * different single parameter.
     */
    @PUT(" user/home/userinfo/update")
    Single<BaseResponse<Integer>> updateRemark(@Query("remark") String remark);

    @PUT(" user/home/userinfo/update")
    Single<BaseResponse<Integer>> updateSignature(@Query("signature") String signature);

    @PUT(" user/home/userinfo/update")
    Single<BaseResponse<Integer>> updateIdCard(@Query("identificationCard") String identificationCard);

    @PUT(" user/home/userinfo/update")
    Single<BaseResponse<Integer>> updateNickName(@Query("nickName") String nickName);

    /**
     * Uses its own endpoint, unlike the other updates, and sends the id as the fileId query
     * parameter.
     */
    @PUT(" user/userinfo/updatefileid")
    Single<BaseResponse<Integer>> updateFileId(@Query("fileId") String fileId);

    /**
     * Despite the method name, the argument goes out as the city query parameter.
     */
    @PUT(" user/home/userinfo/update")
    Single<BaseResponse<Integer>> updateProvince(@Query("city") String city);


    /**
     * The caller must build the whole multipart body, part names included, since it is posted as
     * the raw request body.
     */
    @POST(" file/uploadfile")
    Single<BaseResponse<UploadFileBean>> uploadfile(@Body MultipartBody multipartFile);

    @GET(" user/home/userinfo/show")
    Single<BaseResponse<PersonalBean>> getUserInfo();

    @GET(" user/course/userinfo/show/others")
    Single<BaseResponse<PushCountBean>> getPushCount();

    @GET(" user/home/queryPoint")
    Single<BaseResponse<PointBean>> getPoint();

    @GET(" user/home/userinfo/search")
    Single<BaseResponse<UserShowBean>> getUserShow();

}
