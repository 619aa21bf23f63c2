/*
 * Runs the list query through TrainListUsercase and turns each response into view calls. The
 * loadMore flag decides whether items replace the list or are appended, and whether the refresh
 * spinner is closed. Every outcome, success or error, closes the load-more spinner through
 * finishLoadView, which the activity also uses to roll back its page number on failure.
 */
package com.jallaza.module_train.maintrain;

import com.example.module_train.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.module_train.bean.TrainListBean;
import com.jallaza.module_train.bean.TrainListRequest;

import java.util.List;

public class MainTrainPresenterIplm extends BasePresenter<MainTrainPresenter.MainTrainView> implements MainTrainPresenter {
    private TrainListUsercase usercase ;

    public MainTrainPresenterIplm() {
        usercase = new TrainListUsercase();
    }

    @Override
    public void queryTrainList(TrainListRequest request, boolean loadMore) {
        // The subscription is added to the base presenter's disposables.
        addDisposable(usercase.queryTrainList(request).subscribe(resp -> {
            // Only a page-1 query closes the refresh spinner; a load-more response has no refresh
            // to finish.
            if(!loadMore){
                mView.finishRefresh(resp.isSuccess());
            }
            mView.finishLoadView(resp.isSuccess());
            if(resp.isSuccess()){
                List<TrainListBean.ItemsBean> items = resp.getData().getItems();
                if(loadMore){
                    // An empty or null next page calls finishLoad instead of appending nothing.
                    if(items != null && items.size() > 0){
                        mView.loadmore(items);
                        // 8 is the page size DEFAULTNUMBER; a page of fewer than 8 items calls
                        // finishLoad.
                        if(items.size() < 8){
                            mView.finishLoad();
                        }
                    }else{
                        mView.finishLoad();
                    }
                }else{
                    // On page 1, a null or empty item list shows the empty view instead of an
                    // empty list.
                    if(items != null && items.size() > 0){
                        mView.setList(items);
                    }else{
                        mView.showEmptyView();
                    }
                }
            }
        }, throwable -> {
            // A network error closes the same spinners as a failed response, then shows the common
            // network error toast.
            if(!loadMore){
                mView.finishRefresh(false);
            }
            mView.finishLoadView(false);
            mView.toast(R.string.common_net_error);
        }));
    }
}
