/*
 * Contract between the training detail screen and its presenter. The view calls the request
 * methods with training ids, and the presenter reports back through the TrainDetailView callbacks.
 */
package com.jallaza.module_train.detail;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_train.bean.Image;
import com.jallaza.module_train.bean.TrainDetailBean;
import com.jallaza.module_train.vo.TrainDetailVO;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public interface TrainDetailPresenter extends IPresenter<TrainDetailPresenter.TrainDetailView> {
    void getTrainDetail(String id);

    /**
     * 参加培训
     */
    void joinTrain(String id);

    /*
     * 退训
     */
    void quitTrain(String id);

    void getTrainPhotos(String trianingId);

    void assemblePhotos(List<LocalMedia> selectList, String trianingId);

    void uploadImage(List<MultipartBody> parts, String photo, int num);

    void addPhotos(List<MultipartBody> parts, String trianingId, String imageIds, int num);

    void deletePhoto(String id);
    /**
     * Implemented by TrainDetailActivity; each callback either fills views with data or asks the
     * presenter to reload.
     */
    interface TrainDetailView extends IView {
        void showTrainDetail(TrainDetailBean bean);

        void joinSuccess();

        void quitSuccess();

        void showTrainCourse(ArrayList<TrainDetailVO> courses);

        void showTrainPhotos(List<Image> images);

        void deleteSuccess(Object o);


        void addSuccess(Object o);
        Context getContext();
    }
}
