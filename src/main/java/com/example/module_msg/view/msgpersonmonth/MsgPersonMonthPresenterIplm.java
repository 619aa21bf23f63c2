/*
 * Fetches one month's message details from the use case and routes them to the view. A successful
 * result's data goes to showData, an unsuccessful one shows its message as a toast, and a stream
 * error is only logged.
 */
package com.example.module_msg.view.msgpersonmonth;

import com.example.module_msg.bean.MsgMonthDetailResponse;
import com.example.module_msg.usercase.MsgUsercase;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;

import io.reactivex.disposables.Disposable;

public class MsgPersonMonthPresenterIplm extends BasePresenter<MsgPersonMonthPresenter.MsgPersonMonthView> implements MsgPersonMonthPresenter {

    public static final String TAG = MsgPersonMonthPresenterIplm.class.getSimpleName();
    private MsgUsercase usercase = new MsgUsercase();

    @Override
    public void getMonthMsgDetail(String month) {
        Disposable disposable = usercase.getMonthMsgDetail(month).subscribe(result -> {
            if (result.isSuccess()) {
                MsgMonthDetailResponse data = result.getData();
                mView.showData(data);
            } else {
                mView.toast(result.getMessage());
            }
        }, e -> XLog.e(TAG, e));
        // The subscription is handed to the base presenter's disposable tracking.
        addDisposable(disposable);
    }
}
