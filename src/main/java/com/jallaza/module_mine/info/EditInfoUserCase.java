/*
 * Wraps the four profile-update calls of MineService as Singles for the presenter. Each method
 * gets a MineService from RetrofitManager, runs the request on the io scheduler and delivers the
 * BaseResponse on the Android main thread.
 */
package com.jallaza.module_mine.info;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_mine.service.MineService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class EditInfoUserCase {

    /**
     * The returned Single is cold: the request starts only when the presenter subscribes.
     */
    public Single<BaseResponse<Integer>> updateNickName(String content) {
        return RetrofitManager.getInstance().create(MineService.class)
                .updateNickName(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<Integer>> updateSignature(String content) {
        return RetrofitManager.getInstance().create(MineService.class)
                .updateSignature(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The activity sends text here only when it is empty or accepted by validate_effective.
     */
    public Single<BaseResponse<Integer>> updateIdCard(String content) {
        return RetrofitManager.getInstance().create(MineService.class)
                .updateIdCard(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<Integer>> updateRemark(String content) {
        return RetrofitManager.getInstance().create(MineService.class)
                .updateRemark(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
