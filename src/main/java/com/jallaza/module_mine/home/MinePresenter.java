/*
 * Contract between the personal page and its data loading: the presenter exposes four fetch calls,
 * each answered through the matching MineView method, and finishRefresh lets the presenter end the
 * page's pull-to-refresh state.
 */
package com.jallaza.module_mine.home;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_mine.bean.PointBean;
import com.jallaza.module_mine.bean.PushCountBean;
import com.jallaza.module_mine.bean.UserShowBean;
import com.jallaza.service.data.LearnTimeResponse;

public interface MinePresenter extends IPresenter<MinePresenter.MineView> {
    void getUserShow();

    void getPushCount();

    void getPoint();

    void getClockedInfo();

    interface MineView extends IView {
        void showUser(UserShowBean data);
        void showPushCount(PushCountBean data);
        void showPoint(PointBean data);
        void showLearnTime(LearnTimeResponse data);
        void finishRefresh(boolean isSuccess);
    }
}
