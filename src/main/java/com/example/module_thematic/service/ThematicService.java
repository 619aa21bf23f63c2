package com.example.module_thematic.service;

import com.example.module_thematic.bean.ThematicBean;
import com.example.module_thematic.bean.ThematicCollectBean;
import com.example.module_thematic.bean.ThematicCourseBean;
import com.example.module_thematic.bean.ThematicInfoBean;
import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 专题相关
 */
public interface ThematicService {
    /**
     * 专题展示
     */
    @GET(" user/special/show")
    Single<BaseResponse<ThematicBean>> getThematicList(@QueryMap Map<String, Integer> params);

    /**
     * 专题详情
     */
    @GET(" user/special/show/special")
    Single<BaseResponse<ThematicInfoBean>> getThematicInfo(@Query("id") long id);

    /**
     * 专题课程列表
     */
    @GET(" user/special/show/courselist")
    Single<BaseResponse<ThematicCourseBean>> getThematicCourseList(@Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize,
                                             @Query("id") long id);

    /**
     * 我收藏的专题
     */
    @GET(" user/function/collect/special/list")
    Single<BaseResponse<ThematicCollectBean>> getThematicCollectList(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);


}
