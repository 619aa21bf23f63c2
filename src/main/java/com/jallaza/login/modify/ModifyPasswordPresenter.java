/*
 * Contract between the password screen and its presenter: the presenter fetches a key and submits
 * the change, and the view reports success.
 */
package com.jallaza.login.modify;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface ModifyPasswordPresenter extends IPresenter<ModifyPasswordPresenter.ModifyPasswordView> {

    void modifyPassword(String oldPassword, String newPassword);
    void getPuplicKey(String userName,String oldPassword,String password);

    interface ModifyPasswordView extends IView {

        void showSuccess();
    }
}
