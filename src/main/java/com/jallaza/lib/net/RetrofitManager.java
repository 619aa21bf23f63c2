/*
 * Builds one shared Retrofit instance on top of one shared OkHttpClient. The client's interceptor
 * adds the login ticket to every request and checks every JSON reply. A reply whose envelope has
 * success set to false goes to KickOffUtil.checkCode, which acts only on the not-logged-in and
 * timed-out codes. The base URL is read once, when getInstance first builds the singleton.
 */
package com.jallaza.lib.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求单例：Retrofit（Gson + RxJava2）基于ConfigConstants.getBaseUrl()，
 * 每个请求带上登录票据（请求头 ticket），返回未登录/异地登录时交给KickOffUtil
 */
public class RetrofitManager {

    private static final String HEADER_TICKET = "ticket";
    /**
     * Only this much of a JSON answer is read to find its code.
     */
    private static final long MAX_PEEK_BYTES = 1024 * 1024;

    /**
     * Both singletons are created lazily under the class lock by their synchronized getters.
     */
    private static RetrofitManager sInstance;
    private static OkHttpClient sOkHttpClient;

    private final Retrofit mRetrofit;
    private static final Gson GSON = new Gson();

    private RetrofitManager() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ConfigConstants.getBaseUrl())
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    /**
     * The client is public so other code can share it, together with its ticket and kick-off
     * interceptor; synchronization stops concurrent first calls from building two clients.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(RetrofitManager::intercept)
                    .build();
        }
        return sOkHttpClient;
    }

    public <S> S create(Class<S> service) {
        return mRetrofit.create(service);
    }

    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The ticket is read on each request, so a ticket saved after login takes effect without
        // rebuilding the client.
        String ticket = CommonHelper.getLoginConfig().getUserTicket();
        if (!TextUtils.isEmpty(ticket)) {
            builder.header(HEADER_TICKET, ticket);
        }
        // The check runs after proceed so it sees the server's real reply; the response is
        // returned untouched for the converter.
        Response response = chain.proceed(builder.build());
        checkKickOff(response);
        return response;
    }

    private static void checkKickOff(Response response) throws IOException {
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Only replies with the json subtype are inspected. For example, application/json;
        // charset=utf-8 has the subtype json, while text/html or application/problem+json are
        // skipped.
        if (type == null || !"json".equals(type.subtype())) {
            return;
        }
        try {
            // peekBody copies at most 1 MiB without consuming the body, so the Gson converter can
            // still read the whole reply afterwards. A longer body is cut at that size, its parse
            // fails, and the check is skipped.
            BaseResponse<?> base = GSON.fromJson(response.peekBody(MAX_PEEK_BYTES).string(), BaseResponse.class);
            if (base != null && !base.isSuccess()) {
                KickOffUtil.checkCode(base.getCode());
            }
        } catch (JsonParseException e) {
            // Not an envelope: the converter reports it to the caller.
        }
    }
}
