/*
 * Implements the page's four loads. Each method subscribes to a Single from MineUserCase or
 * CommonUserCase, registers the subscription with addDisposable, and on success passes the
 * response data to the matching view method. A failed response shows its message as a toast for
 * the user, push count and point loads, while network errors are only logged for the last two of
 * these. The user load is the only one that ends the refresh, and the study time load ignores both
 * failures and errors.
 */
package com.jallaza.module_mine.home;

import com.example.module_mine.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;
import com.jallaza.service.data.LearnTimeResponse;
import com.jallaza.service.service.CommonUserCase;

public final class MinePresenterImpl extends BasePresenter<MinePresenter.MineView> implements MinePresenter {
    public static final String TAG = "MinePresenterImpl";
    private MineUserCase mUserCase;

    private CommonUserCase commonUserCase;

    public MinePresenterImpl() {
        mUserCase = new MineUserCase();
        commonUserCase = new CommonUserCase();
    }

    @Override
    public void getUserShow() {
        addDisposable(mUserCase.getUserShow()
                .subscribe((userShowResponse) -> {
                        // The refresh ends before the success check so that the header also closes
                        // for failed replies.
                        mView.finishRefresh(userShowResponse.isSuccess());
                        if(userShowResponse.isSuccess()){
                            mView.showUser(userShowResponse.getData());
                        }else{
                            mView.toast(userShowResponse.getMessage());
                        }

                },error -> {
                    // On a network error the refresh ends unsuccessfully, the generic message is
                    // shown and the error is logged.
                    mView.finishRefresh(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG,error);
                })
        );

    }

    @Override
    public void getPushCount() {
        addDisposable(mUserCase.getPushCount()
                .subscribe((pushCountBeanBaseResponse -> {
                    if(pushCountBeanBaseResponse.isSuccess()){
                        mView.showPushCount(pushCountBeanBaseResponse.getData());
                    }else{
                        mView.toast(pushCountBeanBaseResponse.getMessage());
                    }
                }),error -> {
                    // Errors here leave the views and the refresh state untouched; only
                    // getUserShow ends the refresh.
                    XLog.e(TAG,error);
                })
        );

    }



    @Override
    public void getPoint() {
        addDisposable(mUserCase.getPoint()
                .subscribe((pointBean -> {
                    if(pointBean.isSuccess()){
                        mView.showPoint(pointBean.getData());
                    }else{
                        mView.toast(pointBean.getMessage());
                    }
                }),error -> {
                    XLog.e(TAG,error);
                })
        );

    }

    @Override
    public void getClockedInfo() {
        // Data is passed on even if it is null, which showLearnTime guards against; failed
        // responses and errors are dropped with no toast or log.
        addDisposable(commonUserCase.getStudyTime().subscribe(response -> {
            if (response.isSuccess()) {
                LearnTimeResponse data = response.getData();
                mView.showLearnTime(data);
            }
        }, error -> {}));
    }
}
