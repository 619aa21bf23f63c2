/*
 * Builds the three paged training requests. Each method gets a TrainService from the shared
 * RetrofitManager, runs the call on the RxJava io scheduler and delivers the single result on the
 * Android main thread, so subscribers may touch views. Nothing runs until the returned Single is
 * subscribed.
 */
package com.jallaza.module_train.my;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.bean.TrainBean;
import com.jallaza.module_train.service.TrainService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrainUserCase {

    /**
     * 查询我的培训信息
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Single<BaseResponse<TrainBean>> getRegister(int pageNum, int pageSize) {
        // The returned Single carries the whole BaseResponse; checking isSuccess and unwrapping
        // the data is left to the caller.
        return RetrofitManager.getInstance().create(TrainService.class).getRegister(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询我的培训信息
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Single<BaseResponse<TrainBean>> getAttend(int pageNum, int pageSize) {
        return RetrofitManager.getInstance().create(TrainService.class).getAttend(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询我的培训信息
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Single<BaseResponse<TrainBean>> getMyClass(int pageNum, int pageSize) {
        return RetrofitManager.getInstance().create(TrainService.class).getMyClass(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
