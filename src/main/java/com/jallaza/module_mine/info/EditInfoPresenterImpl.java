/*
 * Carries out the four profile updates for an EditInfoView: each method subscribes to the matching
 * EditInfoUserCase Single and reports back to the view held in mView. A successful response calls
 * editSuccess. A response that is not successful and an error both show the mine_edit_fail toast,
 * and errors are also logged under TAG. The four methods differ only in which use-case call they
 * make.
 */
package com.jallaza.module_mine.info;

import com.example.module_mine.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;

import io.reactivex.disposables.Disposable;

public final class EditInfoPresenterImpl extends BasePresenter<EditInfoPresenter.EditInfoView> implements EditInfoPresenter {
    public static final String TAG = "EditInfoPresenterImpl";
    private EditInfoUserCase mUserCase;

    public EditInfoPresenterImpl() {
        mUserCase = new EditInfoUserCase();
    }

    @Override
    public void updateNickName(String content) {
        // Results arrive on the main thread because the use case observes there, so the view can
        // be touched directly in these callbacks.
        Disposable disposable = mUserCase.updateNickName(content)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.editSuccess();
                    } else {
                        mView.toast(R.string.mine_edit_fail);
                    }
                }, throwable -> {
                    // An error from the Single ends here; without this handler RxJava would pass
                    // it to its global error handler instead.
                    mView.toast(R.string.mine_edit_fail);
                    XLog.e(TAG, throwable);
                });

        // The subscription is kept by BasePresenter through addDisposable instead of being
        // dropped.
        addDisposable(disposable);
    }

    @Override
    public void updateSignature(String content) {
        Disposable disposable = mUserCase.updateSignature(content)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.editSuccess();
                    } else {
                        mView.toast(R.string.mine_edit_fail);
                    }
                }, throwable -> {
                    mView.toast(R.string.mine_edit_fail);
                    XLog.e(TAG, throwable);
                });

        addDisposable(disposable);
    }

    @Override
    public void updateIdCard(String content) {
        Disposable disposable = mUserCase.updateIdCard(content)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.editSuccess();
                    } else {
                        mView.toast(R.string.mine_edit_fail);
                    }
                }, throwable -> {
                    mView.toast(R.string.mine_edit_fail);
                    XLog.e(TAG, throwable);
                });

        addDisposable(disposable);
    }

    @Override
    public void updateRemark(String content) {
        Disposable disposable = mUserCase.updateRemark(content)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.editSuccess();
                    } else {
                        mView.toast(R.string.mine_edit_fail);
                    }
                }, throwable -> {
                    mView.toast(R.string.mine_edit_fail);
                    XLog.e(TAG, throwable);
                });
        addDisposable(disposable);
    }

}
