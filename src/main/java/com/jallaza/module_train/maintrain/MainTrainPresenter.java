/*
 * Contract between the training list screen and its presenter. The presenter's only query takes a
 * loadMore flag, and the view callbacks report list replacement, appending, empty results and
 * spinner completion.
 */
package com.jallaza.module_train.maintrain;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_train.bean.TrainListBean;
import com.jallaza.module_train.bean.TrainListRequest;

import java.util.List;

interface MainTrainPresenter extends IPresenter<MainTrainPresenter.MainTrainView> {
    /**
     * loadMore true appends the results as the next page; false replaces the list.
     */
    void queryTrainList(TrainListRequest request, boolean loadMore);
    interface  MainTrainView extends IView{

        void loadmore(List<TrainListBean.ItemsBean> items);

        void finishLoad();

        void showEmptyView();

        void setList(List<TrainListBean.ItemsBean> items);

        void finishLoadView(boolean success);

        void finishRefresh(boolean success);
    }
}
