/*
 * Presenter for the train detail screen. Each method subscribes to a TrainDetailUserCase Single,
 * registers the subscription with addDisposable, and then either calls back into mView or toasts
 * the server message or a string resource. Network errors are logged under TAG before the toast.
 * Photo upload is a chain: assemblePhotos builds one multipart body per selected image,
 * uploadImage sends the body at index, and addPhotos links the returned file id to the train. It
 * then moves on to index + 1 or, after the last body, reports addSuccess. Upload, link and delete
 * failures also dismiss the shared progress dialog, which this class never shows itself.
 */
package com.jallaza.module_train.detail;

import com.example.module_train.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;
import com.jallaza.module_train.bean.Image;
import com.jallaza.module_train.bean.JoinTrainResponse;
import com.jallaza.module_train.bean.TrainDetailBean;
import com.jallaza.service.service.CommonUserCase;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TrainDetailPresenterImpl extends BasePresenter<TrainDetailPresenter.TrainDetailView> implements TrainDetailPresenter {
    public static final String TAG = "TrainDetailPresenterImpl";
    /**
     * Every Single it returns is already set to deliver on the main thread, so the callbacks below
     * can touch mView directly.
     */
    private TrainDetailUserCase mUserCase = new TrainDetailUserCase();
    private CommonUserCase mCommonUserCase = new CommonUserCase();

    @Override
    public void getTrainDetail(String id) {
        addDisposable(mUserCase.getTrainDetail(id).subscribe(new Consumer<BaseResponse<TrainDetailBean>>() {
            @Override
            public void accept(BaseResponse<TrainDetailBean> response) throws Exception {
                // On success the same data object feeds both view calls: first the raw bean, then
                // its course list as converted by trainCourse2TrainDetailVO, which drops courses
                // whose flag is 2.
                if (response.isSuccess()) {
                    // 展示培训信息
                    mView.showTrainDetail(response.getData());
                    // 展示课程
                    mView.showTrainCourse(mUserCase.trainCourse2TrainDetailVO(response.getData()));
                } else {
                    mView.toast(response.getMessage());
                }
            }
        }, throwable -> {
            XLog.e(TAG, throwable);
            mView.toast(R.string.common_net_error);
        }));
    }

    @Override
    public void joinTrain(String trainId) {
        // Two levels of success are checked: first the response envelope, then the
        // JoinTrainResponse payload's own success flag.
        addDisposable(mUserCase.joinTrain(trainId).subscribe(response -> {
            if (response.isSuccess()) {
                // 展示报名信息
                JoinTrainResponse data = response.getData();
                // A successful envelope with no payload falls back to showing the envelope
                // message.
                if (data == null) {
                    mView.toast(response.getMessage());
                    return;
                }
                if (data.isSuccess()) {
                    mView.joinSuccess();
                } else {
                    // Only the first error string in the payload is shown.
                    mView.toast(data.getErrs().get(0));
                }
            } else {
                mView.toast(response.getMessage());
            }
        }, throwable -> {
            mView.toast(R.string.train_detail_join_fail);
            XLog.e(TAG, throwable);
        }));
    }

    @Override
    public void quitTrain(String id) {
        addDisposable(mUserCase.quitTrain(id).subscribe(response -> {
            if (response.isSuccess()) {
                mView.quitSuccess();
            } else {
                // 退出失败
                mView.toast(response.getMessage());
            }
        }, throwable -> {
            mView.toast(R.string.train_detail_quit_fail);
            XLog.e(TAG, throwable);
        }));
    }

    @Override
    public void getTrainPhotos(String id) {
        addDisposable(mUserCase.getTrainPhotos(id).subscribe(new Consumer<BaseResponse<List<Image>>>() {
            @Override
            public void accept(BaseResponse<List<Image>> response) throws Exception {
                if (response.isSuccess()) {
                    // 展示培训照片
                    mView.showTrainPhotos(response.getData());
                } else {
                    mView.toast(response.getMessage());
                }
            }
        }, throwable -> {
            XLog.e(TAG, throwable);
            mView.toast(R.string.common_net_error);
        }));
    }

    @Override
    public void deletePhoto(String photoId) {
        // Only the failure paths dismiss the progress dialog here; on success the returned data
        // is passed to deleteSuccess.
        addDisposable(mUserCase.deletePhoto(photoId).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                if (response.isSuccess()) {
                    mView.deleteSuccess(response.getData());
                } else {
                    ProgressDialogUtils.dismiss();
                    mView.toast(response.getMessage());
                }
            }
        }, throwable -> {
            XLog.e(TAG, throwable);
            ProgressDialogUtils.dismiss();
            mView.toast(R.string.common_net_error);
        }));
    }

    @Override
    public void assemblePhotos(List<LocalMedia> selectList, String id) {
        // There is one body per selected image, in selection order; the index passed to
        // uploadImage and addPhotos refers to positions in this list.
        List<MultipartBody> mMultipartBodys = new ArrayList<>();
        for (LocalMedia localMedia : selectList) {
            // 创建MultipartBody.Builder对象
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // getRealPath is used as a filesystem path; OkHttp reads the file when the request
            // body is written during the upload, not here.
            File file = new File(localMedia.getRealPath());// 图片地址
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
            //参数分别为，请求key ，文件名称 ，RequestBody
            builder.addFormDataPart("file", file.getName(), imageBody);
            builder.addFormDataPart("fileType", "4");
            builder.addFormDataPart("sourceType", "1");
            mMultipartBodys.add(builder.build());
        }
        // Starts the sequential chain at index 0, so selectList must hold at least one item.
        uploadImage(mMultipartBodys, id, 0);
    }

    @Override
    public void uploadImage(List<MultipartBody> mMultipartBodys, String id, int index) {
        // Only the body at index is sent. The next body goes only after addPhotos succeeds for
        // this one, so images go up one at a time and any failure stops the remaining ones.
        addDisposable(mUserCase.uploadfile(mMultipartBodys.get(index)).subscribe(response -> {
            if (response.isSuccess()) {
                // The id returned by the upload, not the train id, is what addPhotos sends as
                // fileId.
                addPhotos(mMultipartBodys, response.getData().getId(), id, index);
            } else {
                ProgressDialogUtils.dismiss();
                mView.toast(response.getMessage());
            }
        }, throwable -> {
            XLog.e(TAG, throwable);
            ProgressDialogUtils.dismiss();
            mView.toast(R.string.common_net_error);
        }));
    }

    @Override
    public void addPhotos(List<MultipartBody> mMultipartBodys, String uploadId, String id, int index) {
        Map<String, Object> param = new HashMap<>();
        param.put("trainId", id);
        param.put("fileId", uploadId);
        addDisposable(mUserCase.addPhotos(param).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                if (response.isSuccess()) {
                    // Worked example with 3 bodies: at index 0 and 1 the chain calls uploadImage
                    // with 1 and then 2. At index 2 the test 3 - 1 == 2 holds, so addSuccess fires
                    // once, with the data from the last link response.
                    if ((mMultipartBodys.size() - 1) == index) {
                        mView.addSuccess(response.getData());
                    } else {
                        uploadImage(mMultipartBodys, id, index + 1);
                    }
                } else {
                    // Images linked at earlier indices are not undone; the chain simply ends here.
                    ProgressDialogUtils.dismiss();
                    mView.toast(response.getMessage());
                }
            }
        }, throwable -> {
            XLog.e(TAG, throwable);
            ProgressDialogUtils.dismiss();
            mView.toast(R.string.common_net_error);
        }));
    }
}
