/*
 * Presenter for the detail screen. It subscribes to the use-case Singles, and each subscription is
 * handed to addDisposable. It turns each response into view callbacks: data goes to showInfo or
 * showLectures, follow changes go to updateStatus, and failures become toasts. Follow and unfollow
 * calls go through the list use case, and info and lecture lists go through the detail use case.
 */
package com.example.module_lecturer.lecturedetail;

import com.example.module_lecturer.R;
import com.example.module_lecturer.bean.LectureContentResponse;
import com.example.module_lecturer.bean.LectureDetailInfoResponse;
import com.example.module_lecturer.lecturerlist.LectureListUsercase;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LectureDetailPresenterIplm extends BasePresenter<LectureDetailPresenter.LectureDetailView> implements LectureDetailPresenter {
    /**
     * Used only for the follow and unfollow requests.
     */
    private LectureListUsercase listUsercase;
    private LectureDetailUsecase detailUsecase;
    public LectureDetailPresenterIplm () {
        detailUsecase = new LectureDetailUsecase();
        listUsercase =new LectureListUsercase();
    }

    @Override
    public void getLectureInfo(String id) {
        // Data is shown only when the request succeeds and carries data. A failed response toasts
        // the server message, and a thrown error toasts the generic network message.
        addDisposable(detailUsecase.getLectureInfo(id).subscribe(listBaseResponse -> {
            if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null) {
                LectureDetailInfoResponse data = listBaseResponse.getData();
                mView.showInfo(data);
            } else {
                mView.toast(listBaseResponse.getMessage());
            }
        }, throwable -> {
            mView.toast(R.string.common_net_error);
        }));
    }

    @Override
    public void deleteFocus(String lecturerId) {
        // On success the view refreshes its status before toasting. A failed request shows the
        // failure toast.
        addDisposable(listUsercase.deleteFocus(lecturerId).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) throws Exception {
                if(baseResponse.isSuccess()){
                    mView.updateStatus();
                    mView.toast(R.string.lecturer_un_focus_success);
                }else{
                    mView.toast(R.string.lecturer_un_focus_fail);
                }
            }
        }, throwable -> {
            mView.toast(R.string.lecturer_un_focus_fail);
        }));
    }

    @Override
    public void insertFocus(String lecturerId) {
        // Mirrors deleteFocus, using the follow messages instead.
        addDisposable(listUsercase.insertFocus(lecturerId).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) throws Exception {
                if(baseResponse.isSuccess()){
                    mView.updateStatus();
                    mView.toast(R.string.lecturer_focus_success);
                }else{
                    mView.toast(R.string.lecturer_focus_fail);
                }
            }
        }, throwable -> {
            mView.toast(R.string.lecturer_focus_fail);
        }));
    }

    @Override
    public void getLecturesList(String lectureId, int i) {

        Single<BaseResponse<LectureContentResponse>> single;
        // default shares its branch with case 0, so any value other than 1 or 2 loads the online
        // list; for example, 5 loads online.
        switch (i) {
            case 0:
            default:
                single = detailUsecase.getLecturesOnline(lectureId);
                break;
            case 1:
                single = detailUsecase.getLecturesLibrary(lectureId);
                break;
            case 2:
                single = detailUsecase.getLecturesCollection(lectureId);
                break;
        }

        addDisposable(single.subscribe(listBaseResponse -> {
            if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null) {
                if (listBaseResponse.getData() != null) {
                    List<LectureContentResponse.ItemsBean> data = listBaseResponse.getData().getItems();
                    // Null items are turned into an empty list, so the view always receives a list
                    // and can clear what it shows.
                    if (data == null) {
                        mView.showLectures(new ArrayList<LectureContentResponse.ItemsBean>(), i);
                    } else {
                        mView.showLectures(data, i);
                    }
                }
            } else {
                mView.toast(listBaseResponse.getMessage());
            }
        }, throwable -> {
            mView.toast(R.string.common_net_error);
        }));
    }

}
