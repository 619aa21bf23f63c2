/*
 * Wraps the Retrofit ThematicService calls for a thematic's detail page. Each method obtains the
 * service from the RetrofitManager singleton, runs the request on the RxJava IO scheduler and
 * delivers the single result on the Android main thread, so subscribers may update views directly.
 */
package com.example.module_thematic.detail;

import com.example.module_thematic.bean.ThematicCourseBean;
import com.example.module_thematic.bean.ThematicInfoBean;
import com.example.module_thematic.service.ThematicService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Query;

public class ThematicDetailUserCase {
    public Single<BaseResponse<ThematicInfoBean>> getThematicInfo(long thematicId) {
        return RetrofitManager.getInstance()
                .create(ThematicService.class)
                .getThematicInfo(thematicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNum, pageSize and thematicId go straight to the service call in that order, with no
     * range check made here.
     */
    public Single<BaseResponse<ThematicCourseBean>> getThematicCourseList(@Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("id") long thematicId) {
        return RetrofitManager.getInstance()
                .create(ThematicService.class)
                .getThematicCourseList(pageNum, pageSize, thematicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




}
