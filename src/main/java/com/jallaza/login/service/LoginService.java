/*
 * Declares the Retrofit calls for account access: sending a verification code to a mobile number,
 * resetting a password with that code, fetching a public key for a mobile number, changing a
 * password and logging in with a multipart form. Each method returns an RxJava Single of
 * BaseResponse, so a request runs only when subscribed and yields one response or an error.
 */
package com.jallaza.login.service;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.login.bean.PasswordBean;
import com.jallaza.login.bean.UserInfo;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 登陆service
 */
public interface LoginService {

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    @GET(" user/password/captcha")
    Single<BaseResponse<Boolean>> captcha(@Query("mobile") String mobile);

    /**
     * Same path as captcha but with PUT; it sends the mobile number, the received code and the new
     * password as query parameters, and the reply carries a PasswordBean.
     */
    @PUT(" user/password/captcha")
    Single<BaseResponse<PasswordBean>> captcha2(@Query("mobile") String mobile,
                                                @Query("captcha") String captcha,
                                                @Query("newPassword") String newPassword);

    /**
     * 获取公钥
     *
     * @param mobile 手机号
     */
    @POST("user/loginController/getPuplicKey")
    Single<BaseResponse<String>> getPuplicKey(@Query("mobile") String mobile);

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    @GET(" user/password")
    Single<BaseResponse<String>> modifyPassword(@Query("oldPassword") String oldPassword,
                                                @Query("newPassword") String newPassword);

    /**
     * 登录
     *
     * @param map 表单参数
     */
    @Multipart
    @POST("user/loginController/login")
    Single<BaseResponse<UserInfo>> login2(@PartMap Map<String, RequestBody> map);

}
