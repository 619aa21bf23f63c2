/*
 * Defines the contract between the settings screen and its presenter: the screen asks for an
 * update check, an APK download or the user profile, and the presenter replies through
 * SettingView.
 */
package com.jallaza.module_mine.setting;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.service.data.PersonalBean;
import com.jallaza.service.data.UpgradeVersionResponse;

public interface SettingPresenter extends IPresenter<SettingPresenter.SettingView> {

    /**
     * The reply comes back as one of the three update dialogs or as a toast.
     */
    void update();

    void downloadApp(Context context, String url);

    void getUserInfo();

    interface SettingView extends IView {


        void showUpdateDialog(UpgradeVersionResponse response) ;

        void showNomoreDialog() ;

        void showForceUpdateDialog(UpgradeVersionResponse response) ;

        void showUser(PersonalBean bean);

        Context getContext();
    }

}
