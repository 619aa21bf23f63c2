/*
 * Contract for the learning-map list screen: the view asks for a tab's list by index and gets it
 * back tagged with the same index.
 */
package com.example.module_learn.home.learnmap;

import com.example.module_learn.home.bean.MaplistResponse;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

public interface LearnMapPresenter extends IPresenter<LearnMapPresenter.LearnMapView> {
    void getMapList(int type);

    interface LearnMapView extends IView {
        void refreshList(List<MaplistResponse> list, int type);
    }
}
