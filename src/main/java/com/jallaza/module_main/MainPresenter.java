/*
 * Contract between the main screen and its presenter: the view triggers startup requests and the
 * APK download, and the presenter answers through the two upgrade-dialog callbacks on MainView.
 */
package com.jallaza.module_main;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.service.data.UpgradeVersionResponse;

public interface MainPresenter extends IPresenter<MainPresenter.MainView> {

    void upgrade();

    void downloadApp(Context context, String url);

    void getTenant();

    void getAppPic();

    void getUserInfo();

    void loginInfo();

    public interface MainView extends IView {

        void showUpdateDialog(UpgradeVersionResponse response);

        void showForceUpdateDialog(UpgradeVersionResponse response);
    }
}
