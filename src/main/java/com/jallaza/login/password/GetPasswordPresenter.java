/*
 * Contract for the password-reset flow: the presenter sends codes, runs the resend countdown and
 * submits the reset; the view receives countdown text, send-state reset, success and error
 * callbacks.
 */
package com.jallaza.login.password;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface GetPasswordPresenter extends IPresenter<GetPasswordPresenter.GetPasswordView> {

    void sendCode(String phone);

    void countTime();

    void confirmPassword(String phone, String code, String pwd);

    void getPuplicKey(String phone, String code, String pwd);

    interface GetPasswordView extends IView {
        void countTime(String time);

        void setSendState();

        void comfirmSuccess();

        void showError(int msgId);
    }
}
