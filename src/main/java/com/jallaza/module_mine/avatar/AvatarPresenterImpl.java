/*
 * Runs the two-step avatar upload. uploadFile posts the image as multipart form data. On success
 * it chains into updateFileId with the returned id and path; otherwise it closes the progress
 * dialog and shows the server message. updateFileId always closes the progress dialog and calls
 * uploadSuccess with the path if the server accepts it. Both subscriptions are passed to
 * addDisposable.
 */
package com.jallaza.module_mine.avatar;

import com.example.module_mine.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.bean.UploadFileBean;
import com.jallaza.lib.utils.XLog;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class AvatarPresenterImpl extends BasePresenter<AvatarPresenter.AvatarView> implements AvatarPresenter{

    private static final String TAG = AvatarPresenterImpl.class.getSimpleName();
    private AvatarUserCase mUserCase = new AvatarUserCase();

    @Override
    public void uploadFile(final File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The image goes under the form field "file" with its own file name. The two fields after
        // it are fixed values sent with every upload.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("file", file.getName(), body);
        builder.addFormDataPart("fileType", "4");
        builder.addFormDataPart("sourceType", "1");
        addDisposable(mUserCase.uploadfile(builder.build()).subscribe(new Consumer<BaseResponse<UploadFileBean>>() {
            @Override
            public void accept(BaseResponse<UploadFileBean> response) throws Exception {
                // The local file is deleted once any server response arrives, success or not.
                // After a network error it is kept.
                file.delete();
                if (response.isSuccess()) {
                    // The progress dialog is left open here; updateFileId closes it.
                    updateFileId(response.getData().getId(), response.getData().getFilePath());
                } else {
                    mView.closeProgress();
                    mView.toast(response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.closeProgress();
                // Network failures show a generic error instead of a server message.
                mView.toast(R.string.common_net_error);
                XLog.e(TAG, throwable);
            }
        }));
    }

    @Override
    public void updateFileId(String fileId, final String url) {
        addDisposable(mUserCase.updateFileId(fileId).subscribe(new Consumer<BaseResponse<Integer>>() {
            @Override
            public void accept(BaseResponse<Integer> response) throws Exception {
                mView.closeProgress();
                if (response.isSuccess()) {
                    mView.uploadSuccess(url);
                    mView.toast(R.string.mine_upload_success);
                } else {
                    mView.toast(response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure here closes the progress dialog and only logs it; no toast is shown.
                mView.closeProgress();
                XLog.e(TAG, throwable);
            }
        }));
    }
}
