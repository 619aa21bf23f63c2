/*
 * Presenter that loads the three training lists through TrainUserCase and routes each reply to the
 * attached view. All three methods follow one pattern. A successful response goes to refresh when
 * isRefresh is true and to setData otherwise, and an unsuccessful one shows the server's message
 * as a toast. A thrown error shows the common network error text and logs it. Every subscription
 * is handed to addDisposable from the base presenter.
 */
package com.jallaza.module_train.my;

import com.example.module_train.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;

/**
 * 我的培训
 */
public final class TrainPresenterImpl extends BasePresenter<TrainPresenter.TrainView> implements TrainPresenter{
    public static final String TAG="TrainPresenterImpl";
    private TrainUserCase mUserCase=new TrainUserCase();
    @Override
    public void getRegisted(int pageNum, int pageSize,boolean isRefresh) {
        // Callbacks run on the main thread, because TrainUserCase switches delivery there, so
        // mView can be updated directly.
        addDisposable(mUserCase.getRegister(pageNum, pageSize).subscribe(response -> {
            if (response.isSuccess()){
                if (isRefresh) {
                    mView.refresh(response.getData());
                }else{
                    mView.setData(response.getData());
                }
            }else{
                mView.toast(response.getMessage());
            }
        },e->{
            mView.toast(R.string.common_net_error);
            XLog.e(TAG,e);
        }));
    }

    @Override
    public void getAttend(int pageNum, int pageSize,boolean isRefresh) {
        addDisposable(mUserCase.getAttend(pageNum, pageSize).subscribe(response -> {
            if (response.isSuccess()){
                if (isRefresh) {
                    mView.refresh(response.getData());
                }else{
                    mView.setData(response.getData());
                }
            }else{
                mView.toast(response.getMessage());
            }
        },e->{
            mView.toast(R.string.common_net_error);
            XLog.e(TAG,e);
        }));
    }

    @Override
    public void getMyClass(int pageNum, int pageSize,boolean isRefresh) {
        addDisposable(mUserCase.getMyClass(pageNum, pageSize).subscribe(response -> {
            if (response.isSuccess()){
                if (isRefresh) {
                    mView.refresh(response.getData());
                }else{
                    mView.setData(response.getData());
                }
            }else{
                mView.toast(response.getMessage());
            }
        },e->{
            mView.toast(R.string.common_net_error);
            XLog.e(TAG,e);
        }));
    }
}
