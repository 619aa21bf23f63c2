/*
 * Presenter that fetches one page of the head teacher list and drives the view's loading state and
 * content. finishLoadView is called first on every outcome, success or error, so the refresh or
 * load-more indicator always stops before the list, the empty view or a toast is handled.
 */
package com.jallaza.module_train.headteacher;

import com.example.module_train.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.module_train.bean.TrainListBean;

import java.util.List;

public class HeadTeacherPresenterIplm extends BasePresenter<HeadTeacherPresenter.HeadTeacherView>
        implements HeadTeacherPresenter {
    private HeadTeacherUsercase usercase = new HeadTeacherUsercase();

    @Override
    public void getHeadTeacherList(int pageNum, int size, boolean isRefresh) {
        addDisposable(
                usercase.getHeadTeacherList(pageNum, size)
                        .subscribe(listBaseResponse -> {
                            // Envelope success alone decides the indicator state. An empty page
                            // still counts as success, so the activity does not roll back pageNum
                            // for it.
                            mView.finishLoadView(listBaseResponse.isSuccess(), isRefresh);
                            if (listBaseResponse.isSuccess()) {
                                List<TrainListBean.ItemsBean> beans = listBaseResponse.getData().getItems();
                                // An empty or null item list shows the empty view on refresh only.
                                if (beans != null && beans.size() > 0) {
                                    mView.setList(listBaseResponse.getData(), isRefresh);
                                } else if (isRefresh) {
                                    mView.showEmptyView();
                                }
                            }else {
                                mView.toast(listBaseResponse.getMessage());
                            }
                        }, throwable -> {
                            mView.finishLoadView(false, isRefresh);
                            mView.toast(R.string.common_net_error);
                        })
        );
    }
}
