/*
 * Wraps TrainService calls made through the shared RetrofitManager instance. Each method returns a
 * Single that runs the request on the io scheduler and delivers its result on the Android main
 * thread, so presenters can update views in their callbacks. Calling a method only builds the
 * Single; no request is made until it is subscribed. trainCourse2TrainDetailVO is the only local
 * logic, mapping a detail bean's course list into view objects.
 */
package com.jallaza.module_train.detail;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.bean.UploadFileBean;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.bean.Image;
import com.jallaza.module_train.bean.JoinTrainResponse;
import com.jallaza.module_train.bean.TrainCourse;
import com.jallaza.module_train.bean.TrainDetailBean;
import com.jallaza.module_train.service.TrainService;
import com.jallaza.module_train.vo.TrainDetailVO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class TrainDetailUserCase {

    public Single<BaseResponse<TrainDetailBean>> getTrainDetail(String id) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .getTrainDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new list and never null: a null or empty course list gives an empty result.
     * Courses whose flag is 2 are skipped, so courses with flags 1, 2, 0 give two view objects,
     * kept in their original order.
     */
    public ArrayList<TrainDetailVO> trainCourse2TrainDetailVO(TrainDetailBean trainDetailBean) {
        List<TrainCourse> trainCourseList = trainDetailBean.getTrainCourseList();
        ArrayList<TrainDetailVO> data = new ArrayList<>();
        if (trainCourseList != null && !trainCourseList.isEmpty()) {
            for (TrainCourse trainCourse : trainCourseList) {
                if (2 != trainCourse.getFlag()) {
                    // Only these five fields are carried into each view object; the other course
                    // fields are left behind.
                    data.add(new TrainDetailVO(
                            trainCourse.getCourseName(),
                            trainCourse.getCourseId(),
                            trainCourse.getTrainId(),
                            trainCourse.getLecturerName(),
                            trainCourse.getFilePath()
                    ));
                }
            }
        }
        return data;
    }

    public Single<BaseResponse<JoinTrainResponse>> joinTrain(String trainId) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .joinTrain(trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> quitTrain(String trainId) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .quitTrain(trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<List<Image>>> getTrainPhotos(String tranId) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .getTrainPhotos(tranId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> deletePhoto(String photoId) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .deletePhoto(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * param is passed through unchanged; the presenter fills it with trainId and fileId.
     */
    public Single<BaseResponse> addPhotos(Map<String, Object> param) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .addPhotos(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends one multipart body per call; the presenter's upload chain calls this once per image.
     */
    public Single<BaseResponse<UploadFileBean>> uploadfile(MultipartBody multipartBody) {
        return RetrofitManager.getInstance().create(TrainService.class)
                .uploadfile(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
