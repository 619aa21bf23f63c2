/*
 * Declares the Retrofit endpoints for live streams: a paged list queried with an arbitrary
 * parameter map, the list configuration, and a whitelist check for one live ID, each returning a
 * wrapped response as an RxJava Single.
 */
package syviria.service;

import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;

import java.util.Map;

import syviria.bean.LiveConfig;
import syviria.bean.LiveListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveService {

    /**
     * 获取直播列表
     */
    @GET("user/live/reserve/list")
    Single<BaseResponse<LiveListResponse>> liveList(@QueryMap Map<String, Object> map);


    /**
     * 获取直播列表配置信息
     */
    @GET("user/live/config")
    Single<BaseResponse<LiveConfig>> liveConfig();


    /**
     * 获取直播白名单
     *
     * @param liveId 直播ID
     */
    @GET("user/live/check/white/list")
    Single<BaseResponse<Integer>> liveWhite(@Query("liveId") String liveId);


}
