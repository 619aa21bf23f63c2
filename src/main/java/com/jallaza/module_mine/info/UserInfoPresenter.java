/*
 * Contract between the user-info screen and its presenter: the presenter fetches the profile and
 * saves the province/city choice, reporting back through UserInfoView.
 */
package com.jallaza.module_mine.info;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.service.data.PersonalBean;

public interface UserInfoPresenter extends IPresenter<UserInfoPresenter.UserInfoView> {

    void getUserInfo();

    interface UserInfoView extends IView {

        void showUser(PersonalBean user);

        void showProgress();

        void closeProgress();

        void editSuccess();
    }

    void updateProvince(String city1, String city2);
}
