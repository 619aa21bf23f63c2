/*
 * Presenter that deletes a photo through PreviewUserCase and reports the outcome to the preview
 * view. The position argument is not sent to the server and is passed back unchanged, so the view
 * can remove that entry. All three outcomes (success, server failure and error) dismiss the
 * progress dialog.
 */
package com.jallaza.module_train.pictureselection;

import com.example.module_train.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PreviewPresenterImpl extends BasePresenter<PreviewPresenter.PreviewView> implements PreviewPresenter {
    public static final String TAG = "PreviewPresenterImpl";
    private PreviewUserCase mUserCase;

    public PreviewPresenterImpl() {
        mUserCase = new PreviewUserCase();
    }

    @Override
    public void deletePhoto(String id, int position) {
        // Delivery is on the main thread, so the dialog and view calls below run on the UI thread.
        Disposable disposable = mUserCase.deletePhoto(id).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                ProgressDialogUtils.dismiss();
                if (response.isSuccess()) {
                    // deleteSuccess is called only when the server reports success; otherwise the
                    // entry stays and the server message is toasted.
                    mView.deleteSuccess(position);
                } else {
                    ProgressDialogUtils.dismiss();
                    mView.toast(response.getMessage());
                }
            }
        }, throwable -> {
            ProgressDialogUtils.dismiss();
            // Errors such as no network are logged under TAG and shown as the shared network-error
            // toast.
            XLog.e(TAG, throwable);
            ((PreviewPresenter.PreviewView) mView).toast(R.string.common_net_error);
        });
        addDisposable(disposable);
    }
}
