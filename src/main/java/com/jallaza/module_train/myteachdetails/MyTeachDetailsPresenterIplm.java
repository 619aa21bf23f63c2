/*
 * Presenter that runs the use case's two requests and routes their results to the bound view.
 * Successful responses pass their data to the view, with evaluations first flattened by
 * assembleList. Unsuccessful responses show the server message as a toast. Each subscription is
 * handed to addDisposable on the base presenter.
 */
package com.jallaza.module_train.myteachdetails;

import android.content.Context;

import com.example.module_train.R;
import com.facebook.stetho.common.LogUtil;
import com.jallaza.lib.base.BasePresenter;

import io.reactivex.disposables.Disposable;

public class MyTeachDetailsPresenterIplm extends BasePresenter<MyTeachDetailsPresenter.MyTeachDetailsView> implements MyTeachDetailsPresenter {

    MyTeachDetailsUsecase usecase;
    Context mContext;

    public MyTeachDetailsPresenterIplm(Context context) {
        usecase = new MyTeachDetailsUsecase();
        mContext = context;
    }

    @Override
    public void queryEvaluate(String commentId, String courseId) {
        // The Single already delivers on the main thread, so mView can be touched directly in
        // these lambdas.
        Disposable disposable = usecase.queryEvaluate(commentId, courseId).subscribe(response -> {
            if (response.isSuccess()) {
                mView.refresh(usecase.assembleList(response.getData()));
            } else {
                mView.toast(response.getMessage());
            }
        }, throwable -> {
            // A failed evaluation request is only logged; unlike queryDetails, no toast reaches
            // the user.
            LogUtil.d("f", throwable);
        });
        addDisposable(disposable);
    }

    /**
     * 查询详情
     */
    @Override
    public void queryDetails(String commentId, String courseId) {
        Disposable disposable = usecase.queryDetails(commentId, courseId).subscribe(response -> {
            if (response.isSuccess()) {
                mView.detailsRefresh(response.getData());
            } else {
                mView.toast(response.getMessage());
            }
        }, throwable -> {
            LogUtil.d("f", throwable);
            // A network or parsing failure on the details request shows the shared network-error
            // message.
            mView.toast(R.string.common_net_error);
        });
        addDisposable(disposable);
    }


}
