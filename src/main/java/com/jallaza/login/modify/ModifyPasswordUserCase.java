/*
 * Wraps the password-change call on the shared Retrofit service in a Single.
 */
package com.jallaza.login.modify;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.login.service.LoginService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ModifyPasswordUserCase {

    /**
     * The request runs on the IO scheduler and delivers its result on the Android main thread, so
     * presenter callbacks can update views directly.
     */
    public Single<BaseResponse<String>> modifyPassword(String oldPassword, String newPassword) {
        return RetrofitManager.getInstance()
                .create(LoginService.class)
                .modifyPassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
