/*
 * Builds the three network calls for the personal page from MineService via RetrofitManager, each
 * subscribed on the IO scheduler and observed on the Android main thread so that the presenter's
 * callbacks can update views directly.
 */
package com.jallaza.module_mine.home;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_mine.bean.PointBean;
import com.jallaza.module_mine.bean.PushCountBean;
import com.jallaza.module_mine.bean.UserShowBean;
import com.jallaza.module_mine.service.MineService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineUserCase {

    /**
     * 首页个人信息
     */
    public Single<BaseResponse<UserShowBean>> getUserShow() {
        // A service proxy is created on every call; nothing runs until the returned Single is
        // subscribed.
        return RetrofitManager.getInstance()
                .create(MineService.class)
                .getUserShow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 首页我的*/
    public Single<BaseResponse<PushCountBean>> getPushCount() {
        return RetrofitManager.getInstance()
                .create(MineService.class)
                .getPushCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取积分
      public Single<BaseResponse<PointBean>> getPoint() {
        // Uses the same thread setup as the other two calls.
        return RetrofitManager.getInstance()
                .create(MineService.class)
                .getPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




}
