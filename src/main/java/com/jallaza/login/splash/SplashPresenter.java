/*
 * Splash contract: the presenter drives countdown, logout watch and auto-login; the view shows
 * seconds and the ad image, then navigates.
 */
package com.jallaza.login.splash;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface SplashPresenter extends IPresenter<SplashPresenter.SplashView> {

    void countTime();

    void aotuLogin();
    void initMonitor();

    interface SplashView extends IView {

        void countTime(String second);

        void skip();
        void showPic();
    }

}
