/*
 * Runs a two-step login. getPuplicKey fetches an RSA public key for the account, encrypts the
 * password with it and calls login. login submits the request and, on success, saves the returned
 * user data to the login config before opening the main screen. Each request's Disposable is
 * registered with the base presenter. Every path that ends the attempt closes the view's loading
 * dialog, and each failure also shows a toast.
 */
package com.jallaza.login.home;

import android.text.TextUtils;

import com.example.module_login.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.lib.utils.EncryptUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.login.bean.UserInfo;

import io.reactivex.disposables.Disposable;

/**
 * 登录model
 */
public final class LoginPresenterImpl extends BasePresenter<LoginPresenter.LoginView> implements LoginPresenter {
    private static final String TAG = "LoginPresenterImpl";
    private LoginUserCase mLoginUserCase = new LoginUserCase();


    @Override
    public void login(String account, String password, String desPassword, String captcha) {
        Disposable disposable = mLoginUserCase.doLogin2(account, password, captcha)
                .subscribe(baseResponse -> {
                    mView.closeProgressDialog();
                    if (baseResponse.isSuccess()) {
                        /**
                         * 数据存到本地
                         */
                        UserInfo data = baseResponse.getData();
                        UserConfig loginConfig = new UserConfig();
                        loginConfig.setMobile(data.getMobile());
                        loginConfig.setAvatar(data.getAvatar());
                        loginConfig.setUserId(String.valueOf(data.getUserId()));
                        loginConfig.setUserTicket(data.getTicket());
                        loginConfig.setAccount(account);
                        // desPassword is the value saved as the password. getPuplicKey passes the
                        // unencrypted text in this slot, while the password argument carries the
                        // encrypted form sent to the server.
                        loginConfig.setPassword(desPassword);
                        loginConfig.setUserName(data.getUserNameInCurrentTenant());
                        CommonHelper.saveLoginConfig(loginConfig);
                        /**
                         * 跳转到首页
                         */
                        mView.toMain();
                    } else {
                        mView.toast(baseResponse.getMessage());
                    }
                }, throwable -> {
                    mView.closeProgressDialog();
                    mView.toast(R.string.login_fail);
                    XLog.e(TAG, throwable);
                });
        addDisposable(disposable);
    }

    @Override
    public void getPuplicKey(String account, String password, String captcha) {
        Disposable disposable = mLoginUserCase.getPuplicKey(account)
                .subscribe(s -> {
                    if (s.isSuccess()) {
                        String puplicKey = s.getData();
                        if (!TextUtils.isEmpty(puplicKey)) {
                            String desPassword = EncryptUtil.encryptRSA(puplicKey, password);
                            // The loading dialog stays open on this path because login closes it
                            // when its own request ends.
                            login(account, desPassword, password, captcha);
                            return;
                        }
                    }
                    // 未拿到公钥时关闭加载框
                    mView.closeProgressDialog();
                    // Reached both when the response is unsuccessful and when it succeeds but
                    // carries an empty key.
                    mView.toast(R.string.login_fail);
                }, throwable -> {
                    mView.closeProgressDialog();
                    // Errors in this first step show the network-error text rather than the
                    // login-failure text.
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, throwable);
                });
        addDisposable(disposable);
    }
}
