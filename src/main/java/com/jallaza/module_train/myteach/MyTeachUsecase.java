/*
 * Builds the paged taught-training request from TrainService, running it on the io scheduler and
 * delivering the single response on the Android main thread so presenter callbacks can update
 * views.
 */
package com.jallaza.module_train.myteach;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.bean.TeachBean;
import com.jallaza.module_train.service.TrainService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @ClassName: MyTeachUsecase
 */
public class MyTeachUsecase {

    public Single<BaseResponse<TeachBean>> queryTask(String loginNo,int pageNum,int pageSize){
        return RetrofitManager.getInstance().create(TrainService.class).queryTask(loginNo, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
