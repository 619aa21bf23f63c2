/*
 * Fetches one collection page through ThematicCollectUserCase and routes the result to the view.
 * The refresh flag picks between replacing and appending rows. A response not flagged successful
 * only shows its server message. A transport error stops the loading indicators, reports a network
 * error and logs the throwable.
 */
package com.example.module_thematic.collect;

import com.example.module_thematic.R;
import com.example.module_thematic.bean.ThematicCollectBean;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;

import io.reactivex.functions.Consumer;

public class ThematicCollectPresenterImpl extends BasePresenter<ThematicCollectPresenter.ThematicCollectView> implements ThematicCollectPresenter {
    public final static String TAG = "ThematicCollectPresenterImpl";
    private ThematicCollectUserCase mUserCase;

    public ThematicCollectPresenterImpl() {
        mUserCase = new ThematicCollectUserCase();
    }

    @Override
    public void getThematicCollectList(int pageNum, int pageSize, boolean isRefresh) {
        addDisposable(mUserCase.getThematicCollectList(pageNum, pageSize)
                .subscribe(new Consumer<BaseResponse<ThematicCollectBean>>() {
                    @Override
                    public void accept(BaseResponse<ThematicCollectBean> response) throws Exception {
                        // Only responses flagged successful reach the list; the flag given by the
                        // caller decides whether the page replaces or extends it.
                        if (response.isSuccess()) {
                            if (isRefresh) {
                                mView.refreshData(response.getData());
                            } else {
                                mView.addData(response.getData());
                            }
                        } else {
                            mView.toast(response.getMessage());
                        }
                    }
                }, throwable -> {
                    // finishLoad(false) runs before the toast so the refresh and load-more
                    // indicators stop and the activity can restore its page number.
                    mView.finishLoad(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, throwable);
                }));
    }
}
