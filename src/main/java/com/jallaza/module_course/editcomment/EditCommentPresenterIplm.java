/*
 * Presenter that submits an edited comment through ReviewUserCase and reports the outcome to the
 * view with toasts. Empty text stops before any request is made. A successful response also calls
 * dealFinsh, while a rejected response or a thrown error only shows the failure toast.
 */
package com.jallaza.module_course.editcomment;

import android.text.TextUtils;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.module_course.detail.review.ReviewUserCase;

import io.reactivex.disposables.Disposable;

public class EditCommentPresenterIplm extends BasePresenter<EditCommentPresenter.EditCommentView> implements EditCommentPresenter {
    ReviewUserCase userCase = new ReviewUserCase();

    @Override
    public void modify(String string, String id, int stars) {
        // Null or empty text is rejected, but text made only of spaces passes and is sent.
        if (TextUtils.isEmpty(string)) {
            mView.toast(R.string.course_comment_empty);
            return;
        }
        Disposable subscribe = userCase.writeComment(string, id, stars)
                .subscribe(baseResponse -> {
                    if (baseResponse.isSuccess()) {
                        mView.toast(R.string.course_commond_send_success);
                        mView.dealFinsh();
                    } else {
                        mView.toast(R.string.course_commond_send_fail);
                    }
                }, throwable -> {
                    mView.toast(R.string.course_commond_send_fail);
                });
        addDisposable(subscribe);
    }


}
