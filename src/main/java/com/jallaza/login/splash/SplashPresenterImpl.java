/*
 * Drives the splash timing and silent login. countTime ticks once per second on the main thread,
 * shows the ad countdown and finally hands navigation to the view's skip, while initMonitor stops
 * that timer when LogoutMonitor emits. aotuLogin fetches a public key for the saved account,
 * encrypts the saved password with it and logs in, and a successful login saves a new login
 * config. Every subscription is registered through addDisposable.
 */
package com.jallaza.login.splash;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.lib.monitor.LogoutMonitor;
import com.jallaza.lib.utils.EncryptUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.login.bean.UserInfo;
import com.jallaza.login.home.LoginUserCase;
import com.jallaza.service.service.SplashUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class SplashPresenterImpl extends BasePresenter<SplashPresenter.SplashView> implements SplashPresenter {
    private static final String TAG = "SplashPresenterImpl";
    /**
     * 倒计时
     */
    private int startTime;
    /**
     * Set by countTime; hidePic and the logout handler dispose it to stop further ticks.
     */
    private Disposable mDispose;
    private LoginUserCase mLoginUserCase = new LoginUserCase();

    @Override
    public void initMonitor() {
        // 映射观察者
        Disposable disposable = LogoutMonitor.getInstance().getDataMonitor()
                // 将Observable变为主线程（被观察者）
                .observeOn(AndroidSchedulers.mainThread())
                // 将观察者和被观察者建立订阅关系
                .subscribe(message -> {
                    // Any logout message stops the timer, so skip is no longer triggered by the
                    // countdown.
                    mDispose.dispose();
                }, throwable -> {
                    // Throwable 中携带的是从被观察者发送过来的错误信息
                    XLog.e(throwable);
                });
        addDisposable(disposable);
    }

    /**
     * Navigates at most once: after the timer is disposed, whether here or by the logout handler,
     * the check makes further calls do nothing.
     */
    public void hidePic() {
        if (mDispose != null && !mDispose.isDisposed()) {
            mDispose.dispose();
            mView.skip();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void countTime() {
        // Trace: the ticks at 0 s and 1 s only decrement 5 to 4 to 3; the ticks at 2 to 4 s show
        // 3, 2, 1 and load the image at 3; the tick at 5 s finds 0 and calls hidePic. Without a
        // local image, the tick at 2 s skips at once.
        this.startTime = 5;
        // 启动计时器
        mDispose = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(along -> {
                    // 执行
                    if (startTime == 0) {
                        // 跳转界面
                        hidePic();
                    } else {
                        if(startTime<4){
                            // 展示广告页面，倒计时
                            if(showPic()){
                                mView.countTime(String.valueOf(startTime));

                                if (startTime == 3){
                                    mView.showPic();
                                }
                            }else{
                                // 没有广告图时直接跳过
                                hidePic();
                            }
                        }


                        startTime--;
                    }
                }, e -> {
                    XLog.e(TAG, e);
                });
        addDisposable(mDispose);
    }

    /**
     * Re-read on every tick; true only for a non-empty local image path.
     */
    public boolean showPic() {
        String url = SplashUtil.getLocalImage();
        return TextUtils.isEmpty(url) ? false : true;
    }

    /**
     * 自动登陆
     */
    @SuppressLint("CheckResult")
    @Override
    public void aotuLogin() {
        String mPhone = CommonHelper.getLoginConfig().getAccount();
        String mFinalPassword = CommonHelper.getLoginConfig().getPassword();
        // With no saved password there is nothing to send, so no request is made.
        if (TextUtils.isEmpty(mFinalPassword)) {
            return;
        }
        // A failed response or empty key ends the attempt silently; errors are only logged.
        Disposable disposable = mLoginUserCase.getPuplicKey(mPhone)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        String key = response.getData();
                        if (!TextUtils.isEmpty(key)) {
                            // 加密后的密码
                            String password = EncryptUtil.encryptRSA(key, mFinalPassword);
                            login(mPhone, password, mFinalPassword, "");
                        }

                    }
                }, e -> {
                    XLog.e(TAG, e);
                });
        addDisposable(disposable);
    }

    /**
     * finalPassword is the encrypted form sent to the server; orginPas, the plain saved value, is
     * what gets stored so the next auto-login can encrypt it again.
     */
    public void login(final String mPhone, final String finalPassword, String orginPas, String headIcon) {
        Disposable disposable = mLoginUserCase.doLogin2(mPhone, finalPassword, headIcon)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        UserInfo ui = response.getData();
                        // Only a successful response writes a config; otherwise the saved one is
                        // left as it was.
                        UserConfig mUserConfig = new UserConfig();
                        mUserConfig.setMobile(ui.getMobile());
                        mUserConfig.setAvatar(ui.getAvatar());
                        mUserConfig.setUserId(String.valueOf(ui.getUserId()));
                        mUserConfig.setUserTicket(ui.getTicket());
                        mUserConfig.setAccount(mPhone);
                        mUserConfig.setPassword(orginPas);
                        mUserConfig.setUserName(ui.getUserNameInCurrentTenant());
                        CommonHelper.saveLoginConfig(mUserConfig);
                    }
                }, e -> {
                    XLog.e(TAG, e);
                });
        addDisposable(disposable);
    }
}
