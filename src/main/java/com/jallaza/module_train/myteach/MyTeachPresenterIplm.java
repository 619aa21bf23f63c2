/*
 * Runs the taught-training query and reports back to the view. On every reply the matching spinner
 * is closed first with the response's success flag, and then the data is shown or the server
 * message is toasted. On a thrown error the spinner is closed as failed, with no toast.
 */
package com.jallaza.module_train.myteach;

import android.content.Context;

import com.jallaza.lib.base.BasePresenter;

/**
 * @ClassName: MyTeachPresenterIplm
 */
public class MyTeachPresenterIplm extends BasePresenter<MyTeachPresenter.MyTeachView> implements MyTeachPresenter {


    Context mContext;

    MyTeachUsecase usecase = new MyTeachUsecase();

    public MyTeachPresenterIplm(Context context) {
        this.mContext = context;
    }

    @Override
    public void queryTask(String userId, int pageNum, int pageSize, boolean isRefresh) {
        addDisposable(usecase.queryTask(userId, pageNum, pageSize).subscribe(response -> {
            if (isRefresh) {
                mView.finishRefresh(response.isSuccess());
            } else {
                mView.finishLoadMore(response.isSuccess());
            }
            if (response.isSuccess()) {
                mView.refresh(response.getData(), isRefresh);
            }else {
                mView.toast(response.getMessage());
            }
        }, throwable -> {
            if (isRefresh) {
                mView.finishRefresh(false);
            } else {
                mView.finishLoadMore(false);
            }

        }));
    }

}
