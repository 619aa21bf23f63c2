/*
 * Contract between the login screen and its presenter: the view exposes loading-dialog, navigation
 * and captcha hooks, and the presenter first fetches a public key with getPuplicKey, then submits
 * the encrypted password through login.
 */
package com.jallaza.login.home;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface LoginPresenter extends IPresenter<LoginPresenter.LoginView> {

    /**
     * 登录和具体业务逻辑
     */
    interface LoginView extends IView {
        /**
         * 关闭加载框
         */
        void closeProgressDialog();

        /**
         * 展示加载框
         */
        void showProgressDialog();

        /**
         * 跳转到首页
         */
        void toMain();

        /**
         * 展示验证码
         */
        void loadCaptcha();

    }

    /**
     * 登录
     */
    void login(String account, String password, String desPassword, String captcha);

    /**
     * 获取公钥
     */
    void getPuplicKey(String account, String password, String captcha);
}
