/*
 * Builds the login network calls: a public-key lookup by account, and a multipart login post
 * carrying mobile, password, an optional captcha and a timestamp. Both Singles run the request on
 * the IO scheduler and deliver results on the Android main thread, so subscribers can update views
 * directly.
 */
package com.jallaza.login.home;

import android.text.TextUtils;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.login.bean.UserInfo;
import com.jallaza.login.service.LoginService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录usercase
 */
public final class LoginUserCase {

    /**
     * 使用公钥加密后的密码登录
     */
    public Single<BaseResponse<UserInfo>> doLogin2(String account, String password, String captcha) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("mobile", account);
        // An empty or null captcha is left out of the request instead of being sent as an empty
        // part.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }
        map.put("time", String.valueOf(System.currentTimeMillis()));
        Map<String, RequestBody> body = generateRequestBody(map);
        // Nothing is sent until the returned Single is subscribed.
        return RetrofitManager.getInstance().create(LoginService.class).login2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps each entry as a multipart/form-data body; a null value becomes an empty string instead
     * of failing.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            requestBodyMap.put(key, RequestBody.create(MediaType.parse("multipart/form-data"),
                    params.get(key) == null ? "" : params.get(key)));
        }
        return requestBodyMap;
    }

    /**
     * Sends only the account; the caller encrypts the password with the returned key.
     */
    public Single<BaseResponse<String>> getPuplicKey(String username) {
        return RetrofitManager.getInstance().create(LoginService.class)
                .getPuplicKey(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
