/*
 * Wraps the password-reset calls of LoginService. Each method builds the service through
 * RetrofitManager, runs the request on the io scheduler and delivers the result on the main
 * thread, so presenter consumers can update views directly.
 */
package com.jallaza.login.password;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.login.bean.PasswordBean;
import com.jallaza.login.service.LoginService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GetPasswordUserCase {

    public Single<BaseResponse<Boolean>> captcha(String phone) {
        return RetrofitManager.getInstance().create(LoginService.class).captcha(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pwd is sent exactly as given; the presenter passes the RSA-encrypted password here.
     */
    public Single<BaseResponse<PasswordBean>> captcha2(String phone, String code, String pwd) {
        return RetrofitManager.getInstance().create(LoginService.class).captcha2(phone, code, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
