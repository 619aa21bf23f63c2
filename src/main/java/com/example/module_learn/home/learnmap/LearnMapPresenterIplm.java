/*
 * Fetches one tab's learning-map list through LearnUsecase and passes it to the view tagged with
 * the requested index, so the view can cache it per tab.
 */
package com.example.module_learn.home.learnmap;

import com.example.module_learn.R;
import com.example.module_learn.home.bean.MaplistResponse;
import com.example.module_learn.home.usercase.LearnUsecase;
import com.jallaza.lib.base.BasePresenter;

import java.util.List;

public class LearnMapPresenterIplm extends BasePresenter<LearnMapPresenter.LearnMapView> implements LearnMapPresenter {
    private LearnUsecase usecase =new LearnUsecase();
    @Override
    public void getMapList(int type) {
        addDisposable(
                usecase.getmapList(type)
        .subscribe(listBaseResponse -> {
            // A response that is not successful is dropped without any message; only a thrown
            // error shows the network toast.
            if (listBaseResponse.isSuccess()){
                List<MaplistResponse> data = listBaseResponse.getData();
                mView.refreshList(data,type);
            }
        }, throwable -> mView.toast(R.string.common_net_error)));

    }
}
