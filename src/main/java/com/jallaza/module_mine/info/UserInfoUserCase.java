/*
 * Builds the two profile network calls as RxJava Singles from MineService through the shared
 * RetrofitManager instance. Each request runs on the IO scheduler and delivers its result on the
 * Android main thread, so subscribers can update views directly.
 */
package com.jallaza.module_mine.info;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_mine.service.MineService;
import com.jallaza.service.data.PersonalBean;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoUserCase {

    public Single<BaseResponse<PersonalBean>> getUserInfo() {
        return RetrofitManager.getInstance().create(MineService.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * province is the combined "province,city" string built by the presenter.
     */
    public Single<BaseResponse<Integer>> updateProvince(String province) {
        return RetrofitManager.getInstance().create(MineService.class)
                .updateProvince(province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
