/*
 * Builds the Retrofit calls that fetch a page of favorites and delete a favorite. Each call does
 * its network work on the io scheduler and delivers results on the Android main thread, so
 * presenters can update views directly in their subscribers.
 */
package com.jallaza.module_course.favorite;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.FavoriteBean;
import com.jallaza.module_course.service.CourseService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoriteCourseUserCase {
    public FavoriteCourseUserCase() {
    }

    /**
     * Nothing is sent until the returned Single is subscribed, and each subscription makes its own
     * request.
     */
    public Single<BaseResponse<FavoriteBean>> getCollectList(String userID, int pageNum, int pageSize) {
        return RetrofitManager.getInstance()
                .create(CourseService.class)
                .getCollectList(userID, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<Object>> deleteFavorite(String sourceId) {
        return RetrofitManager.getInstance().create(CourseService.class)
                .deleteFavorite(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
