/*
 * Presenter that turns the screen's plain passwords into a change request. It first fetches a
 * public key for the user name, RSA-encrypts the old and new passwords with that key, then submits
 * both through the use case. Each subscription is passed to addDisposable from the base presenter.
 */
package com.jallaza.login.modify;

import android.text.TextUtils;

import com.example.module_login.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.EncryptUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.login.home.LoginUserCase;

public class ModifyPasswordPresenterImpl extends BasePresenter<ModifyPasswordPresenter.ModifyPasswordView> implements ModifyPasswordPresenter {

    public final static String TAG = "ModifyPasswordPresenterImpl";
    private ModifyPasswordUserCase mUserCase;
    private LoginUserCase mLoginUserCase;

    public ModifyPasswordPresenterImpl() {
        mUserCase = new ModifyPasswordUserCase();
        mLoginUserCase = new LoginUserCase();
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword) {
        XLog.d(TAG,"modifyPassword");
        // A success response clears the saved password in the login config before the view is
        // told; a failure response shows the server message, while a thrown error is only logged
        // and the user sees nothing.
        addDisposable(mUserCase.modifyPassword(oldPassword, newPassword).subscribe(response ->
        {
            if (response.isSuccess()) {
                CommonHelper.getLoginConfig().setPassword("");
                mView.showSuccess();
            } else {
                mView.toast(response.getMessage());
            }
        }, throwable -> XLog.e(TAG,throwable.getMessage())));
    }

    @Override
    public void getPuplicKey(String userName, String oldPassword, String password) {
        // If the key response fails or holds an empty key, the chain stops with no feedback; only
        // a thrown error shows the network-error toast.
        addDisposable(mLoginUserCase.getPuplicKey(userName).subscribe(response -> {
            if (response.isSuccess()) {
                String publicKey = response.getData();
                if (!TextUtils.isEmpty(publicKey)) {
                        String newPassword = EncryptUtil.encryptRSA(publicKey, password);
                        String encryptedOldPassword = EncryptUtil.encryptRSA(publicKey, oldPassword);
                        modifyPassword(encryptedOldPassword, newPassword);
                }
            }
        }, throwable -> mView.toast(R.string.common_net_error)));
    }
}
