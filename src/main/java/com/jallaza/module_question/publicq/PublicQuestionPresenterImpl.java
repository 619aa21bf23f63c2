/*
 * Sends the public-question request through PublicQuestionUserCase and routes each outcome to the
 * view. The subscription is handed to addDisposable from BasePresenter.
 */
package com.jallaza.module_question.publicq;

import com.example.module_question.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_question.bean.PublicBean;

import io.reactivex.functions.Consumer;

public class PublicQuestionPresenterImpl extends BasePresenter<PublicQuestionPresenter.PublicQuestionView> implements PublicQuestionPresenter {
    public static final String TAG = "PublicQuestionPresenterImpl";
    private PublicQuestionUserCase mUserCase = new PublicQuestionUserCase();

    @Override
    public void searchPublicQuestion(int pageNum, int pageSize, String search, boolean isRefresh) {
        addDisposable(mUserCase.searchPublicQuestion(pageNum, pageSize, search)
                .subscribe(new Consumer<BaseResponse<PublicBean>>() {
                    @Override
                    public void accept(BaseResponse<PublicBean> response) throws Exception {
                        // 关闭刷新
                        mView.finishRefresh(response.isSuccess());
                        // 无数据或者错误 不显示页面数据
                        if (response.isSuccess()) {
                            // finishRefresh has already run, so the header and footer close even
                            // when the server reports failure; a failed response skips both data
                            // callbacks and shows its message as a toast.
                            if (isRefresh) {
                                mView.refresh(response.getData());
                            } else {
                                mView.setData(response.getData());
                            }
                        } else {
                            mView.toast(response.getMessage());
                        }
                    }
                }, e -> {
                    // A network or parsing error reports false so the spinners stop, then shows
                    // the common network error string and logs the throwable.
                    mView.finishRefresh(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, e);
                }));
    }
}
