/*
 * Builds the head teacher list request for a page number and size from TrainService. The request
 * runs on the io scheduler and its result arrives on the main thread; putting observeOn before
 * subscribeOn here does not change that.
 */
package com.jallaza.module_train.headteacher;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.bean.TrainListBean;
import com.jallaza.module_train.service.TrainService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HeadTeacherUsercase {
    public Single<BaseResponse<TrainListBean>> getHeadTeacherList(int pageNum, int pageSize) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .getHeadTeacherList(pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
