/*
 * Runs the reset flow over RxJava. sendCode asks for a verification code and, on success, starts a
 * once-per-second countdown that updates the view. getPuplicKey fetches an RSA key, encrypts the
 * new password with it and passes the result to confirmPassword, which submits phone, code and
 * encrypted password. Each subscription goes to addDisposable, and results reach the screen
 * through mView. startTime and mCountDisposable hold the state of the single active countdown.
 */
package com.jallaza.login.password;

import android.text.TextUtils;

import com.example.module_login.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.EncryptUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.login.bean.PasswordBean;
import com.jallaza.login.home.LoginUserCase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class GetPasswordPresenterImpl extends BasePresenter<GetPasswordPresenter.GetPasswordView> implements GetPasswordPresenter {

    private static final String TAG = GetPasswordPresenterImpl.class.getSimpleName();

    /**
     * Seconds left in the current countdown, reset to 59 on every countTime call.
     */
    private int startTime;
    private GetPasswordUserCase mUserCase = new GetPasswordUserCase();
    private LoginUserCase mLoginUserCase = new LoginUserCase();
    /**
     * Handle of the running countdown so a new one can cancel it first.
     */
    private Disposable mCountDisposable;

    @Override
    public void sendCode(String phone) {
        Disposable disposable = mUserCase.captcha(phone).subscribe(new Consumer<BaseResponse<Boolean>>() {
            @Override
            public void accept(BaseResponse<Boolean> response) throws Exception {
                if (response.isSuccess()) {
                    countTime();
                } else {
                    // This one server message selects login_send_code_fails; any other failure
                    // message gets the generic login_send_code_fail.
                    if (response.getMessage().equals("gke.micservice.course.service.user.phone.not.exist")) {
                        mView.showError(R.string.login_send_code_fails);
                    } else {
                        mView.showError(R.string.login_send_code_fail);
                    }
                }
            }
        }, e -> {
            // Transport or parsing errors show the generic send failure and are logged.
            mView.showError(R.string.login_send_code_fail);
            XLog.e(TAG, e);
        });
        addDisposable(disposable);
    }

    @Override
    public void countTime() {
        // a previous countdown would otherwise keep decrementing the shared counter
        if (mCountDisposable != null) {
            mCountDisposable.dispose();
        }
        // The first tick fires at once with delay 0, so values 59 down to 0 give 60 ticks; the
        // tick showing 0 calls setSendState.
        startTime = 59;//59秒  实际60秒
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mView.countTime(String.valueOf(startTime));
                        if (startTime == 0) {
                            mView.setSendState();
                        } else {
                            startTime--;
                        }
                    }
                }, e -> XLog.e(TAG, e));
        // Kept separately as well as in the shared disposables so only the countdown can be
        // cancelled on a restart.
        mCountDisposable = disposable;
        addDisposable(disposable);
    }

    @Override
    public void confirmPassword(String phone, String code, String pwd) {
        Disposable disposable = mUserCase.captcha2(phone, code, pwd).subscribe(new Consumer<BaseResponse<PasswordBean>>() {
            @Override
            public void accept(BaseResponse<PasswordBean> response) throws Exception {
                // Success needs three levels: a successful response, non-null data and a
                // successful bean; otherwise the message from the failing level is shown.
                if (response.isSuccess()) {
                    PasswordBean bean = response.getData();
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            mView.comfirmSuccess();
                        } else {
                            mView.toast(bean.getMessage());
                        }
                    } else {
                        mView.toast(response.getMessage());
                    }
                } else {
                    mView.toast(response.getMessage());
                }
            }
        }, e -> {
            mView.showError(R.string.login_set_password_fail);
            XLog.e(TAG, e);
        });
        addDisposable(disposable);
    }

    @Override
    public void getPuplicKey(String phone, String code, String pwd) {
        // Only a successful response with a non-empty key continues; anything else falls through
        // to the failure message.
        Disposable disposable = mLoginUserCase.getPuplicKey(phone).subscribe(response -> {
            if (response.isSuccess()) {
                String key = response.getData();
                if (TextUtils.isEmpty(key) == false) {
                    // The password is RSA-encrypted with the fetched key before confirmPassword
                    // receives it.
                    String encryptResult = EncryptUtil.encryptRSA(key, pwd);
                    confirmPassword(phone, code, encryptResult);
                    // Returns so the failure message below is not shown after a successful
                    // hand-off.
                    return;
                }
            }
            mView.showError(R.string.login_set_password_fail);
        }, e -> {
            // Any error while fetching the key shows the network-error message.
            mView.toast(R.string.common_net_error);
        });
        addDisposable(disposable);
    }

}
